/*
 * Receives the answer of one CMS request. OpenCmsClient reads cms_url through the context held
 * here and calls exactly one of onSuccess or onError per request.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * Receives the answer of one CMS request on the main thread.
 */
public abstract class CmsSubscriber {

    private final Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The answer's data as the request's class, or null when the answer holds none. */
    public abstract void onSuccess(Object data);

    public abstract void onFailure(String error);

    /**
     * By default, any failure is reduced to its message. A Throwable without a message gives
     * onFailure(null).
     */
    public void onError(Throwable e) {
        onFailure(e.getMessage());
    }
}
