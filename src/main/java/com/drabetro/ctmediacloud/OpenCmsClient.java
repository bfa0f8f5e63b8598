/*
 * Runs one CMS GET on its own thread. It builds the URL from the cms_url string, the API path and
 * the non-null parameters, reads the whole body, and tells success from error by the answer's
 * state flag. Every outcome, including any exception, becomes one Runnable that is posted to the
 * main looper. The subscriber is therefore called only on the main thread, and once per run.
 */
package com.drabetro.ctmediacloud;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.ctmediacloud.base.CmsException;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * One CMS request: a GET of {@code <cms_url><api>?name=value&...} off the main thread, whose
 * answer {@code {"state":true,"data":X}} or {@code {"state":false,"error":E}} reaches the
 * subscriber on the main thread.
 */
public class OpenCmsClient implements Runnable {

    private final String api;
    private final Class<?> cls;
    private final CmsSubscriber subscriber;
    /**
     * Alternating names and values, so the length must be even. An odd length throws in url(),
     * which run() passes to onError.
     */
    private final Object[] params;

    /** @param params names and values in turn; null values are left out */
    OpenCmsClient(String api, Class<?> cls, CmsSubscriber subscriber, Object... params) {
        this.api = api;
        this.cls = cls;
        this.subscriber = subscriber;
        this.params = params;
    }

    OpenCmsClient start() {
        // One new plain thread per request.
        new Thread(this).start();
        return this;
    }

    private String url() throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder(subscriber.getContext().getString(R.string.cms_url)).append(api);
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                // The '?' check searches the whole builder, so the first kept pair gets '?' and
                // later pairs get '&'. Names go in as they are, and values are UTF-8 encoded; for
                // example, infoid "yl-101" becomes content/id?infoid=yl-101.
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        }
        return url.toString();
    }

    @Override
    public void run() {
        Runnable result;
        // url() runs inside the resource clause, so its exceptions also reach the catch below.
        try (Scanner in = new Scanner(new URL(url()).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one token. An empty body
            // throws NoSuchElementException, which ends in onError.
            String body = in.useDelimiter("\\A").next();
            JSONObject answer = JSONObject.parseObject(body);
            // getBooleanValue gives false when state is missing, so such an answer counts as an
            // error.
            if (answer.getBooleanValue("state")) {
                String data = answer.getString("data");
                // Parsing happens here, off the main thread. An answer without data gives
                // onSuccess(null).
                Object bean = data == null ? null : FastJsonTools.createJsonBean(data, cls);
                result = () -> subscriber.onSuccess(bean);
            } else {
                // The whole body goes along as info, so that handlers can read fields beyond
                // error, such as a list of words.
                CmsException error = new CmsException(answer.getString("error"), body);
                result = () -> subscriber.onError(error);
            }
        } catch (Exception e) {
            // Connection, reading, JSON and bean-mapping failures all end here, and the exception
            // goes to onError as it is.
            result = () -> subscriber.onError(e);
        }
        new Handler(Looper.getMainLooper()).post(result);
    }
}
