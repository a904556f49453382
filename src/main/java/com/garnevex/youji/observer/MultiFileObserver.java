/*
 * Watches a directory tree for file events with one PathFileObserver per directory, and removes
 * deleted photos from the album through AlbumTools. startWatching walks the tree from mPath and
 * builds the observer list. stopWatching stops that list and drops it. Whether mObservers is null
 * is what marks the watch as off or on. Each PathFileObserver is built with this instance, and
 * onEvent here acts only on DELETE.
 */
package com.garnevex.youji.observer;

import android.os.FileObserver;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.tools.AlbumTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.PathFileObserver;

/**
 * 监听一个目录及其所有子目录(FileObserver 只监听一层, 这里每个目录一个 PathFileObserver), 删除的照片从相册中去掉
 */
public class MultiFileObserver extends FileObserver {
	private static final String TAG = "MultiFileObserver";
	private final String mPath;
	private final int mMask;
	private List<PathFileObserver> mObservers;

	public MultiFileObserver(String path, int mask) {
		super(path, mask);
		mPath = path;
		mMask = mask;
	}

	@Override
	public void startWatching() {
		// A second call while watching does nothing. stopWatching must run first, and the next
		// start then rescans the tree, so it also finds directories made since.
		if (mObservers != null) {
			return;
		}
		mObservers = new ArrayList<PathFileObserver>();
		// The walk is depth-first with an explicit stack. The root gets its own observer too,
		// because the inherited watch on mPath is not started here.
		Stack<String> stack = new Stack<String>();
		stack.push(mPath);
		while (!stack.isEmpty()) {
			String parent = stack.pop();
			mObservers.add(new PathFileObserver(this, parent, mMask));
			File[] files = new File(parent).listFiles();
			// listFiles returns null for unreadable paths or non-directories; such a node keeps
			// its observer but adds no children.
			if (files == null) {
				continue;
			}
			for (File file : files) {
				// Hidden directories, whose names start with a dot, are skipped along with
				// everything below them.
				if (file.isDirectory() && !file.getName().startsWith(".")) {
					stack.push(file.getPath());
				}
			}
		}
		// Observers start only after the whole tree has been collected.
		for (PathFileObserver observer : mObservers) {
			observer.startWatching();
		}
	}

	@Override
	public void stopWatching() {
		if (mObservers == null) {
			return;
		}
		for (PathFileObserver observer : mObservers) {
			observer.stopWatching();
		}
		mObservers.clear();
		mObservers = null;
	}

	@Override
	public void onEvent(int event, String path) {
		LogManager.d(TAG, "event=" + event + " path=" + path);
		// event is a bit mask, so DELETE is tested as a bit; events with other bits are only
		// logged.
		if ((event & FileObserver.DELETE) != 0) {
			AlbumTools.delPhotos(path);
		}
	}
}
