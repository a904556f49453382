/*
 * Downloads one URL over HTTP into a temporary file in the save folder, then renames it to its
 * final name; run is meant for a worker thread, such as DownUpManager's single-thread executor.
 * The state moves from WAIT to DOWNLOADING, then to FINISHED, NET_ERROR or FILE_ERROR. Each state
 * change, the server's size and throttled progress are posted to the listener through the main
 * looper. The info's sizes are updated along the way, so a listener can read them from the task.
 */
package com.garnevex.common.download.task;

import android.os.Handler;
import android.os.Looper;

import com.garnevex.common.download.itask.ITaskStateChangeListener;
import com.garnevex.common.tools.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download over HTTP into a file. The listener hears the states on the UI thread.
 */
public class DownloadTask implements Runnable {

	/** Added, not started yet. */
	public static final int STATE_WAIT = 1;
	/** Receiving. */
	public static final int STATE_DOWNLOADING = 4;
	/** The server could not be reached or did not send the file. */
	public static final int STATE_NET_ERROR = 32;
	/** Complete: the file is in place under its name. */
	public static final int STATE_FINISHED = 64;
	/** The file could not be written. */
	public static final int STATE_FILE_ERROR = 128;

	private static final String TAG = "DownloadTask";
	/**
	 * Progress is posted at most once per 300 ms, so 8 KB reads on a fast link do not flood the UI
	 * queue; the last count is not posted separately, and FINISHED follows it.
	 */
	private static final long PROGRESS_INTERVAL_MS = 300;

	private final DownloadTaskInfo info;
	private final ITaskStateChangeListener listener;
	/**
	 * Volatile because run writes it on the worker thread while DownUpManager.addTask reads it on
	 * another thread.
	 */
	private volatile int state = STATE_WAIT;

	public DownloadTask(DownloadTaskInfo info, ITaskStateChangeListener listener) {
		this.info = info;
		this.listener = listener;
	}

	public DownloadTaskInfo getDownloadTaskInfo() {
		return info;
	}

	public int getState() {
		return state;
	}

	@Override
	public void run() {
		setState(STATE_DOWNLOADING);
		File dir = new File(info.getSavePath());
		// The body goes to the temporary name first, so the final name only appears once the file
		// is complete.
		File temp = new File(dir, info.getTemporaryName());
		File target = new File(dir, info.getFileName());
		HttpURLConnection connection = null;
		try {
			dir.mkdirs();
			OutputStream out;
			try {
				out = new FileOutputStream(temp);
			} catch (IOException e) {
				LogManager.e(TAG, "open " + temp, e);
				setState(STATE_FILE_ERROR);
				return;
			}
			try {
				connection = (HttpURLConnection) new URL(info.getDownUrl()).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(30000);
				// Any status other than 200, even another 2xx, counts as a net error; the temp
				// file just opened is closed and removed.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					LogManager.e(TAG, info.getDownUrl() + " answered " + connection.getResponseCode());
					out.close();
					temp.delete();
					setState(STATE_NET_ERROR);
					return;
				}
				long total = connection.getContentLengthLong();
				if (total > 0) {
					info.setFileSize(total);
					post(new Runnable() {
						public void run() {
							listener.updateDatabase(info.getFileSize());
						}
					});
				}
				// Resets the count so that a rerun with the same info starts from zero.
				info.setDownloadedSize(0);
				// copy returns false only after it has set FILE_ERROR itself, so here only the
				// temp file is removed.
				if (!copy(connection.getInputStream(), out)) {
					temp.delete();
					return;
				}
			} catch (IOException e) {
				LogManager.e(TAG, "download " + info.getDownUrl(), e);
				closeQuietly(out);
				temp.delete();
				setState(STATE_NET_ERROR);
				return;
			}
			// Removes any old file first so the rename does not meet an existing target.
			target.delete();
			if (!temp.renameTo(target)) {
				setState(STATE_FILE_ERROR);
				return;
			}
			// For example, with no Content-Length and 5,000 bytes received, fileSize becomes 5000.
			if (info.getFileSize() <= 0) {
				info.setFileSize(info.getDownloadedSize());
			}
			setState(STATE_FINISHED);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Copies the body into the file; a failed write sets STATE_FILE_ERROR and returns false. */
	private boolean copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		long lastProgress = 0;
		try {
			int n;
			// A failed read throws to run, which reports NET_ERROR; only a failed write counts as
			// a file error.
			while ((n = in.read(buffer)) != -1) {
				try {
					out.write(buffer, 0, n);
				} catch (IOException e) {
					LogManager.e(TAG, "write " + info.getTemporaryName(), e);
					setState(STATE_FILE_ERROR);
					return false;
				}
				info.setDownloadedSize(info.getDownloadedSize() + n);
				long now = System.currentTimeMillis();
				if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
					lastProgress = now;
					final long progress = info.getDownloadedSize();
					post(new Runnable() {
						public void run() {
							listener.onProgressUpdate(progress);
						}
					});
				}
			}
		} finally {
			// Both streams close on every exit, including the false return and a read exception.
			in.close();
			closeQuietly(out);
		}
		return true;
	}

	/**
	 * The state is stored before the post, so getState already shows it when the listener runs.
	 */
	private void setState(final int newState) {
		state = newState;
		post(new Runnable() {
			public void run() {
				listener.OnTaskStateChanged(newState);
			}
		});
	}

	/**
	 * With a null listener nothing is posted, but the state and sizes are still updated.
	 */
	private void post(Runnable r) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	private static void closeQuietly(OutputStream out) {
		try {
			out.close();
		} catch (IOException e) {
			// nothing left to write
		}
	}
}
