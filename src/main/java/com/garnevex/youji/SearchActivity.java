/*
 * Search screen with a keyword field above a container holding two stacked fragments: a search
 * fragment with history and a result fragment. Only one of them is shown at a time. A search from
 * the button, or through the listener classes that get startSearchFromInput, trims the input and
 * passes it to gotoResultFragment. That method fills the field, hides the keyboard, starts the
 * result search and swaps the visible fragment. Going back from results, by the back key or the
 * title back view, shows the search fragment again, reloads its history and clears the field;
 * otherwise the screen closes.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.youji.fragment.SearchFragment;
import com.garnevex.youji.fragment.SearchResultFragment;

import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;

public class SearchActivity extends RootFragmentActivity implements View.OnClickListener {
	private SearchFragment searchFragment;
	private SearchResultFragment resultFragment;
	private FrameLayout fragmentContainer;
	private TextView backButton;
	private TextView searchButton;
	private EditText keywordInput;
	private ImageView clearButton;

	/**
	 * Public key constant; nothing in this class reads it.
	 */
	public static final String KEY_WORD = "key_word";

	// Accessors used by the listener classes
	public static ImageView getClearButton(SearchActivity activity) {
		return activity.clearButton;
	}

	public static void startSearchFromInput(SearchActivity activity) {
		activity.searchFromInput();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		initFragments();
	}
	
	public static void start(Context c) {
		Intent intent = new Intent(c, SearchActivity.class);
		c.startActivity(intent);
	}

	private void initFragments() {
		// Fragments are looked up by tag first, so instances restored after recreation are reused
		// rather than added twice.
		resultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
		if (resultFragment == null) {
			resultFragment = new SearchResultFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, resultFragment, "result").commit();
		}
		searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
		if (searchFragment == null) {
			searchFragment = new SearchFragment();
			// The result fragment is hidden in the same transaction, so the search fragment is the
			// one first shown.
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, searchFragment, "search").hide(resultFragment).commit();
		}
	}

	/**
	 * Puts the selection at the text length so the cursor sits after the text; nothing happens
	 * when the text is not Spannable.
	 */
	private void moveCursorToEnd() {
		CharSequence text = keywordInput.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	private void initViews() {
		fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
		backButton = (TextView) findViewById(R.id.back_tv);
		searchButton = (TextView) findViewById(R.id.search_button);
		keywordInput = (EditText) findViewById(R.id.input_key_word);
		clearButton = (ImageView) findViewById(R.id.button_clear);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		keywordInput.addTextChangedListener(new SearchTextWatcher(this));
		keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	}
	

	public void gotoResultFragment(String key) {
		// key must be non-null. An empty key only shows a toast and leaves the fragments
		// unchanged; whitespace-only input arrives here empty because searchFromInput trims it.
		if (key.equals("")) {
			Toast.makeText(SearchActivity.this, R.string.search_no_input_tip, Toast.LENGTH_SHORT).show();
		} else {
			keywordInput.setText(key);
			moveCursorToEnd();
			hideSoftInput();
			resultFragment.setKeyword(key);
			resultFragment.startSearch();
			// The fragments are swapped only after the result fragment has its keyword and has
			// started searching.
			getSupportFragmentManager().beginTransaction().show(resultFragment).hide(searchFragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void searchFromInput() {
		String inputKey = keywordInput.getText().toString().trim();
		gotoResultFragment(inputKey);
	}

	@Override
	public void onBackPressed() {
		// A visible result fragment means back returns to the search view rather than leaving the
		// screen.
		if (resultFragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().show(searchFragment).hide(resultFragment).commit();
			searchFragment.loadHistory();
			keywordInput.setText("");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title back view goes through closeResults, which calls finish instead of
		// super.onBackPressed when no results are shown.
		case R.id.back_tv:
			closeResults();
			break;
		case R.id.button_clear:
			keywordInput.setText("");
			break;
		case R.id.search_button:
			searchFromInput();
			break;

		default:
			break;
		}
	}

	private void closeResults() {
		if (resultFragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().show(searchFragment).hide(resultFragment).commit();
			searchFragment.loadHistory();
			keywordInput.setText("");
		} else {
			finish();
		}
	}

}
