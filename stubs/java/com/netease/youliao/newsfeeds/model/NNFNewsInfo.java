/* Stand-in for the Youliao SDK's model of one news info in a list. */
package com.netease.youliao.newsfeeds.model;

public class NNFNewsInfo {
    public String infoId;
    public String infoType;
    public String producer;
    public String title;
}
