package com.garnevex.common.observable;

/**
 * Told by NetMonitor each time the connection changes.
 */
public abstract class NetObserver {

	public abstract void notify(NetAction action);

	public static class NetAction {
		private final boolean available;

		public NetAction(boolean available) {
			this.available = available;
		}

		public boolean isAvailable() {
			return available;
		}
	}
}
