package com.garnevex.common.filetask;

import java.io.File;

/**
 * Deletes a file, or a folder with everything in it when recursive.
 */
public class DelFileTask {

	private final String path;
	private final boolean recursive;

	public DelFileTask(String path, boolean recursive) {
		this.path = path;
		this.recursive = recursive;
	}

	/** Deletes the path that the task was made for; true when it is gone. */
	public boolean delete() {
		return delDir(new File(path));
	}

	/** Deletes the file or folder (its content first when recursive); true when it is gone. */
	public boolean delDir(File file) {
		if (recursive && file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delDir(child);
				}
			}
		}
		return file.delete() || !file.exists();
	}
}
