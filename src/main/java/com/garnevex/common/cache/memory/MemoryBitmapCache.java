/*
 * Process-wide LRU cache of decoded Bitmaps keyed by string. Its cap is an eighth of the VM's
 * maximum heap, counted in bytes. Once the total passes the cap, the least recently used entries
 * are evicted.
 */
package com.garnevex.common.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The decoded images of DataProvider, kept by key up to an eighth of the heap.
 */
public class MemoryBitmapCache {
	private static final MemoryBitmapCache INSTANCE = new MemoryBitmapCache();

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Counts bytes, the same unit as the cap.
			return value.getByteCount();
		}
	};

	public static MemoryBitmapCache getInstance() {
		return INSTANCE;
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		// LruCache rejects null keys and values, so those are skipped here.
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	public void clear() {
		cache.evictAll();
	}
}
