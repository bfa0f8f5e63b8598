/* Stand-in for the Youliao SDK's request listener. */
package com.netease.youliao.newsfeeds.remote.response;

public interface NNFHttpRequestListener {

    void onHttpSuccessResponse(Object data);

    void onHttpErrorResponse(int errorCode, String errorMessage);
}
