/*
 * Plain bean for one list item, shared by both sources. CMS items carry contentid and siteid.
 * Items converted from the SDK carry infoid, infotype, producer and title instead.
 */
package com.drabetro.cloud.entities;

/**
 * A news item of a list, from the CMS or converted from the Youliao SDK.
 */
public class NewItem {
    /**
     * Null for SDK items. The tests expect a loader lookup by infoid to fill this and siteid into
     * the same item.
     */
    private String contentid;
    private String siteid;
    /**
     * The SDK's id for converted items. For items without a contentid, it is the key that the CMS
     * content/id request resolves.
     */
    private String infoid;
    private String infotype;
    /**
     * NewsConverter.isYouLiaoItem treats a null or empty value as a CMS item.
     */
    private String producer;
    private String title;
    /**
     * 0 when absent. The tests expect 4 to load a video and 1 to load an article.
     */
    private int appid;

    public String getContentid() { return contentid; }

    public void setContentid(String contentid) { this.contentid = contentid; }

    public String getSiteid() { return siteid; }

    public void setSiteid(String siteid) { this.siteid = siteid; }

    public String getInfoid() { return infoid; }

    public void setInfoid(String infoid) { this.infoid = infoid; }

    public String getInfotype() { return infotype; }

    public void setInfotype(String infotype) { this.infotype = infotype; }

    public String getProducer() { return producer; }

    public void setProducer(String producer) { this.producer = producer; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getAppid() { return appid; }

    public void setAppid(int appid) { this.appid = appid; }
}
