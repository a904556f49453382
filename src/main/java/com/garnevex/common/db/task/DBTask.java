package com.garnevex.common.db.task;

import android.os.Handler;
import android.os.Looper;

import com.garnevex.common.tools.LogManager;

/**
 * A piece of database or file work that runs off the UI thread
 * (MyAsyncTaskHandler.execute(pool, task)); its result reaches the listener on the UI thread.
 */
public abstract class DBTask implements Runnable {

	public interface IDbListener {
		void onResult(Object result);
	}

	private IDbListener listener;

	public void setListener(IDbListener listener) {
		this.listener = listener;
	}

	/** The work itself, on a worker thread; the value returned is the listener's result. */
	protected abstract Object doInBackground();

	@Override
	public final void run() {
		Object result = null;
		try {
			result = doInBackground();
		} catch (Exception e) {
			LogManager.e("DBTask", getClass().getSimpleName(), e);
		}
		final Object answer = result;
		final IDbListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					l.onResult(answer);
				}
			});
		}
	}
}
