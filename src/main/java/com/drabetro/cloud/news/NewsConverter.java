/*
 * Maps Youliao SDK results onto the CMS entities, so that callers handle one set of types for both
 * sources. List items keep the SDK's infoid, infotype, producer and title. The producer is what
 * marks an item as coming from the SDK. The details keep the item's infoid as their contentid, so
 * that a detail always points back to its list item.
 */
package com.drabetro.cloud.news;

import android.content.Context;
import android.text.TextUtils;

import com.drabetro.cloud.entities.GalleryDeailEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Youliao SDK results into the entities that the CMS path returns.
 */
public class NewsConverter {

    /** The template's app info as the SDK takes it: trimmed, "" for none. */
    public static String resolveAppInfo(Context context, String value) {
        // The context is not read. For example, null gives "" and " key " gives "key".
        return value == null ? "" : value.trim();
    }

    public static MenuListEntity convertNewsList(Context context, NNFNews news) {
        List<NewItem> items = new ArrayList<>();
        // A null result or a null infos array gives an empty list, never a null one.
        if (news != null && news.infos != null) {
            for (NNFNewsInfo info : news.infos) {
                // Only four fields are copied, so contentid and siteid stay null and appid stays 0
                // on every converted item.
                NewItem item = new NewItem();
                item.setInfoid(info.infoId);
                item.setInfotype(info.infoType);
                item.setProducer(info.producer);
                item.setTitle(info.title);
                items.add(item);
            }
        }
        MenuListEntity entity = new MenuListEntity();
        entity.setLists(items);
        return entity;
    }

    /** Only items converted from the SDK carry a producer. */
    public static boolean isYouLiaoItem(NewItem item) {
        // TextUtils.isEmpty treats both null and "" as empty, so CMS items without a producer give
        // false.
        return !TextUtils.isEmpty(item.getProducer());
    }

    public static NewsDetailEntity convertNewsDetail(NewItem item, NNFNewsDetails details) {
        NewsDetailEntity entity = new NewsDetailEntity();
        // The id comes from the item, not from the details. The tests expect "nf-2" here for the
        // second item of news_society.
        entity.setContentid(item.getInfoid());
        entity.setTitle(details.title);
        entity.setContent(details.content);
        return entity;
    }

    public static GalleryDeailEntity convertGalleryDetail(NewItem item, NNFNewsDetails details) {
        GalleryDeailEntity entity = new GalleryDeailEntity();
        entity.setContentid(item.getInfoid());
        entity.setTitle(details.title);
        // The details' list is stored as it is.
        entity.setImages(details.imgs);
        return entity;
    }
}
