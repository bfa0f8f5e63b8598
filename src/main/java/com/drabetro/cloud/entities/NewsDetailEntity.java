/*
 * Plain bean for an article or video detail. For SDK items, NewsConverter puts the item's infoid
 * into contentid.
 */
package com.drabetro.cloud.entities;

/**
 * An article or video detail.
 */
public class NewsDetailEntity {
    private String contentid;
    private String title;
    /**
     * The body as the CMS or the SDK details give it, unchanged here.
     */
    private String content;

    public String getContentid() { return contentid; }

    public void setContentid(String contentid) { this.contentid = contentid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
