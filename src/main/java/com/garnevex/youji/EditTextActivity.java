/*
 * Edits one short text, such as a title or description, over a blurred copy of a picture. The
 * caller passes the initial text, a heading, a picture path and a character limit as intent
 * extras. `initViews` must run before `initData`, because `initData` fills those views, applies
 * the limit and loads the background. The character counter and the bitmap callback are separate
 * objects built with this activity, and the public static accessors give outside code the cursor
 * position, counter format, limit and counter view. OK returns the edited text in the `DES` extra
 * with `RESULT_OK`, and back returns the launching intent with `RESULT_CANCELED`.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.tools.BitmapFilters;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;

import unnamed.CharCountTextWatcher;
import unnamed.TitleBitmapCallback;

/**
 * 说明：
 * 
 * 编辑文本信息
 * 
 */
public class EditTextActivity extends RootActivity implements View.OnClickListener {
	private static final String TAG = "EditTextActivity";

	public static final String DES = "DES";
	public static final String TITLE = "TITLE";
	public static final String PATH = "PATH";
	public static final String DATE_TIME = "DATE_TIME";
	public static final String MAX_LENGTH = "MAX_LENGTH";
	/**
	 * The default limit of 18 is replaced in `initData` by the `MAX_LENGTH` extra, which falls
	 * back to the same 18.
	 */
	private int maxLength = 18;
	private String title;
	private String des;
	private String path;
	private ImageView backgroundImg;
	private ImageView clearImg;
	private ImageView backImg;
	private ImageView okImg;
	private LinearLayout backLayout;
	private LinearLayout okLayout;
	private EditText contentEdit;
	private TextView titleTv;
	private TextView countTv;
	private String dateTime;
	private int cursorPos;
	/**
	 * Empty until `initData` reads it from resources, so anything that reads it before then gets
	 * "".
	 */
	private String countFormat;
	private TextWatcher textWatcher;
	private Bitmap backgroundBitmap = null;

	public EditTextActivity() {
		super();
		cursorPos = 0;
		countFormat = "";
		// The watcher is built here with a reference to this activity and attached to the input in
		// `initViews`.
		textWatcher = new CharCountTextWatcher(this);
		backgroundBitmap = null;
	}

	/**
	 * Returns the stored value, so a caller can assign and use it in one expression.
	 */
	public static int setCursorPos(EditTextActivity activity, int value) {
		activity.cursorPos = value;
		return value;
	}

	public static String getCountFormat(EditTextActivity activity) {
		return activity.countFormat;
	}

	/**
	 * Hands a loaded bitmap to the private `applyBackground`.
	 */
	public static void onBackgroundLoaded(EditTextActivity activity, Bitmap bitmap) {
		activity.applyBackground(bitmap);
	}

	public static int getCursorPos(EditTextActivity activity) {
		return activity.cursorPos;
	}

	public static int getMaxLength(EditTextActivity activity) {
		return activity.maxLength;
	}

	public static TextView getCountTv(EditTextActivity activity) {
		return activity.countTv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_title_activity);
		// Any exception in either step is logged and the activity stays open with whatever setup
		// finished.
		try {
			initViews();
			initData();
		} catch (Exception e) {
			LogManager.e(TAG, "onCreate", e);
		}
	}

	private void initData() {
		dateTime = getIntent().getStringExtra(DATE_TIME);
		maxLength = getIntent().getIntExtra(MAX_LENGTH, 18);
		title = getIntent().getStringExtra(TITLE);
		des = getIntent().getStringExtra(DES);
		path = getIntent().getStringExtra(PATH);
		loadBackground();
		InputFilter[] filters = new InputFilter[1];
		// The `LengthFilter` caps typed input at `maxLength` characters.
		filters[0] = new InputFilter.LengthFilter(maxLength);
		contentEdit.setFilters(filters);
		contentEdit.setText(des);
		titleTv.setText(title);
		// The format takes the current length and the limit, e.g. DES "abc" with a limit of 18
		// gives the arguments 3 and 18.
		countFormat = getResources().getString(R.string.string_off_count);
		// If the `DES` extra is absent, `des` is null and this throws; `onCreate` logs it, and the
		// counter text and cursor move are skipped.
		String countStr = String.format(countFormat, des.length(), maxLength);
		countTv.setText(countStr);
		moveCursorToEnd();
	}

	private void moveCursorToEnd() {
		CharSequence text = contentEdit.getText();
		// `Selection` needs a `Spannable`; an `EditText`'s text normally is one, and the check
		// skips anything else.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	private void initViews() {
		backgroundImg = (ImageView) findViewById(R.id.edit_title_bg_img);
		backImg = (ImageView) findViewById(R.id.edit_title_back_img);
		clearImg = (ImageView) findViewById(R.id.edit_title_clear_img);
		okImg = (ImageView) findViewById(R.id.edit_title_ok_img);
		backLayout = (LinearLayout) findViewById(R.id.edit_title_back_layout);
		okLayout = (LinearLayout) findViewById(R.id.edit_title_ok_layout);
		countTv = (TextView) findViewById(R.id.edit_title_count_tv);
		titleTv = (TextView) findViewById(R.id.edit_title_title_tv);
		contentEdit = (EditText) findViewById(R.id.edit_title_input_edt);

		backImg.setOnClickListener(this);
		okImg.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		okLayout.setOnClickListener(this);
		clearImg.setOnClickListener(this);
		contentEdit.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_title_back_img:
		case R.id.edit_title_back_layout:
			// Cancelling returns the launching intent unchanged.
			setResult(RESULT_CANCELED, getIntent());
			finish();
			hideSoftInput();
			break;

		case R.id.edit_title_ok_img:
		case R.id.edit_title_ok_layout:
			Intent intent = new Intent();
			// The result carries only the edited text, under the same `DES` key used for input.
			intent.putExtra(DES, contentEdit.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
			hideSoftInput();
			break;

		case R.id.edit_title_clear_img:
			contentEdit.setText("");
			break;

		default:
			break;
		}
	}

	protected void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void loadBackground() {
		try {
			// The picture at `path` is requested scaled to the screen width, and the bitmap goes
			// to a callback built with this activity.
			BitmapTools.getBitmapByWidth(path, YoujiApplication.mScreenWidth,
					new TitleBitmapCallback(this));
		} catch (Exception e) {
			LogManager.e(TAG, "getBitmapFromLocal", e);
		}
	}

	private void applyBackground(Bitmap bitmap) {
		if (bitmap != null) {
			try {
				Bitmap tmpBitmap = BitmapFilters.getBlurBitmap(bitmap, 10, 10,
						7);
				// Scales the blurred image to the screen size plus 40 px, then cuts a screen-sized
				// region from (20,20). On a 1080x1920 screen that means a 1120x1960 image with 20
				// px trimmed from each side.
				Bitmap img2 = BitmapTools.zoomImg(tmpBitmap,
						YoujiApplication.mScreenWidth + 40, YoujiApplication.mScreenHeight + 40);
				backgroundBitmap = BitmapTools.cutBitmap(img2, 20, 20,
						YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight);
				backgroundImg.setImageBitmap(backgroundBitmap);
				// The two intermediate bitmaps are freed once the cropped one is shown; only
				// `backgroundBitmap` is kept, and `onDestroy` recycles it.
				tmpBitmap.recycle();
				img2.recycle();
			} catch (Exception e) {
				LogManager.e(TAG, "initBackground", e);
			}
		}
	}

	private void recycleBackground() {
		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
		}
	}

	@Override
	protected void onDestroy() {
		recycleBackground();
		super.onDestroy();
	}
}
