/*
 * Routes news list, local news, personal data, article, video and gallery detail requests either
 * to the NetEase Youliao news feeds SDK or to the CTMediaCloudRequest CMS client, and passes each
 * result or error to one of three nested callback interfaces. A single shared instance holds the
 * SDK built by init; configureSdk then switches its app info and sets the article page options, so
 * init has to run first or the switch is skipped. List loading picks its source from the column's
 * type, and detail loading picks it from the item's producer. When an item has no contentid, the
 * CMS path first resolves it from infoid, writes it back onto the item, and then chains into the
 * video, article or gallery request. Detail methods return the OpenCmsClient of the first CMS
 * request they start, or null when the SDK handles the item.
 */
package com.drabetro.cloud.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.ContentIdEntity;
import com.drabetro.cloud.entities.GalleryDeailEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.PersonalEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;
import com.netease.youliao.newsfeeds.ui.core.NNewsFeedsUI;
import com.wondertek.cj_yun.R;

import java.util.HashMap;
import java.util.Map;

public class NewsDataLoader {

    /**
     * Built by init and null until then; configureSdk checks it before switching app info.
     */
    private NNewsFeedsSDK sdk;
    private static NewsDataLoader instance;

    /**
     * Creates the shared loader on the first call and returns that same instance on each later
     * call.
     */
    public static NewsDataLoader getInstance() {
        if (instance == null) {
            instance = new NewsDataLoader();
        }
        return instance;
    }


    /**
     * The SDK is given the application context rather than the passed one, so it keeps the
     * longer-lived context instead of the caller's Activity or Service.
     */
    public void init(Context context) {
        sdk = new NNewsFeedsSDK.Builder()
                .setAppKey("YOUR_APP_KEY")
                .setAppSecret("YOUR_APP_SECRET")
                .setContext(context.getApplicationContext())
                .setLogLevel(Log.VERBOSE)
                .build();
    }

    /**
     * 有料 SDK 应用信息及文章界面配置
     */
    public void configureSdk(Context context) {
        // App id and secret come from the template configuration, and each is passed through
        // NewsConverter.resolveAppInfo before the switch.
        String appKey = TemplateManager.getYouLiaoAppId(context);
        String appSecret = TemplateManager.getYouLiaoAppSecret(context);
        if (sdk != null) {
            // Without a prior init the switch is silently skipped, but the UI options below are
            // still applied.
            sdk.switchAppInfo(NewsConverter.resolveAppInfo(context, appKey ), NewsConverter.resolveAppInfo(context, appSecret ));
        }
        //设置文章界面配置项，showRelated表示显示相关推荐，platforms为分享渠道配置
        Map<String, Object> articleFuncMap = new HashMap<>();
        articleFuncMap.put("showRelated", true);
        articleFuncMap.put("platforms", new int[]{});

        // The article options map is nested under the articleFuncOption key of the map handed to
        // NNewsFeedsUI.setCustomConfigure.
        Map<String, Object> customConfigureMap = new HashMap<>();
        customConfigureMap.put("articleFuncOption", articleFuncMap);
        NNewsFeedsUI.setCustomConfigure(customConfigureMap);
    }


    /**
     * 加载栏目新闻列表
     *
     * @param itemEntity             栏目实体
     * @param newsListDataInterface  回调
     */
    public void loadNewsList2(final Context context, final MenuChildEntity itemEntity,
                              int pageNo, int pageSize, final ListDataCallback newsListDataInterface) {
        // A column of type youliao goes to the SDK, which takes a first-page or later-page flag
        // instead of a page number: pageNo 1 maps to 1, and any other pageNo, for example 3, maps
        // to 0. Every other type, including a null type, goes to the CMS list with pageNo passed
        // unchanged. itemEntity must not be null here.
        String type = itemEntity.getType();
        if ("youliao".equals(type)) {
            loadChannelNewsList(context, itemEntity, pageSize
                    , pageNo == 1 ? 1 : 0, newsListDataInterface);
        } else {
            loadCmsNewsList(context, itemEntity, pageNo, pageSize, newsListDataInterface);
        }
    }


    /**
     * 加载本地新闻列表
     *
     * @param itemEntity             栏目实体
     * @param cityName               城市名称
     * @param longitude              经度
     * @param latitude               纬度
     * @param newsListDataInterface  回调
     */
    public void loadLocalNewsList(Context context, MenuChildEntity itemEntity, int pageNo
            , int pageSize, String cityName, String longitude, String latitude, final ListDataCallback newsListDataInterface) {
        // siteID, sliderId and contentId are sent as null when the column, its slider or its
        // content is missing; otherwise each id is turned into a string by concatenation.
        String siteID = itemEntity == null ? null : itemEntity.getSiteid() + "";
        String  sliderId = itemEntity == null || itemEntity.getSlider() == null ? null : itemEntity.getSlider().getId() + "";
        String contentId = itemEntity == null || itemEntity.getContent() == null ? null : itemEntity.getContent().getId() + "";
        // A non-empty city name takes precedence over coordinates: longitude and latitude are
        // cleared, so only the city is sent. With a null or empty city, the coordinates are sent
        // as given.
        longitude = !TextUtils.isEmpty(cityName) ? null : longitude;
        latitude = !TextUtils.isEmpty(cityName) ? null : latitude;
        CTMediaCloudRequest.getInstance().requestNewsLocalListData(itemEntity.getMenuid() + "",
                pageNo, pageSize, siteID, sliderId, contentId, longitude, latitude, cityName,
                MenuListEntity.class, new CmsSubscriber(context) {
                    @Override
                    public void onSuccess(Object data) {
                        // The success payload is cast to MenuListEntity and handed to the callback
                        // as is.
                        onListLoaded((MenuListEntity) data);
                    }

                    public void onListLoaded(MenuListEntity entity) {
                        newsListDataInterface.onDataLoaded(entity);
                    }

                    @Override
                    public void onFailure(String error) {
                        // CMS failures pass the error string through unchanged.
                        newsListDataInterface.onError(error);
                    }
                });
    }

    /**
     * Requests personal data for the menu together with the current areas from LocationUtils, and
     * delivers the typed PersonalEntity or the error string.
     */
    public void loadPersonalData(Context context, String menuId, final ListDataCallback<PersonalEntity> newsListDataInterface) {
        CTMediaCloudRequest.getInstance().requestPersonalData(menuId, LocationUtils.getInstance().getAreas(), PersonalEntity.class, new CmsSubscriber(context) {
            @Override
            public void onSuccess(Object data) {
                onPersonalLoaded((PersonalEntity) data);
            }

            /**
             * 数据加载成功
             */
            public void onPersonalLoaded(PersonalEntity personalEntity) {
                newsListDataInterface.onDataLoaded(personalEntity);
            }

            @Override
            public void onFailure(String error) {
                newsListDataInterface.onError(error);
            }
        });
    }


    /**
     * 加载云媒资讯新闻列表数据
     *
     * @param itemEntity    栏目实体
     * @param newsListDataInterface  回调
     */
    private void loadCmsNewsList(final Context context, final MenuChildEntity itemEntity,
                                 int pageNo, int pageSize, final ListDataCallback newsListDataInterface) {
        // The menu id serves as the category id. The request also carries the member id from
        // AccountUtils and the current areas, and the slider or content id is sent as null when
        // the column has none.
        String strCatID = String.valueOf(itemEntity.getMenuid());
        CTMediaCloudRequest.getInstance().requestNewsListData(strCatID, pageNo, pageSize,
                itemEntity.getSiteid() + "",
                itemEntity.getSlider() == null ? null : itemEntity.getSlider().getId() + "",
                itemEntity.getContent() == null ? null : itemEntity.getContent().getId() + "",
                AccountUtils.getMemberId(context), LocationUtils.getInstance().getAreas(),
                MenuListEntity.class, new CmsSubscriber(context) {
                    @Override
                    public void onSuccess(Object data) {
                        onListLoaded((MenuListEntity) data);
                    }

                    public void onListLoaded(MenuListEntity entity) {
                        newsListDataInterface.onDataLoaded(entity);
                    }

                    @Override
                    public void onFailure(String error) {
                        newsListDataInterface.onError(error);
                    }
                });
    }

    /**
     * 有料频道新闻列表数据加载
     *
     * @param itemEntity               栏目实体
     * @param loadNewsPageType         1 - 第一页   0 - 后续页
     * @param newsListDataInterface    新闻列表数据加载回调
     */
    private void loadChannelNewsList(final Context context, final MenuChildEntity itemEntity,
                                     int pageSize, int loadNewsPageType, final ListDataCallback newsListDataInterface) {
        // Builds the SDK channel descriptor from the column's channel id, cohere type and banner
        // setting.
        NNFChannelInfo nnfChannelInfo = new NNFChannelInfo();
        nnfChannelInfo.channelId = itemEntity.getChannelId();
        nnfChannelInfo.channelType = itemEntity.getCohereType();
        nnfChannelInfo.bannerType = itemEntity.getChannelBanner();
        // pageSize and the first-page flag from loadNewsList2 go straight to the SDK.
        NNewsFeedsSDK.getInstance().loadNewsList(nnfChannelInfo, pageSize, loadNewsPageType, new NNFHttpRequestListener() {
            @Override
            public void onHttpSuccessResponse(Object data) {
                onNewsListLoaded((NNFNews) data);
            }

            public void onNewsListLoaded(NNFNews nnfNews) {
                // NewsConverter turns the SDK's NNFNews into the app's list model, so callers
                // receive the same kind of data as from the CMS path.
                newsListDataInterface.onDataLoaded(NewsConverter.convertNewsList(context, nnfNews));
            }

            @Override
            public void onHttpErrorResponse(int errorCode, String errorMessage) {
                // Only the numeric error code reaches the callback, as a string, and the SDK's
                // message is dropped; for example, code 500 is delivered as "500".
                newsListDataInterface.onError("" + errorCode);
            }
        });
    }


    /**
     * 加载文章详情
     *
     * @param context                          上下文
     * @param contentDataInterface             文章内容数据加载回调
     */
    public OpenCmsClient loadArticleDetail(final Context context, final NewItem newItem,
                                           final ArticleContentCallback contentDataInterface) {
        // Stays null on the SDK path, because that request creates no CMS client.
        OpenCmsClient client = null;
        //网易有料文章加载
        if (NewsConverter.isYouLiaoItem(newItem)) {
            NNewsFeedsSDK.getInstance().loadNewsDetails(newItem.getInfotype(), newItem.getInfoid(), newItem.getProducer(), new NNFHttpRequestListener() {
                @Override
                public void onHttpSuccessResponse(Object data) {
                    onNewsDetailsLoaded((NNFNewsDetails) data);
                }

                public void onNewsDetailsLoaded(NNFNewsDetails nnfNewsDetails) {
                    contentDataInterface.onContentLoaded(NewsConverter.convertNewsDetail(newItem, nnfNewsDetails));
                }

                @Override
                public void onHttpErrorResponse(int errorCode, String errorMessage) {
                    // Unlike the list loader, this path forwards the SDK's error message rather
                    // than its code.
                    contentDataInterface.onError(errorMessage);
                }
            });
            // contentid为空时,根据infoid获取contentid
        } else if (TextUtils.isEmpty(newItem.getContentid())) {
            // With no contentid, the returned client belongs to this lookup, not to the detail
            // request that follows once the lookup succeeds.
            client = CTMediaCloudRequest.getInstance().requestContentId(newItem.getInfoid(),
                    ContentIdEntity.class, new CmsSubscriber(context) {
                        @Override
                        public void onSuccess(Object data) {
                            onContentIdLoaded((ContentIdEntity) data);
                        }

                        /**
                         * CmsContentId加载
                         */
                        public void onContentIdLoaded(ContentIdEntity contentIdEntity) {
                            // A null lookup result is reported with the load_fail_null string.
                            // Otherwise contentid and siteid are stored on newItem, so a later
                            // call for the same item takes the direct branch below. Then appid 4
                            // selects the video request and any other appid selects the article
                            // request.
                            if (contentIdEntity != null) {
                                newItem.setContentid(contentIdEntity.getContentid());
                                newItem.setSiteid(contentIdEntity.getSiteid());
                                if (newItem.getAppid() == 4) {
                                    loadVideoContent(context, contentIdEntity.getContentid(),
                                            contentIdEntity.getSiteid(), contentDataInterface);
                                } else {
                                    loadArticleContent(context, contentIdEntity.getContentid(),
                                            contentIdEntity.getSiteid(), contentDataInterface);
                                }
                            } else {
                                contentDataInterface.onError(context.getString(R.string.load_fail_null));
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A lookup failure ends the chain; no detail request is made.
                            contentDataInterface.onError(error);
                        }
                    });
        } else {
            //跳转文章详情
            if (newItem.getAppid() == 4) {
                //视频文章详情
                client = loadVideoContent(context, newItem.getContentid(), newItem.getSiteid(), contentDataInterface);
            } else {
                //普通文章详情
                client = loadArticleContent(context, newItem.getContentid(), newItem.getSiteid(), contentDataInterface);
            }
        }
        // Returns null on the SDK path, the lookup client when contentid was empty, or the video
        // or article client otherwise.
        return client;
    }

    /**
     * 加载视频文章详情
     *
     * @param context                         上下文
     * @param contentDataInterface            文章内容数据加载回调
     */
    private OpenCmsClient loadVideoContent(final Context context, String contentId, String siteid,
                                               final ArticleContentCallback contentDataInterface) {
        // Requests video detail with the current areas, delivers the NewsDetailEntity or the
        // error, and returns the client so loadArticleDetail can pass it to its caller.
        return CTMediaCloudRequest.getInstance()
                .requestVideoContentData(contentId, siteid,
                        LocationUtils.getInstance().getAreas(), NewsDetailEntity.class,
                        new CmsSubscriber(context) {
                            @Override
                            public void onSuccess(Object data) {
                                onContentLoaded((NewsDetailEntity) data);
                            }

                            /**
                             * 数据加载回调
                             */
                            public void onContentLoaded(NewsDetailEntity newsDetailEntity) {
                                contentDataInterface.onContentLoaded(newsDetailEntity);
                            }

                            @Override
                            public void onFailure(String error) {
                                contentDataInterface.onError(error);
                            }
                        });
    }

    /**
     * 加载普通文章详情
     */
    private OpenCmsClient loadArticleContent(final Context context, String contentId, String siteid,
                                   final ArticleContentCallback contentDataInterface) {
        // Follows the same flow as loadVideoContent, but goes through requestArticleContentData.
        return CTMediaCloudRequest.getInstance()
                .requestArticleContentData(contentId, siteid,
                        LocationUtils.getInstance().getAreas(), NewsDetailEntity.class,
                        new CmsSubscriber(context) {
                            @Override
                            public void onSuccess(Object data) {
                                onContentLoaded((NewsDetailEntity) data);
                            }

                            /**
                             * 数据加载回调
                             */
                            public void onContentLoaded(NewsDetailEntity newsDetailEntity) {
                                contentDataInterface.onContentLoaded(newsDetailEntity);
                            }

                            @Override
                            public void onFailure(String error) {
                                contentDataInterface.onError(error);
                            }
                        });
    }

    /**
     * 加载图集详情
     *
     * @param context                        上下文
     * @param galleryContentDataInterface    图集内容数据加载回调
     */
    public OpenCmsClient loadGalleryDetail(final Context context, final NewItem newItem,
                                           final GalleryContentCallback galleryContentDataInterface) {
        OpenCmsClient client = null;

        // Only a producer exactly equal to recommendation is sent to the SDK; this check is a
        // plain string comparison, not NewsConverter.isYouLiaoItem as in loadArticleDetail.
        if ("recommendation".equals(newItem.getProducer())) {
            NNewsFeedsSDK.getInstance().loadNewsDetails(newItem.getInfotype(), newItem.getInfoid(), newItem.getProducer(), new NNFHttpRequestListener() {
                @Override
                public void onHttpSuccessResponse(Object data) {
                    onNewsDetailsLoaded((NNFNewsDetails) data);
                }

                public void onNewsDetailsLoaded(NNFNewsDetails nnfNewsDetails) {
                    // NewsConverter builds a GalleryDeailEntity from the SDK details, so both
                    // sources feed the same callback type.
                    galleryContentDataInterface.onGalleryLoaded(NewsConverter.convertGalleryDetail(newItem, nnfNewsDetails));
                }

                @Override
                public void onHttpErrorResponse(int errorCode, String errorMessage) {
                    galleryContentDataInterface.onError(errorMessage);
                }
            });
            // 云媒图集详情获取
        } else if (TextUtils.isEmpty(newItem.getContentid())) {
            // Performs the same contentid lookup as the article path, but always continues to the
            // gallery request, with no appid split.
            client = CTMediaCloudRequest.getInstance().requestContentId(newItem.getInfoid(),
                    ContentIdEntity.class, new CmsSubscriber(context) {
                        @Override
                        public void onSuccess(Object data) {
                            onContentIdLoaded((ContentIdEntity) data);
                        }

                        /**
                         * CmsContentId加载
                         */
                        public void onContentIdLoaded(ContentIdEntity contentIdEntity) {
                            // A null result is reported with load_fail_null. Otherwise the
                            // resolved ids are written back to newItem before the gallery request.
                            if (contentIdEntity != null) {
                                newItem.setContentid(contentIdEntity.getContentid());
                                newItem.setSiteid(contentIdEntity.getSiteid());
                                loadGalleryContent(context, contentIdEntity.getContentid(), contentIdEntity.getSiteid(), galleryContentDataInterface);
                            } else {
                                galleryContentDataInterface.onError(context.getString(R.string.load_fail_null));
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            galleryContentDataInterface.onError(error);
                        }
                    });
        } else {
            // With contentid already known, the gallery data is requested directly and that client
            // is returned.
            client = loadGalleryContent(context, newItem.getContentid(), newItem.getSiteid(), galleryContentDataInterface);
        }
        return client;
    }

    /**
     * 加载图集数据
     */
    private OpenCmsClient loadGalleryContent(Context context, String contentId, String siteid,
                               final GalleryContentCallback galleryContentDataInterface) {
        // The gallery request sends only contentId and siteid, with no area information, unlike
        // the article and video requests.
        return CTMediaCloudRequest.getInstance()
                .requestGalleryData(contentId, siteid,
                        GalleryDeailEntity.class, new CmsSubscriber(context) {
                            @Override
                            public void onSuccess(Object data) {
                                onGalleryLoaded((GalleryDeailEntity) data);
                            }

                            /**
                             * 图集数据加载成功
                             */
                            public void onGalleryLoaded(GalleryDeailEntity galleryDeailEntity) {
                                galleryContentDataInterface.onGalleryLoaded(galleryDeailEntity);
                            }

                            @Override
                            public void onFailure(String error) {
                                galleryContentDataInterface.onError(error);
                            }
                        });
    }

    /**
     * 定制图集内容数据加载回调
     */
    public interface GalleryContentCallback {

        /**
         * 数据加载回调
         */
         void onGalleryLoaded(GalleryDeailEntity galleryDetail);

        /**
         * 数据加载异常
         * @param errorMessage  错误信息
         */
         void onError(String errorMessage);

    }

    /**
     * 文章内容数据加载回调
     */
    public interface ArticleContentCallback {

        /**
         * 数据加载回调
         * @param newsDetail  新闻数据实体
         */
         void onContentLoaded(NewsDetailEntity newsDetail);

        /**
         * 数据加载异常
         * @param errorMessage  错误信息
         */
         void onError(String errorMessage);

    }


    /**
     * 新闻数据加载回调
     * @param <K>  具体类型
     */
    public interface ListDataCallback<K> {

        /**
         * 数据加载回调
         * @param data  数据实体
         */
         void onDataLoaded(K data);

        /**
         * 数据加载异常
         * @param errorMessage  错误信息
         */
         void onError(String errorMessage);

    }


}
