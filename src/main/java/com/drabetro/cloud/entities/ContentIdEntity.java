/*
 * Plain bean with string contentid and siteid. Fastjson fills it through the setters, matching
 * field names.
 */
package com.drabetro.cloud.entities;

/**
 * The CMS ids of a Youliao infoid.
 */
public class ContentIdEntity {
    private String contentid;
    private String siteid;

    public String getContentid() { return contentid; }

    public void setContentid(String contentid) { this.contentid = contentid; }

    public String getSiteid() { return siteid; }

    public void setSiteid(String siteid) { this.siteid = siteid; }
}
