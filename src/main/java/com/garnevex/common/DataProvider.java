package com.garnevex.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.garnevex.common.cache.memory.MemoryBitmapCache;
import com.garnevex.common.model.NetBitmap;
import com.garnevex.common.net.HttpRequestFactory;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.net.UrlCommon;
import com.garnevex.common.net.http.HttpTask;
import com.garnevex.common.net.ihttp.HttpConnectionListener;
import com.garnevex.common.pool.ThreadPoolManager;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.UrlEncoder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's requests to its server and its image loads. Requests run on pool threads and answer
 * on the UI thread; requests to the server carry the common parameters of UrlCommon. A request's
 * tag is String.valueOf(url.hashCode()) of the url it was given (cancelTask).
 */
public class DataProvider {
	private static final String TAG = "DataProvider";
	/** onNoData: the request failed (no connection, timeout, an HTTP error). */
	public static final int NO_DATA_NET = 0;
	/** onNoData: the answer was empty or no JSON. */
	public static final int NO_DATA_EMPTY = 1;
	private static final String FAILED = "err";
	private static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";

	private static final DataProvider INSTANCE = new DataProvider();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, HttpTask> tasks = new HashMap<String, HttpTask>();
	private final Map<String, String> replies = new HashMap<String, String>();

	public static DataProvider getInstance() {
		return INSTANCE;
	}

	public void getData(String url, boolean useCache, DataListener listener) {
		getData(url, useCache, false, listener);
	}

	/**
	 * A GET. With useCache the last reply to the same url answers, if there is one, unless
	 * forceRefresh asks for the server anyway.
	 */
	public void getData(final String url, final boolean useCache, boolean forceRefresh, final DataListener listener) {
		final String cached;
		synchronized (replies) {
			cached = useCache && !forceRefresh ? replies.get(url) : null;
		}
		if (cached != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onDataReady(cached);
					}
				}
			});
			return;
		}
		start(new HttpTask(url, UrlCommon.addCommon(url), dataListener(url, useCache, listener)));
	}

	/** A form POST of params. */
	public void postData(String url, DataListener listener, HashMap<String, String> params) {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(UrlEncoder.encode(entry.getKey())).append('=').append(UrlEncoder.encode(entry.getValue()));
			}
		}
		postString(url, listener, form.toString());
	}

	/** A POST of body as it is (form text such as "a=1&b=2"); null sends an empty body. */
	public void postString(String url, DataListener listener, String body) {
		start(new HttpTask(url, UrlCommon.addCommon(url), dataListener(url, false, listener)).post(FORM,
				body == null ? null : utf8(body)));
	}

	/**
	 * Uploads the picture at path (or bmp, if given) as JPEG body: sampled down while it stays at
	 * least width x height, turned by degree, compressed at quality; code goes into the url as
	 * code=.
	 */
	public void postBitmapDate(String url, final String path, final Bitmap bmp, final int width, final int height,
			final int degree, final int quality, String code, RequestListener listener) {
		String connectUrl = code == null ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + "code=" + UrlEncoder.encode(code);
		start(new HttpTask(url, UrlCommon.addCommon(connectUrl), requestListener(url, listener)) {
			@Override
			protected byte[] getBody() throws Exception {
				Bitmap source = bmp != null ? bmp : HttpTask.decode(null, path, width, height);
				if (source == null) {
					throw new java.io.FileNotFoundException(path);
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				rotate(source, degree).compress(Bitmap.CompressFormat.JPEG, quality, out);
				return out.toByteArray();
			}
		}.post("image/jpeg", null));
	}

	/** Uploads JPEG bytes as the body. */
	public void postByteDate(String url, RequestListener listener, byte[] data) {
		start(new HttpTask(url, UrlCommon.addCommon(url), requestListener(url, listener)).post("image/jpeg", data));
	}

	/** Stops the request of that tag; its listener hears nothing. */
	public void cancelTask(String tag) {
		HttpTask task;
		synchronized (tasks) {
			task = tasks.remove(tag);
		}
		if (task != null) {
			LogManager.d(TAG, "cancel " + task.getRequestUrl());
			task.cancel();
		}
	}

	private void start(HttpTask task) {
		synchronized (tasks) {
			tasks.put(String.valueOf(task.getRequestUrl().hashCode()), task);
		}
		HttpRequestFactory.start(task);
	}

	private void finish(HttpTask task) {
		synchronized (tasks) {
			String tag = String.valueOf(task.getRequestUrl().hashCode());
			if (tasks.get(tag) == task) {
				tasks.remove(tag);
			}
		}
	}

	private HttpConnectionListener dataListener(final String url, final boolean useCache, final DataListener listener) {
		return new HttpConnectionListener() {
			@Override
			public void downloadEnd(HttpTask task, Object result) {
				finish(task);
				LogManager.d(TAG, url + " -> " + result);
				if (result == null) {
					if (listener != null) {
						listener.onNoData(NO_DATA_NET);
					}
				} else if (!isJson((String) result)) {
					if (listener != null) {
						listener.onNoData(NO_DATA_EMPTY);
					}
				} else {
					if (useCache) {
						synchronized (replies) {
							replies.put(url, (String) result);
						}
					}
					if (listener != null) {
						listener.onDataReady(result);
					}
				}
			}
		};
	}

	private HttpConnectionListener requestListener(final String url, final RequestListener listener) {
		return new HttpConnectionListener() {
			@Override
			public void downloadEnd(HttpTask task, Object result) {
				finish(task);
				LogManager.d(TAG, url + " -> " + result);
				if (listener != null) {
					listener.onResult(result == null ? FAILED : result, 0);
				}
			}
		};
	}

	private static boolean isJson(String text) {
		try {
			JsonElement element = JsonParser.parseString(text);
			return element.isJsonObject() || element.isJsonArray();
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static byte[] utf8(String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return text.getBytes();
		}
	}

	private static Bitmap rotate(Bitmap bitmap, int degree) {
		if (degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	// ---- images

	/**
	 * Shows the image at url in view, whose tag becomes the url; placeholder (if any) shows until
	 * it arrives. The image is decoded no smaller than width x height (0: any size) and kept in
	 * MemoryBitmapCache. cacheKind and the flag are not read: every image goes to that cache.
	 */
	public void getImage(final String url, final ImageView view, int cacheKind, boolean flag, Bitmap placeholder,
			int width, int height) {
		if (view == null) {
			return;
		}
		view.setTag(url);
		final String key = url + "#" + width + "x" + height;
		Bitmap cached = url == null ? null : MemoryBitmapCache.getInstance().get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		if (url == null || url.length() == 0) {
			return;
		}
		HttpRequestFactory.getBitmap(url, width, height, new HttpConnectionListener() {
			@Override
			public void downloadEnd(HttpTask task, Object result) {
				Bitmap bitmap = result == null ? null : ((NetBitmap) result).bmp;
				if (bitmap != null) {
					MemoryBitmapCache.getInstance().put(key, bitmap);
					if (url.equals(view.getTag())) {
						view.setImageBitmap(bitmap);
					}
				}
			}
		});
	}

	/**
	 * Hands the image at url to listener (null: only fills the cache) as a Bitmap, or onNoData.
	 */
	public void getBitmap(String url, int cacheKind, boolean flag, int width, int height, final DataListener listener) {
		final String key = url + "#" + width + "x" + height;
		final Bitmap cached = MemoryBitmapCache.getInstance().get(key);
		if (cached != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onDataReady(cached);
					}
				}
			});
			return;
		}
		HttpRequestFactory.getBitmap(url, width, height, new HttpConnectionListener() {
			@Override
			public void downloadEnd(HttpTask task, Object result) {
				Bitmap bitmap = result == null ? null : ((NetBitmap) result).bmp;
				MemoryBitmapCache.getInstance().put(key, bitmap);
				if (listener == null) {
					return;
				}
				if (bitmap != null) {
					listener.onDataReady(bitmap);
				} else {
					listener.onNoData(NO_DATA_NET);
				}
			}
		});
	}

	public void getImgFromLocal(String path, ImageView view, Bitmap placeholder, int width, int height, int degree,
			boolean reload) {
		getImgFromLocal(path, view, placeholder, width, height, degree, reload, true);
	}

	/**
	 * Shows the picture file at path in view, whose tag becomes the path: decoded no smaller than
	 * width x height (0: any size) on a pool thread and turned by degree. reload reads the file
	 * even when the cache holds it (the file may have changed); keep puts the result in the cache.
	 */
	public void getImgFromLocal(final String path, final ImageView view, Bitmap placeholder, final int width,
			final int height, final int degree, boolean reload, final boolean keep) {
		if (view == null) {
			return;
		}
		view.setTag(path);
		final String key = path + "#" + width + "x" + height + "@" + degree;
		Bitmap cached = reload || path == null ? null : MemoryBitmapCache.getInstance().get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		if (path == null) {
			return;
		}
		ThreadPoolManager.getExecutor("LocalImage").execute(new Runnable() {
			@Override
			public void run() {
				Bitmap decoded = null;
				try {
					decoded = HttpTask.decode(null, path, width, height);
					decoded = decoded == null ? null : rotate(decoded, degree);
				} catch (Throwable e) {
					LogManager.e(TAG, "getImgFromLocal " + path + " " + e);
				}
				final Bitmap bitmap = decoded;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap == null) {
							return;
						}
						if (keep) {
							MemoryBitmapCache.getInstance().put(key, bitmap);
						}
						if (path.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * The picture file at path, at least width wide (0: any size); the first argument (null at
	 * every call) is not read.
	 */
	public void getImgFromLocal(Object unused, String path, ImageView view, Bitmap placeholder, int width) {
		getImgFromLocal(path, view, placeholder, width, 0, 0, false, true);
	}
}
