package com.garnevex.common.net.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.garnevex.common.model.NetBitmap;
import com.garnevex.common.net.ihttp.HttpConnectionListener;
import com.garnevex.common.tools.LogManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request, run on a pool thread (HttpRequestFactory). Its listener gets, on the UI
 * thread, the reply's text (or a NetBitmap for an image request), or null when the request
 * failed; a cancelled task tells nobody.
 */
public class HttpTask implements Runnable {
	private static final String TAG = "HttpTask";
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final String requestUrl;
	private final String connectUrl;
	private final HttpConnectionListener listener;
	private String contentType;
	private byte[] body;
	private boolean post;
	private boolean bitmap;
	private int maxWidth, maxHeight;
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;

	/**
	 * @param requestUrl the URL as its caller gave it (getRequestUrl)
	 * @param connectUrl the URL that is sent, with the common parameters where they belong
	 */
	public HttpTask(String requestUrl, String connectUrl, HttpConnectionListener listener) {
		this.requestUrl = requestUrl;
		this.connectUrl = escape(connectUrl);
		this.listener = listener;
	}

	/** A POST of body (null: empty). */
	public HttpTask post(String contentType, byte[] body) {
		this.post = true;
		this.contentType = contentType;
		this.body = body;
		return this;
	}

	/** The reply is an image, decoded no smaller than maxWidth x maxHeight (0: any size). */
	public HttpTask bitmap(int maxWidth, int maxHeight) {
		this.bitmap = true;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		return this;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void cancel() {
		cancelled = true;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	/** The body to send, made on the pool thread; an exception fails the task. */
	protected byte[] getBody() throws Exception {
		return body;
	}

	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		Object result = null;
		HttpURLConnection c = null;
		try {
			byte[] data = post ? getBody() : null;
			c = (HttpURLConnection) new URL(connectUrl).openConnection();
			connection = c;
			c.setConnectTimeout(CONNECT_TIMEOUT);
			c.setReadTimeout(READ_TIMEOUT);
			if (post) {
				if (data == null) {
					data = new byte[0];
				}
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				if (contentType != null) {
					c.setRequestProperty("Content-Type", contentType);
				}
				c.setFixedLengthStreamingMode(data.length);
				OutputStream out = c.getOutputStream();
				out.write(data);
				out.close();
			}
			int status = c.getResponseCode();
			if (status / 100 == 2) {
				byte[] reply = read(c.getInputStream());
				if (bitmap) {
					Bitmap bmp = decode(reply, null, maxWidth, maxHeight);
					result = bmp == null ? null : new NetBitmap(bmp);
				} else {
					result = new String(reply, "UTF-8");
				}
			} else {
				LogManager.e(TAG, "HTTP " + status + " " + requestUrl);
			}
		} catch (Exception e) {
			if (!cancelled) {
				LogManager.e(TAG, requestUrl, e);
			}
		} finally {
			if (c != null) {
				c.disconnect();
			}
		}
		final Object answer = result;
		if (!cancelled && listener != null) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					if (!cancelled) {
						listener.downloadEnd(HttpTask.this, answer);
					}
				}
			});
		}
	}

	private static byte[] read(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * Decodes data, or else the file at path, sampled down by powers of two while it stays at
	 * least maxWidth x maxHeight (0: no bound on that side); null if it is no image.
	 */
	public static Bitmap decode(byte[] data, String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(data, path, options);
		int sample = 1;
		if (options.outWidth > 0 && options.outHeight > 0 && (maxWidth > 0 || maxHeight > 0)) {
			while ((maxWidth <= 0 || options.outWidth / (sample * 2) >= maxWidth)
					&& (maxHeight <= 0 || options.outHeight / (sample * 2) >= maxHeight)) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return decode(data, path, options);
	}

	private static Bitmap decode(byte[] data, String path, BitmapFactory.Options options) {
		return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
				: BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The url with every character that a URL may not hold percent-encoded as UTF-8 (callers
	 * append raw JSON and text); a '%' that starts no escape is encoded too.
	 */
	static String escape(String url) {
		if (url == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(url.length());
		for (int i = 0; i < url.length(); i++) {
			char ch = url.charAt(i);
			if (ch == '%' && i + 2 < url.length() && isHex(url.charAt(i + 1)) && isHex(url.charAt(i + 2))) {
				sb.append(ch);
			} else if (ch < 128 && ch > ' ' && ch != '%' && "\"<>\\^`{|}".indexOf(ch) < 0) {
				sb.append(ch);
			} else {
				int end = Character.isHighSurrogate(ch) && i + 1 < url.length() ? i + 2 : i + 1;
				try {
					for (byte b : url.substring(i, end).getBytes("UTF-8")) {
						sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
								.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
					}
				} catch (java.io.UnsupportedEncodingException e) {
					sb.append(ch);
				}
				i = end - 1;
			}
		}
		return sb.toString();
	}

	private static boolean isHex(char ch) {
		return Character.digit(ch, 16) >= 0;
	}
}
