/*
 * Stand-in for the Youliao news feeds SDK, which no registry serves: only the members that this
 * project calls. It serves the feed youliao-feed.json on the class path (a channel id to its
 * infos, each info with its details) and answers each listener at once.
 */
package com.netease.youliao.newsfeeds.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public class NNewsFeedsSDK {

    private static NNewsFeedsSDK instance;
    private final JSONObject feed;
    /** Per channel, how many of its infos were handed out. */
    private final Map<String, Integer> handedOut = new HashMap<>();

    private NNewsFeedsSDK() {
        try (InputStream in = NNewsFeedsSDK.class.getResourceAsStream("/youliao-feed.json")) {
            feed = JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The SDK that the last build() made, or null before any. */
    public static NNewsFeedsSDK getInstance() {
        return instance;
    }

    /** The stand-in serves its feed to any app. */
    public void switchAppInfo(String appKey, String appSecret) {
    }

    /** @param loadType 1 starts at the channel's first info, 0 goes on after the last one handed out */
    public void loadNewsList(NNFChannelInfo channel, int count, int loadType, NNFHttpRequestListener listener) {
        JSONArray infos = feed.getJSONArray(channel.channelId);
        if (infos == null) {
            listener.onHttpErrorResponse(404, "unknown channel " + channel.channelId);
            return;
        }
        int from = loadType == 1 ? 0 : handedOut.getOrDefault(channel.channelId, 0);
        int to = Math.min(from + count, infos.size());
        handedOut.put(channel.channelId, to);
        NNFNews news = new NNFNews();
        news.infos = infos.toJavaList(NNFNewsInfo.class).subList(from, to).toArray(new NNFNewsInfo[0]);
        listener.onHttpSuccessResponse(news);
    }

    public void loadNewsDetails(String infoType, String infoId, String producer, NNFHttpRequestListener listener) {
        for (String channel : feed.keySet()) {
            for (Object info : feed.getJSONArray(channel)) {
                if (((JSONObject) info).getString("infoId").equals(infoId)) {
                    listener.onHttpSuccessResponse(((JSONObject) info).toJavaObject(NNFNewsDetails.class));
                    return;
                }
            }
        }
        listener.onHttpErrorResponse(404, "unknown info " + infoId);
    }

    /** Builds the SDK; the stand-in needs none of the settings. */
    public static class Builder {

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            return this;
        }

        public NNewsFeedsSDK build() {
            instance = new NNewsFeedsSDK();
            return instance;
        }
    }
}
