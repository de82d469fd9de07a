/*
 * Provides one Volley ImageLoader per application context. It shares VolleyManager's queue and
 * keeps decoded bitmaps in an LruCache sized to an eighth of the heap limit. The cache measures
 * both its limit and each bitmap in kilobytes, so eviction starts once the stored bitmaps together
 * pass that limit. getInstance rebuilds everything, with an empty cache, when called with a
 * different application context.
 */
package com.normelor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * A Volley ImageLoader on the shared queue, with an in-memory LRU cache of bitmaps.
 */
public class ImageCacheManager {

    private static ImageCacheManager sInstance;
    private final Context mAppContext;
    private final ImageLoader mImageLoader;

    private ImageCacheManager(Context appContext) {
        mAppContext = appContext;
        // an eighth of the VM memory, counted in KB
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Must use the same unit as cacheSize: a 1000 x 1000 ARGB_8888 bitmap takes
                // 4000000 bytes and counts as 3906 KB.
                return bitmap.getByteCount() / 1024;
            }
        };
        mImageLoader = new ImageLoader(VolleyManager.getInstance(appContext).getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                // Keys are whatever ImageLoader hands in; on a miss this returns null, and
                // ImageLoader then fetches the image through the queue.
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new ImageCacheManager(appContext);
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
