/*
 * Checks the failure results that the unzip task and the download manager report, against a local
 * HTTP server that is started before each test and stopped after it. The unzip and download
 * helpers each register a listener that records what it is told and then start the job. They then
 * pump the main looper through waitFor until a result arrives or ten seconds pass. For downloads,
 * only the last state reported is returned, once it has reached 32 or more.
 */
package com.garnevex.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnevex.common.download.DownUpManager;
import com.garnevex.common.download.itask.ITaskStateChangeListener;
import com.garnevex.common.download.task.DownloadTaskInfo;
import com.garnevex.common.filetask.UNZipFileTask;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A server that has no file: it answers 404. */
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which the test reads back through getAddress;
		// no context is created on the server, so every request is answered 404.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
	}

	@After
	public void stop() {
		// A delay of 0 closes the server at once, without waiting for exchanges still in progress.
		server.stop(0);
	}

	/** A broken template or launch pack reports 0, so it is not shown. */
	@Test
	public void aBrokenZipReportsFailure() throws Exception {
		File broken = tmp.newFile("broken.zip");
		// Plain text that is not a zip archive at all.
		Files.write(broken.toPath(), "no zip".getBytes(StandardCharsets.UTF_8));
		assertEquals(0, unzip(broken, tmp.newFolder("templete_file_5")));
	}

	/**
	 * The listeners unpack on 64 and wipe the folder on 32 and 128: a missing file ends in 32, an
	 * unwritable folder in 128.
	 */
	@Test
	public void aFailedDownloadEndsInTheErrorStatesTheListenersRead() throws Exception {
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		assertEquals(32, download(base + "/missing.zip", tmp.newFolder("launch_file").getPath()));
		// tmp.newFile creates a regular file, and that file is given as the save path where a
		// folder is expected.
		assertEquals(128, download(base + "/pack.zip", tmp.newFile("plain").getPath()));
	}

	/** What the unzip of the file reports. */
	private static Object unzip(File zip, File dir) {
		// The listener only appends, and waitFor returns once an entry exists, so just the first
		// result is read.
		final List<Object> results = new ArrayList<Object>();
		UNZipFileTask task = new UNZipFileTask(zip.getPath(), dir.getPath(), true);
		task.setFileOperateListener(new OnFileOperateListener() {
			public void OnResult(String path, Object result) {
				results.add(result);
			}
		});
		task.doSomeThing();
		waitFor(() -> !results.isEmpty());
		return results.get(0);
	}

	/** The last state a download of the URL reports. */
	private static int download(String url, String savePath) {
		// A one-element array, so that the anonymous listener can overwrite the latest state from
		// inside the callback.
		final int[] last = { 0 };
		DownloadTaskInfo info = new DownloadTaskInfo();
		info.setDownUrl(url);
		info.setFileName("launch_file_3.zip");
		info.setTemporaryName("launch_file_3_zip.temp");
		info.setSavePath(savePath);
		DownUpManager.getInstance("download").addTask(info, new ITaskStateChangeListener() {
			public void OnTaskStateChanged(int state) {
				last[0] = state;
			}

			public void onProgressUpdate(long progress) {
			}

			public void updateDatabase(long fileSize) {
			}
		});
		// The same named manager instance is used for adding and starting, and the task is started
		// by the URL it was added with.
		DownUpManager.getInstance("download").startTask(url);
		// States below 32 count as still running; the first state at 32 or above ends the wait.
		waitFor(() -> last[0] >= 32);
		return last[0];
	}

	private static void waitFor(java.util.function.BooleanSupplier done) {
		// Deadline of ten seconds from now; the loop below checks both the condition and the
		// clock.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Robolectric keeps the main looper paused, so callbacks posted to it only run when it
			// is idled here; the short sleep gives work on other threads time to advance.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// Restores the interrupt flag, which the catch clears, so the interrupt is not
				// lost.
				Thread.currentThread().interrupt();
			}
		}
		// Reached also when the deadline passed, so the condition is checked once more and a miss
		// fails with "timed out".
		assertTrue("timed out", done.getAsBoolean());
	}
}
