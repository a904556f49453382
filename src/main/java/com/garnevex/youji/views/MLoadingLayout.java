/*
 * LoadingLayout subclass that wraps the given content view and supplies R.layout.loading_layout as
 * its state layer.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.view.View;

import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.R;

/**
 * 本应用的加载布局：状态层用 loading_layout（LoadingView 转圈、出错点击重试、无数据文字）
 */
public class MLoadingLayout extends LoadingLayout {

	public MLoadingLayout(Context context, View contentView) {
		super(context, contentView, R.layout.loading_layout);
	}
}
