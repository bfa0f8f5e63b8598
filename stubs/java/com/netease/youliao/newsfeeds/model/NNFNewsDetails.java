/* Stand-in for the Youliao SDK's news details model. */
package com.netease.youliao.newsfeeds.model;

import java.util.List;

public class NNFNewsDetails {
    public String title;
    public String content;
    public List<String> imgs;
}
