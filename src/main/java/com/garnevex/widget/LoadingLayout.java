/*
 * Wraps a content view in a FrameLayout that takes its place and layout parameters in the parent.
 * It then inflates a status layer, from a layout the caller supplies, on top of the content. Each
 * show method makes the layer visible with one of the loading, error, empty or custom no-data
 * views, and hides the rest. hide removes the layer so the content beneath shows. isError records
 * whether the error view was the last one shown.
 */
package com.garnevex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnevex.youji.R;

/**
 * 加载布局：在父布局里用一个FrameLayout顶替内容视图的位置（同样的布局参数），内容放在下层，
 * 上层是状态层（加载中、出错点击重试、无数据）。hide() 收起状态层，露出内容。
 * 状态层的样子由子类给出的布局决定，布局里要有 loading_layout_loading、loading_layout_error、
 * loading_layout_empty 三个视图。
 */
public class LoadingLayout {

	/** showError 之后为 true，其它状态为 false */
	public boolean isError;
	/** 无数据时的默认文字，showEmpty 的文字为空时用它 */
	public String no_data;

	private final View backGround;
	private final View loadingView;
	private final View errorView;
	private final TextView emptyView;
	private View noDataView;

	public LoadingLayout(Context context, View contentView, int layoutId) {
		FrameLayout container = new FrameLayout(context);
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			int index = parent.indexOfChild(contentView);
			ViewGroup.LayoutParams params = contentView.getLayoutParams();
			// The index and params are read before removal, so the container lands in the same
			// slot with the same sizing. A content view with no parent is simply wrapped.
			parent.removeViewAt(index);
			parent.addView(container, index, params);
		}
		container.addView(contentView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		backGround = LayoutInflater.from(context).inflate(layoutId, container, false);
		container.addView(backGround);
		loadingView = backGround.findViewById(R.id.loading_layout_loading);
		errorView = backGround.findViewById(R.id.loading_layout_error);
		emptyView = (TextView) backGround.findViewById(R.id.loading_layout_empty);
		no_data = context.getString(R.string.loading_layout_empty);
		showLoading();
	}

	/** 状态层，调用者可改它的背景 */
	public View getBackGround() {
		return backGround;
	}

	public void showLoading() {
		show(loadingView);
	}

	public void showError() {
		show(errorView);
		// This is set after show, because show clears the flag for every state.
		isError = true;
	}

	public void showEmpty(String msg) {
		// Once a custom view has been added, it replaces the text view and msg is ignored.
		if (noDataView != null) {
			show(noDataView);
			return;
		}
		emptyView.setText(TextUtils.isEmpty(msg) ? no_data : msg);
		show(emptyView);
	}

	public void hide() {
		isError = false;
		backGround.setVisibility(View.GONE);
	}

	/** 出错时点击重试 */
	public void setErrorClickListener(View.OnClickListener listener) {
		errorView.setOnClickListener(listener);
	}

	/** 自定义的无数据视图，代替默认的文字 */
	public void addNoDataView(View view) {
		noDataView = view;
		((ViewGroup) backGround).addView(view);
		view.setVisibility(View.GONE);
	}

	private void show(View state) {
		isError = false;
		backGround.setVisibility(View.VISIBLE);
		loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
		errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
		if (noDataView != null) {
			noDataView.setVisibility(state == noDataView ? View.VISIBLE : View.GONE);
		}
	}
}
