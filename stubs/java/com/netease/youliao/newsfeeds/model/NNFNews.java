/* Stand-in for the Youliao SDK's news list model. */
package com.netease.youliao.newsfeeds.model;

public class NNFNews {
    public NNFNewsInfo[] infos;
}
