/*
 * Each name maps to one fixed pool of four daemon threads. The pool is created on the first
 * getExecutor call for that name, and later calls return the same pool. The method's class lock
 * guards the shared map, so two first calls with one name still create a single pool.
 */
package com.garnevex.common.pool;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named pools of background threads, made on first use.
 */
public class ThreadPoolManager {
	private static final int THREADS = 4;
	private static final HashMap<String, ExecutorService> POOLS = new HashMap<String, ExecutorService>();

	public static synchronized Executor getExecutor(final String name) {
		ExecutorService pool = POOLS.get(name);
		if (pool == null) {
			pool = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
				private final AtomicInteger count = new AtomicInteger();

				@Override
				public Thread newThread(Runnable r) {
					// The counter starts at 1, so the first worker of pool "x" is named "x-1".
					Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
					// Daemon threads never keep the process alive on their own.
					thread.setDaemon(true);
					return thread;
				}
			});
			POOLS.put(name, pool);
		}
		return pool;
	}
}
