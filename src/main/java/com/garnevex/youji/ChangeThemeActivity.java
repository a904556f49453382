/*
 * Lets the user pick an album theme from a grid and returns the choice to the caller. The grid's
 * ThemeAdapter gets its themes from AlbumTools and its starting selection from the "typeSid"
 * extra, which is -1 when absent. ThemeItemClickListener is given that same adapter. Tapping
 * title_next reports the adapter's mAlbumTypeSid, while title_back goes to
 * ChangeThemeCloseListener. An optional "face" extra names a local image that is loaded at screen
 * size with BlurBackgroundListener.
 */
package com.garnevex.youji;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garnevex.common.file.FileManager;
import com.garnevex.youji.adapter.ThemeAdapter;
import com.garnevex.youji.tools.AlbumTools;

import unnamed.BlurBackgroundListener;
import unnamed.ChangeThemeCloseListener;
import unnamed.ThemeItemClickListener;

public class ChangeThemeActivity extends RootActivity implements View.OnClickListener {

	private View container;
	private GridView themeGrid;
	
	/**
	 * Gives the helper listeners access to the private container view.
	 */
	public static View getContainer(ChangeThemeActivity activity) 
	{
		return activity.container;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_theme);
		
		initViews();
		loadFaceFromIntent();
	}

	private void loadFaceFromIntent() 
	{
		String urlString = getIntent().getStringExtra("face");
		if (urlString != null) 
		{
			loadFaceImage(urlString);
		}
	}

	@SuppressLint("NewApi")
	private void loadFaceImage(String filePath) 
	{
		try 
		{
			// Any exception from the load is swallowed, so the layout's own background stays.
			FileManager.loadImgFormLocal(filePath, 
					YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight, 0,
					new BlurBackgroundListener(this));
			
		} catch (Exception e) 
		{
		}
	}

	
	private void initViews() 
	{
		container = findViewById(R.id.container);
		themeGrid = ((GridView) findViewById(R.id.baseGridView));

		TextView title = (TextView) findViewById(R.id.page_title);

		title.setText(R.string.theme);
		findViewById(R.id.title_back).setOnClickListener(new ChangeThemeCloseListener(this));
		findViewById(R.id.title_next).setOnClickListener(this);

		ThemeAdapter adapter = new ThemeAdapter(this, AlbumTools.getThemes(),
				getIntent().getIntExtra("typeSid", -1));
		
		themeGrid.setAdapter(adapter);
		themeGrid.setOnItemClickListener(new ThemeItemClickListener(this, adapter));
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.title_next:
            Intent intent = new Intent();
			ThemeAdapter adapter = (ThemeAdapter) themeGrid.getAdapter();
			// Only a real selection (not -1) sets RESULT_OK (-1) with "typeSid". Otherwise the
			// activity finishes with no result set, which the caller sees as canceled.
			if (adapter != null 
					&& adapter.mAlbumTypeSid != -1) 
			{
				intent.putExtra("typeSid", adapter.mAlbumTypeSid);
				setResult(-1, intent);
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	

}
