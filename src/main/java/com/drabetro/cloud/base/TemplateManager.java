/*
 * Reads the Youliao app id and secret from the app's string resources, looking them up again
 * through the given context on each call.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.wondertek.cj_yun.R;

/**
 * The app template's settings.
 */
public class TemplateManager {

    public static String getYouLiaoAppId(Context context) {
        return context.getString(R.string.youliao_app_id);
    }

    public static String getYouLiaoAppSecret(Context context) {
        return context.getString(R.string.youliao_app_secret);
    }
}
