package com.garnevex.common.filetask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip into a folder off the UI thread, then reports Integer 1 (done) or 0 (failed) to
 * the listener on the UI thread. With deleteZip the zip goes once it is unpacked, so a zip still
 * lying in a template folder means that folder was never unpacked (TempleteUpdateTools).
 */
public class UNZipFileTask {

	private final String zipPath;
	private final String destDir;
	private final boolean deleteZip;
	private OnFileOperateListener listener;

	public UNZipFileTask(String zipPath, String destDir, boolean deleteZip) {
		this.zipPath = zipPath;
		this.destDir = destDir;
		this.deleteZip = deleteZip;
	}

	public void setFileOperateListener(OnFileOperateListener listener) {
		this.listener = listener;
	}

	/** Starts the unzip. */
	public void doSomeThing() {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final int result = unzip() ? 1 : 0;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.OnResult(zipPath, result);
						}
					}
				});
			}
		});
	}

	private boolean unzip() {
		try (ZipFile zip = new ZipFile(zipPath)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			byte[] buffer = new byte[8192];
			String destPath = new File(destDir).getCanonicalPath();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(destDir, entry.getName());
				String targetPath = target.getCanonicalPath();
				if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
					throw new IOException("zip entry outside destination: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				}
			}
		} catch (Exception e) {
			LogManager.e("UNZipFileTask", "unzip " + zipPath, e);
			return false;
		}
		if (deleteZip) {
			new File(zipPath).delete();
		}
		return true;
	}
}
