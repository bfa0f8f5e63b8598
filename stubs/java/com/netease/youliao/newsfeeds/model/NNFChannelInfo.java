/* Stand-in for the Youliao SDK's channel model: the fields that this project sets. */
package com.netease.youliao.newsfeeds.model;

public class NNFChannelInfo {
    public String channelId;
    public int channelType;
    public int bannerType;
}
