/*
 * Plain bean for a gallery: its id, title and image urls. Fastjson fills it from the CMS, or
 * NewsConverter fills it from the SDK details.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A gallery detail.
 */
public class GalleryDeailEntity {
    private String contentid;
    private String title;
    /**
     * NewsConverter stores the SDK details' imgs list itself here.
     */
    private List<String> images;

    public String getContentid() { return contentid; }

    public void setContentid(String contentid) { this.contentid = contentid; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public List<String> getImages() { return images; }

    public void setImages(List<String> images) { this.images = images; }
}
