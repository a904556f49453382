package com.garnevex.common.task;

import com.garnevex.common.db.task.DBTask;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on named pools; each pool has one worker thread, so the tasks of a pool (the
 * database writes of "LocalFileTask") run one after another, in order.
 */
public class MyAsyncTaskHandler {

	private static final HashMap<String, ExecutorService> POOLS = new HashMap<String, ExecutorService>();

	public static void execute(String poolName, DBTask task) {
		ExecutorService pool;
		synchronized (POOLS) {
			pool = POOLS.get(poolName);
			if (pool == null) {
				pool = Executors.newSingleThreadExecutor();
				POOLS.put(poolName, pool);
			}
		}
		pool.execute(task);
	}
}
