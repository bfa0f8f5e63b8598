/*
 * Drives NewsDataLoader's list, local list, personal, article and gallery loads end to end,
 * against a local CmsServer and the NNewsFeedsSDK from the stubs folder. The tests check the ids,
 * titles and error texts that reach the callback. One server runs for the whole class, while init
 * and configureSdk run again before each test. Each load gets a fresh Recorder, whose result()
 * pumps the Robolectric main looper until exactly one callback has arrived. The loader and the
 * LocationUtils areas are singletons, so what one test sets can still be there in later ones.
 */
package com.drabetro.cloud.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cmstopcloud.librarys.utils.LocationUtils;
import com.drabetro.cloud.entities.GalleryDeailEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.PersonalEntity;
import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.sun.net.httpserver.HttpServer;
import com.wondertek.cj_yun.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import stubs.cms.CmsServer;

/** The loading jobs through NewsDataLoader, against the CMS stand-in and the Youliao SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsDataLoaderTest {

    /**
     * Static so that the class hooks can reach it. unreachableCmsEndsInOnError stops the server
     * and assigns a new one, which stopCms then closes.
     */
    private static HttpServer cms;
    private final Context context = RuntimeEnvironment.getApplication();
    private final NewsDataLoader loader = NewsDataLoader.getInstance();

    @BeforeClass
    public static void startCms() throws Exception {
        cms = CmsServer.start(new String[0]);
    }

    @AfterClass
    public static void stopCms() {
        cms.stop(0);
    }

    /**
     * Runs before every test, init first and then configureSdk. initBuildsTheSdk relies on this
     * having built the SDK.
     */
    @Before
    public void setUpSdk() {
        loader.init(context);
        loader.configureSdk(context);
    }

    /**
     * A non-null channelId makes a Youliao column typed "youliao". Null gives a CMS column with no
     * type.
     */
    private static MenuChildEntity menu(int menuid, String channelId) {
        MenuChildEntity menu = new MenuChildEntity();
        menu.setMenuid(menuid);
        menu.setType(channelId == null ? null : "youliao");
        menu.setChannelId(channelId);
        return menu;
    }

    /**
     * The siteid "1" comes only with a contentid, so items made from an infoid alone carry neither
     * CMS id.
     */
    private static NewItem item(String contentid, String infoid, int appid) {
        NewItem item = new NewItem();
        item.setContentid(contentid);
        item.setSiteid(contentid == null ? null : "1");
        item.setInfoid(infoid);
        item.setAppid(appid);
        return item;
    }

    /**
     * Keeps the order, so the assertions also check the order in which the loader returns items.
     */
    private static List<String> ids(List<NewItem> items, Function<NewItem, String> id) {
        return items.stream().map(id).collect(Collectors.toList());
    }

    /**
     * Always asks for pages of two items.
     */
    private List<NewItem> list(MenuChildEntity menu, int pageNo) throws Exception {
        Recorder<MenuListEntity> recorder = new Recorder<>();
        loader.loadNewsList2(context, menu, pageNo, 2, recorder);
        return recorder.<MenuListEntity>result().getLists();
    }

    @Test
    public void cmsColumnListIsPaged() throws Exception {
        // Pages of two over column 10, so page 2 starts at the third item, 103.
        assertEquals(List.of("101", "102"), ids(list(menu(10, null), 1), NewItem::getContentid));
        assertEquals(List.of("103", "104"), ids(list(menu(10, null), 2), NewItem::getContentid));
    }

    @Test
    public void localListTakesTheCityBeforeTheCoordinates() throws Exception {
        Recorder<MenuListEntity> byCity = new Recorder<>(), byCoordinates = new Recorder<>();
        // Expects a non-empty city to decide on its own, giving only 203 although coordinates are
        // sent too.
        loader.loadLocalNewsList(context, menu(20, null), 1, 10, "Yichang", "114.44", "30.51", byCity);
        assertEquals(List.of("203"), ids(byCity.<MenuListEntity>result().getLists(), NewItem::getContentid));
        // An empty city counts as none, so the coordinates decide. The expected order 202, 201,
        // 203 is not the order of the ids.
        loader.loadLocalNewsList(context, menu(20, null), 1, 10, "", "114.44", "30.51", byCoordinates);
        assertEquals(List.of("202", "201", "203"),
                ids(byCoordinates.<MenuListEntity>result().getLists(), NewItem::getContentid));
    }

    @Test
    public void personalDataHasTheHeldAreasItems() throws Exception {
        // loadPersonalData takes no areas argument, so the held areas are set first. They stay set
        // for the tests that follow.
        LocationUtils.getInstance().setAreas("Jiangan,Xiling");
        Recorder<PersonalEntity> recorder = new Recorder<>();
        loader.loadPersonalData(context, "20", recorder);
        assertEquals(List.of("201", "203"), ids(recorder.<PersonalEntity>result().getLists(), NewItem::getContentid));
    }

    @Test
    public void articleDetailGoesByAppid() throws Exception {
        Recorder<Object> video = new Recorder<>(), article = new Recorder<>();
        // Expects appid 4 to load 102 as a video, while appid 1 asks for an article 102, and the
        // CMS's own error text comes back.
        loader.loadArticleDetail(context, item("102", null, 4), video);
        assertEquals("Bridge opening, on video", video.<NewsDetailEntity>result().getTitle());
        loader.loadArticleDetail(context, item("102", null, 1), article);
        assertEquals("error: no such content: 102", article.result());
    }

    @Test
    public void articleWithoutContentidIsLookedUp() throws Exception {
        NewItem item = item(null, "yl-101", 1);
        Recorder<Object> known = new Recorder<>(), unknown = new Recorder<>();
        // With no contentid, the loader is expected to look the infoid up, then fill contentid
        // "101" and siteid "1" into the same item.
        loader.loadArticleDetail(context, item, known);
        assertEquals("River cleanup starts", known.<NewsDetailEntity>result().getTitle());
        assertEquals(List.of("101", "1"), List.of(item.getContentid(), item.getSiteid()));
        loader.loadArticleDetail(context, item(null, "yl-999", 1), unknown);
        // An infoid that the CMS does not know is expected to end in the app's load_fail_null text
        // rather than a CMS error.
        assertEquals("error: " + context.getString(R.string.load_fail_null), unknown.result());
    }

    @Test
    public void cmsGalleryIsLookedUpOrLoadedDirectly() throws Exception {
        Recorder<Object> lookedUp = new Recorder<>(), direct = new Recorder<>(), missing = new Recorder<>();
        // By infoid yl-103, the gallery is found through the lookup and carries two images. By
        // contentid 103, it is loaded directly.
        loader.loadGalleryDetail(context, item(null, "yl-103", 2), lookedUp);
        assertEquals(2, lookedUp.<GalleryDeailEntity>result().getImages().size());
        loader.loadGalleryDetail(context, item("103", null, 2), direct);
        assertEquals("Spring flowers", direct.<GalleryDeailEntity>result().getTitle());
        // For a missing gallery id, the CMS error text passes through with the Recorder's prefix.
        loader.loadGalleryDetail(context, item("999", null, 2), missing);
        assertEquals("error: no such content: 999", missing.result());
    }

    @Test
    public void unreachableCmsEndsInOnError() throws Exception {
        // The server is restarted before the assertion, so later tests still have one even when
        // this check fails. The expected text is the connection exception's message, carried
        // through onFailure.
        cms.stop(0);
        Recorder<MenuListEntity> recorder = new Recorder<>();
        loader.loadNewsList2(context, menu(10, null), 1, 2, recorder);
        String error = recorder.result();
        cms = CmsServer.start(new String[0]);
        assertTrue(error, error.contains("Connection refused"));
    }

    @Test
    public void initBuildsTheSdk() {
        // getInstance stays null until some Builder.build() runs, so a non-null value shows that
        // setUpSdk built the SDK.
        assertNotNull(NNewsFeedsSDK.getInstance());
    }

    @Test
    public void youliaoChannelGoesOnAfterTheFirstPage() throws Exception {
        // Page 1 starts the channel over, giving nf-1 and nf-2 with their producer kept.
        List<NewItem> first = list(menu(0, "news_society"), 1);
        assertEquals(List.of("nf-1", "nf-2"), ids(first, NewItem::getInfoid));
        assertEquals("user", first.get(0).getProducer());
        // A later page continues after the infos already handed out, whatever its number. Page 3
        // right after page 1 therefore gets the third and last info, nf-3.
        assertEquals(List.of("nf-3"), ids(list(menu(0, "news_society"), 3), NewItem::getInfoid));
        Recorder<MenuListEntity> unknown = new Recorder<>();
        loader.loadNewsList2(context, menu(0, "nowhere"), 1, 2, unknown);
        // The SDK's 404 for an unknown channel is expected to reach the callback as the code
        // alone.
        assertEquals("error: 404", unknown.result());
    }

    @Test
    public void youliaoItemLoadsItsDetails() throws Exception {
        Recorder<Object> recorder = new Recorder<>();
        // The second item of a fresh first page is nf-2, and its detail keeps that infoid as its
        // contentid.
        loader.loadArticleDetail(context, list(menu(0, "news_society"), 1).get(1), recorder);
        NewsDetailEntity detail = recorder.result();
        assertEquals(List.of("nf-2", "Ferry timetable"), List.of(detail.getContentid(), detail.getTitle()));
    }

    @Test
    public void recommendationGalleryLoadsItsImages() throws Exception {
        Recorder<Object> recorder = new Recorder<>();
        // A news_pics item gets its image urls from the SDK details, in their order.
        loader.loadGalleryDetail(context, list(menu(0, "news_pics"), 1).get(0), recorder);
        assertEquals(List.of("http://127.0.0.1/yl/nf-9-1.jpg", "http://127.0.0.1/yl/nf-9-2.jpg"),
                recorder.<GalleryDeailEntity>result().getImages());
    }
}
