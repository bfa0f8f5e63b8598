/*
 * Bean for a JSON object whose info array holds the words, such as {"info":["a","b"]} in
 * ReplyHelperTest.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * The sensitive words that the CMS reports for a reply.
 */
public class ReplySensitiveInfo {
    private List<String> info;

    public List<String> getInfo() { return info; }

    public void setInfo(List<String> info) { this.info = info; }
}
