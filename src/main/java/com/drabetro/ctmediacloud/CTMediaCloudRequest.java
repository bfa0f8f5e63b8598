/*
 * Maps each CMS endpoint to an OpenCmsClient, built from the endpoint path, the class to parse the
 * data into and the query's name/value pairs, and starts that client at once. Every method returns
 * right away with the started client, and the answer reaches the subscriber later on the main
 * thread. Null arguments drop out of the query. The int page and pagesize are always sent because
 * they box to non-null values.
 */
package com.drabetro.ctmediacloud;

import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The CMS requests. Each starts one {@link OpenCmsClient} and returns it; the answer's data is
 * parsed into the given class.
 */
public class CTMediaCloudRequest {

    /**
     * Eager singleton with no fields besides itself.
     */
    private static final CTMediaCloudRequest instance = new CTMediaCloudRequest();

    public static CTMediaCloudRequest getInstance() {
        return instance;
    }

    public OpenCmsClient requestNewsListData(String catid, int page, int pagesize, String siteid,
            String sliderid, String contentid, String memberid, String areas, Class<?> cls,
            CmsSubscriber subscriber) {
        // For example, catid "5", page 1, pagesize 20 and every other argument null give
        // news/list?catid=5&page=1&pagesize=20.
        return new OpenCmsClient("news/list", cls, subscriber, "catid", catid, "page", page,
                "pagesize", pagesize, "siteid", siteid, "sliderid", sliderid, "contentid", contentid,
                "memberid", memberid, "areas", areas).start();
    }

    public OpenCmsClient requestNewsLocalListData(String menuid, int page, int pagesize, String siteid,
            String sliderid, String contentid, String longitude, String latitude, String city,
            Class<?> cls, CmsSubscriber subscriber) {
        // Sends the city and the coordinates together as strings. The tests expect a non-empty
        // city to take precedence over them.
        return new OpenCmsClient("news/local", cls, subscriber, "menuid", menuid, "page", page,
                "pagesize", pagesize, "siteid", siteid, "sliderid", sliderid, "contentid", contentid,
                "longitude", longitude, "latitude", latitude, "city", city).start();
    }

    public OpenCmsClient requestPersonalData(String menuid, String areas, Class<?> cls,
            CmsSubscriber subscriber) {
        // The areas go as one comma-separated string, URL-encoded, so each comma is sent as %2C.
        return new OpenCmsClient("personal", cls, subscriber, "menuid", menuid, "areas", areas).start();
    }

    public OpenCmsClient requestContentId(String infoid, Class<?> cls, CmsSubscriber subscriber) {
        return new OpenCmsClient("content/id", cls, subscriber, "infoid", infoid).start();
    }

    public OpenCmsClient requestArticleContentData(String contentid, String siteid, String areas,
            Class<?> cls, CmsSubscriber subscriber) {
        return new OpenCmsClient("content/article", cls, subscriber, "contentid", contentid,
                "siteid", siteid, "areas", areas).start();
    }

    public OpenCmsClient requestVideoContentData(String contentid, String siteid, String areas,
            Class<?> cls, CmsSubscriber subscriber) {
        return new OpenCmsClient("content/video", cls, subscriber, "contentid", contentid,
                "siteid", siteid, "areas", areas).start();
    }

    public OpenCmsClient requestGalleryData(String contentid, String siteid, Class<?> cls,
            CmsSubscriber subscriber) {
        // Unlike the article and video requests, this one sends no areas.
        return new OpenCmsClient("content/gallery", cls, subscriber, "contentid", contentid,
                "siteid", siteid).start();
    }
}
