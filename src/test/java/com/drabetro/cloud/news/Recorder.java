/*
 * Acts as every loader callback at once and keeps each call in arrival order: the data object for
 * a success, or a prefixed string for an error. result() then hands back the single call that one
 * load produced.
 */
package com.drabetro.cloud.news;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.drabetro.cloud.entities.GalleryDeailEntity;
import com.drabetro.cloud.entities.NewsDetailEntity;

import java.util.ArrayList;
import java.util.List;

/** Records the callbacks of one load, as a caller's callback would receive them. */
class Recorder<K> implements NewsDataLoader.ListDataCallback<K>, NewsDataLoader.ArticleContentCallback,
        NewsDataLoader.GalleryContentCallback {

    private final List<Object> calls = new ArrayList<>();

    public void onDataLoaded(K data) { calls.add(data); }

    public void onContentLoaded(NewsDetailEntity newsDetail) { calls.add(newsDetail); }

    public void onGalleryLoaded(GalleryDeailEntity galleryDetail) { calls.add(galleryDetail); }

    /**
     * The prefix lets tests compare errors and data in one list.
     */
    public void onError(String errorMessage) { calls.add("error: " + errorMessage); }

    /** Runs the main looper until the load's callback came, and checks that it came once. */
    @SuppressWarnings("unchecked")
    <T> T result() throws InterruptedException {
        // Waits up to 500 rounds of idling plus 10 ms, about five seconds in all, and stops as
        // soon as any call arrives.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The extra wait gives a second, unexpected callback time to arrive, so that the count
        // check can catch it.
        Thread.sleep(50);
        shadowOf(getMainLooper()).idle();
        // On failure, the message lists the calls, and the list is empty when none came.
        assertEquals(calls.toString(), 1, calls.size());
        return (T) calls.get(0);
    }
}
