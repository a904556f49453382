package com.garnevex.common.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.filetask.DelFileTask;
import com.garnevex.common.tools.BitmapFilters;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.Cpu;
import com.garnevex.common.tools.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File work off the UI thread; each call's result reaches its listener (which may be null) on the
 * UI thread. Image bounds of 0 mean "no bound on that side"; degree turns the picture clockwise.
 */
public class FileManager {

	private static final String TAG = "FileManager";

	/** The work of one call, and the result that the listener gets when it throws. */
	private abstract static class Job {
		final Object failed;

		Job(Object failed) {
			this.failed = failed;
		}

		abstract Object run() throws Exception;
	}

	/** The picture, turned by degree and scaled down to fit w x h; null if unreadable. */
	public static void loadImgFormLocal(final String path, final int w, final int h, final int degree,
			OnFileOperateListener l) {
		run(path, l, new Job(null) {
			Object run() {
				return loadBitmap(path, w, h, degree);
			}
		});
	}

	/** As loadImgFormLocal, at a quarter of the size and blurred, for backgrounds. */
	public static void getBlurBitmapFormLocal(final String path, final int w, final int h, final int degree,
			OnFileOperateListener l) {
		run(path, l, new Job(null) {
			Object run() {
				return BitmapFilters.getBlurBitmap(loadBitmap(path, w / 4, h / 4, degree), 4, 4, 3);
			}
		});
	}

	/** The picture as it is; a compiled nine-patch keeps its chunk. */
	public static void readImg(final String path, OnFileOperateListener l) {
		run(path, l, new Job(null) {
			Object run() {
				return BitmapFactory.decodeFile(path);
			}
		});
	}

	/** The file's text (UTF-8); null if unreadable. */
	public static void readFile(final String path, OnFileOperateListener l) {
		run(path, l, new Job(null) {
			Object run() throws Exception {
				return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
			}
		});
	}

	/** Writes the file (and its folders), replacing it: 1 done, 0 failed. */
	public static void createFile(final String path, final byte[] data, OnFileOperateListener l) {
		run(path, l, new Job(0) {
			Object run() throws Exception {
				File file = new File(path);
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					out.write(data);
				}
				return 1;
			}
		});
	}

	public static void delFile(String path, OnFileOperateListener l) {
		delFile(path, false, l);
	}

	/** Deletes the file, or the folder with its content when recursive: 1 when it is gone. */
	public static void delFile(final String path, final boolean recursive, OnFileOperateListener l) {
		run(path, l, new Job(0) {
			Object run() {
				return new DelFileTask(path, recursive).delete() ? 1 : 0;
			}
		});
	}

	/** Saves the bitmap as dir/fileName (PNG when it has transparency, else JPEG): 1 done, 0 failed. */
	public static void saveBitmap(final String dir, final String fileName, final Bitmap bitmap,
			OnFileOperateListener l) {
		final String path = dir + "/" + fileName;
		run(path, l, new Job(0) {
			Object run() throws Exception {
				new File(dir).mkdirs();
				try (OutputStream out = new FileOutputStream(path)) {
					boolean png = bitmap.hasAlpha();
					return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out) ? 1 : 0;
				}
			}
		});
	}

	public static boolean reNameFile(String from, String to) {
		return new File(from).renameTo(new File(to));
	}

	/** Fills the Cpu's type and frequency, then calls back with it. */
	public static void readCpu(OnFileOperateListener l) {
		run(null, l, new Job(null) {
			Object run() {
				Cpu.getCpuInstance().readCpu();
				return Cpu.getCpuInstance();
			}
		});
	}

	private static Bitmap loadBitmap(String path, int w, int h, int degree) {
		boolean turned = degree % 180 != 0;
		Bitmap bitmap = BitmapTools.decodeFile(path, turned ? h : w, turned ? w : h);
		return BitmapTools.fitIn(BitmapTools.rotate(bitmap, degree), w, h);
	}

	private static void run(final String path, final OnFileOperateListener l, final Job job) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Object result;
				try {
					result = job.run();
				} catch (Throwable e) {
					LogManager.e(TAG, path + " " + e);
					result = job.failed;
				}
				final Object answer = result;
				if (l != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							l.OnResult(path, answer);
						}
					});
				}
			}
		});
	}
}
