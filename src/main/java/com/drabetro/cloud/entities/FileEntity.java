/*
 * Plain bean. ReplyHelperTest expects isFileUploaded to match these by path, or by url when asked
 * to.
 */
package com.drabetro.cloud.entities;

/**
 * A file of a reply: its local path and, once uploaded, its url.
 */
public class FileEntity {
    private String path;
    private String url;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
