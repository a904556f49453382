package com.garnevex.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

public class ShortcutTools {

	/**
	 * Asks the launcher for a home-screen shortcut that starts target; duplicate false keeps the
	 * launcher from adding a second one on the next start.
	 */
	public static void createShortcut(Activity activity, int nameRes, int iconRes, Class<?> target) {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(activity, target);

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
		shortcut.putExtra("duplicate", false);
		Parcelable icon = Intent.ShortcutIconResource.fromContext(activity, iconRes);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		activity.sendBroadcast(shortcut);
	}
}
