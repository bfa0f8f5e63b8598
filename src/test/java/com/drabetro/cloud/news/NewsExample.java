/*
 * Walks through four loads in one Robolectric run and prints each result as JSON: CMS column 10,
 * the Youliao channel news_society, the article behind infoid yl-101 and gallery 103. It starts
 * its own CmsServer and sets up the loader as the tests do. It then blocks on a fresh Recorder for
 * each load.
 */
package com.drabetro.cloud.news;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cms.CmsServer;

/**
 * The example: starts the CMS stand-in, sets up the loader, and prints a CMS column, a Youliao
 * column, an article and a gallery that it loaded. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsExample {

    @Test
    public void run() throws Exception {
        HttpServer cms = CmsServer.start(new String[0]);
        Context context = RuntimeEnvironment.getApplication();
        NewsDataLoader loader = NewsDataLoader.getInstance();
        loader.init(context);
        loader.configureSdk(context);

        MenuChildEntity column = new MenuChildEntity();
        column.setMenuid(10);
        Recorder<Object> recorder = new Recorder<>();
        // Pages of three items here, unlike the tests' two.
        loader.loadNewsList2(context, column, 1, 3, recorder);
        print("CMS column 10", recorder);

        // The same column object turns into a Youliao column through its type and channel id, with
        // menuid 10 left as it is.
        column.setType("youliao");
        column.setChannelId("news_society");
        loader.loadNewsList2(context, column, 1, 3, recorder = new Recorder<>());
        print("Youliao channel news_society", recorder);

        NewItem item = new NewItem();
        item.setInfoid("yl-101");
        // The item has only an infoid, so the article comes through the content id lookup.
        loader.loadArticleDetail(context, item, recorder = new Recorder<>());
        print("Article of infoid yl-101", recorder);

        // Overwrites the contentid that the lookup is expected to have filled in, while the siteid
        // that it filled stays.
        item.setContentid("103");
        loader.loadGalleryDetail(context, item, recorder = new Recorder<>());
        print("Gallery 103", recorder);
        cms.stop(0);
    }

    private static void print(String what, Recorder<Object> recorder) throws InterruptedException {
        // An error prints as a JSON string holding the recorded "error: ..." text.
        System.out.println(what + ": " + JSON.toJSONString(recorder.result()));
    }
}
