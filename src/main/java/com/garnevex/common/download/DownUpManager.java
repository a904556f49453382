package com.garnevex.common.download;

import com.garnevex.common.download.itask.ITaskStateChangeListener;
import com.garnevex.common.download.task.DownloadTask;
import com.garnevex.common.download.task.DownloadTaskInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named download queues ("download"); each runs its tasks one at a time. Tasks are known by their
 * URL and stay known after they end, so a listener can read the finished task's sizes.
 */
public class DownUpManager {

	private static final HashMap<String, DownUpManager> MANAGERS = new HashMap<String, DownUpManager>();

	private final HashMap<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
	/** The tasks handed to the executor, so a second startTask does not run one twice. */
	private final HashSet<DownloadTask> started = new HashSet<DownloadTask>();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static synchronized DownUpManager getInstance(String name) {
		DownUpManager manager = MANAGERS.get(name);
		if (manager == null) {
			manager = new DownUpManager();
			MANAGERS.put(name, manager);
		}
		return manager;
	}

	/** Adds the download; a URL that is already waiting or downloading keeps its task. */
	public synchronized void addTask(DownloadTaskInfo info, ITaskStateChangeListener listener) {
		DownloadTask old = tasks.get(info.getDownUrl());
		if (old != null && (old.getState() == DownloadTask.STATE_WAIT || old.getState() == DownloadTask.STATE_DOWNLOADING)) {
			return;
		}
		tasks.put(info.getDownUrl(), new DownloadTask(info, listener));
	}

	/** Queues the added download of the URL, unless it already ran or runs. */
	public synchronized void startTask(String downUrl) {
		DownloadTask task = tasks.get(downUrl);
		if (task != null && started.add(task)) {
			executor.execute(task);
		}
	}

	public synchronized DownloadTask getTask(String downUrl) {
		return tasks.get(downUrl);
	}
}
