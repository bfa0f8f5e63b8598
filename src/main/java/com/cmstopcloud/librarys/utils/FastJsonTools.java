/*
 * Parses a JSON text into an instance of the given class through Fastjson's JSON.parseObject.
 */
package com.cmstopcloud.librarys.utils;

import com.alibaba.fastjson.JSON;

public class FastJsonTools {

    /** The bean of the class that the json describes. */
    public static <T> T createJsonBean(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
