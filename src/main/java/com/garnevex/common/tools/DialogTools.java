/*
 * Builds dialogs with AlertDialog.Builder and returns them unshown, so the caller decides when to
 * show them. The message and custom-view dialogs share addButtons. It puts the first label in the
 * positive slot, the second in the neutral slot and the third in the negative slot. Each button
 * gets a ButtonListener that remembers its BUTTON constant. The progress dialog shows a spinner
 * with no count and reports cancelling through the given listener.
 */
package com.garnevex.common.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The app's dialogs. Up to three buttons; a null label leaves its button out. A click closes the
 * dialog and reports the button as BUTTON1 (-5), BUTTON2 (-6) or BUTTON3 (-7).
 */
public class DialogTools {

	/**
	 * These values differ from the platform's which ids (positive is -1), so a listener should
	 * test the button argument, not which.
	 */
	public static final int BUTTON1 = -5;
	public static final int BUTTON2 = -6;
	public static final int BUTTON3 = -7;

	public interface DialogOnClickListener {
		/** button is BUTTON1, BUTTON2 or BUTTON3; which is the platform's own button id. */
		void onDialogClick(DialogInterface dialog, int which, int button);
	}

	public static Dialog getMessageDialog(Context context, String title, String message, String button1,
			String button2, String button3, DialogOnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		addButtons(builder, button1, button2, button3, listener);
		return builder.create();
	}

	/** A dialog around the caller's own view; icon -1 means none. */
	public static Dialog getCustomDialog(Activity activity, String title, int icon, View view, String button1,
			String button2, String button3, DialogOnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (title != null) {
			builder.setTitle(title);
		}
		if (icon != -1) {
			builder.setIcon(icon);
		}
		builder.setView(view);
		addButtons(builder, button1, button2, button3, listener);
		return builder.create();
	}

	public static ProgressDialog getProgressDialog(Context context, String title, String message,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog dialog = new ProgressDialog(context);
		if (title != null) {
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		// A null cancelListener leaves cancelling without a callback.
		dialog.setOnCancelListener(cancelListener);
		return dialog;
	}

	private static void addButtons(AlertDialog.Builder builder, String button1, String button2, String button3,
			DialogOnClickListener listener) {
		if (button1 != null) {
			builder.setPositiveButton(button1, new ButtonListener(listener, BUTTON1));
		}
		if (button2 != null) {
			builder.setNeutralButton(button2, new ButtonListener(listener, BUTTON2));
		}
		if (button3 != null) {
			builder.setNegativeButton(button3, new ButtonListener(listener, BUTTON3));
		}
	}

	/**
	 * Ties one button to its BUTTON constant, so a single listener can serve all three buttons.
	 */
	private static class ButtonListener implements DialogInterface.OnClickListener {
		private final DialogOnClickListener listener;
		private final int button;

		ButtonListener(DialogOnClickListener listener, int button) {
			this.listener = listener;
			this.button = button;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// With a null listener the click still closes the dialog; only the report is skipped.
			if (listener != null) {
				listener.onDialogClick(dialog, which, button);
			}
		}
	}
}
