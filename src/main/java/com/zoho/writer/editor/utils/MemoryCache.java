package com.zoho.writer.editor.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory for the old editor: downloaded images by their URL, profile pictures by
 * zuid and placeholder drawables by resource id. The least recently used go first once an eighth
 * of the heap is taken.
 */
public class MemoryCache {

    private final LruCache<Object, Bitmap> cache = new LruCache<Object, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(Object key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public Bitmap get(Object key) {
        return cache.get(key);
    }

    public void put(Object key, Bitmap bitmap) {
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
