/*
 * Plain bean for one column. Fastjson leaves any field that the JSON lacks at its default: 0 for
 * the ints and null for the rest. The tests tell a Youliao column from a CMS column by type and
 * channelId alone.
 */
package com.drabetro.cloud.entities;

/**
 * A column (menu) of the app.
 */
public class MenuChildEntity {
    /**
     * The tests use 10 and 20 for CMS columns and 0 for Youliao ones.
     */
    private int menuid;
    private int siteid;
    private int cohereType;
    private int channelBanner;
    /**
     * The tests set "youliao" here together with a channelId to make a column that loads from the
     * SDK, and leave it null for CMS columns.
     */
    private String type;
    /**
     * The SDK channel to load, such as "news_society" in the tests.
     */
    private String channelId;
    /**
     * Null unless the column's JSON nests an object here.
     */
    private IdEntity slider;
    private IdEntity content;

    public int getMenuid() { return menuid; }

    public void setMenuid(int menuid) { this.menuid = menuid; }

    public int getSiteid() { return siteid; }

    public void setSiteid(int siteid) { this.siteid = siteid; }

    public int getCohereType() { return cohereType; }

    public void setCohereType(int cohereType) { this.cohereType = cohereType; }

    public int getChannelBanner() { return channelBanner; }

    public void setChannelBanner(int channelBanner) { this.channelBanner = channelBanner; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public IdEntity getSlider() { return slider; }

    public void setSlider(IdEntity slider) { this.slider = slider; }

    public IdEntity getContent() { return content; }

    public void setContent(IdEntity content) { this.content = content; }
}
