/*
 * Stand-in for the Youliao SDK's UI part: it keeps the custom configuration for its article
 * screens, which are not part of this project.
 */
package com.netease.youliao.newsfeeds.ui.core;

import java.util.Map;

public class NNewsFeedsUI {

    private static Map<String, Object> customConfigure;

    public static void setCustomConfigure(Map<String, Object> configure) {
        customConfigure = configure;
    }
}
