/*
 * Adds a footer to a ListView and drives paged loading through five states. It takes over the
 * list's scroll listener and forwards events to any listener passed to its own
 * setOnScrollListener. It calls onLoad when the last row shows while another page is expected, or
 * when the footer is tapped after an error. The caller reports each load through setResultSize or
 * showNetError, and these decide whether loading can trigger again. setState keeps the footer's
 * visibility, spinner and text in line with the state.
 */
package com.garnevex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevex.youji.R;

/**
 * 列表底部加载更多：给ListView加一个底部（正在加载 / 已全部加载 / 加载失败点击重试），
 * 并接管它的滚动监听。上一页满 pageSize 条时，滚到最后一行就调用一次 onLoad，
 * 直到 setResultSize 或 showNetError 报告这次加载的结果。
 */
public class ListFootLoadHelper implements AbsListView.OnScrollListener, View.OnClickListener {

	public interface OnFootLoading {
		void onLoad();
	}

	/** 全部加载完后是否显示“已经全部加载完了”，否则收起底部 */
	public boolean isHasFullFooter;

	// 还没有结果，底部不显示
	private static final int STATE_NONE = 0;
	// 还有下一页
	private static final int STATE_MORE = 1;
	private static final int STATE_LOADING = 2;
	private static final int STATE_ERROR = 3;
	// 已全部加载
	private static final int STATE_END = 4;

	private final ListView listView;
	private final int pageSize;
	private final View footContent;
	private final View footProgress;
	private final TextView footText;
	private OnFootLoading onLoadListener;
	private AbsListView.OnScrollListener onScrollListener;
	private int state = STATE_NONE;
	private int totalSize;

	public ListFootLoadHelper(ListView listView, int pageSize) {
		this.listView = listView;
		this.pageSize = pageSize;
		View footView = LayoutInflater.from(listView.getContext()).inflate(R.layout.list_foot_bar, listView, false);
		footContent = footView.findViewById(R.id.list_foot_content);
		footProgress = footView.findViewById(R.id.list_foot_progress);
		footText = (TextView) footView.findViewById(R.id.list_foot_text);
		footContent.setOnClickListener(this);
		// The footer is added as not selectable and with no data. The next line replaces the
		// list's only scroll listener, so other scroll listeners must be passed through this
		// class.
		listView.addFooterView(footView, null, false);
		listView.setOnScrollListener(this);
		setState(STATE_NONE);
	}

	public void setOnLoadListener(OnFootLoading listener) {
		this.onLoadListener = listener;
	}

	/** 列表的滚动监听由本类占用，其它滚动监听经这里转交 */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.onScrollListener = listener;
	}

	/** 上一页返回的条数，不足一页（或已到总数）即全部加载完 */
	public void setResultSize(int size) {
		// Loading ends when the page was short, such as 7 rows with pageSize 10. It also ends when
		// a known total is reached: totalSize 25 with 25 data rows ends even after a full page,
		// and the count excludes headers and footers.
		boolean end = size < pageSize || (totalSize > 0 && getLoadedCount() >= totalSize);
		setState(end ? STATE_END : STATE_MORE);
	}

	/** 总条数（如评论数），加载到这么多条就不再加载 */
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void showNetError() {
		setState(STATE_ERROR);
	}

	public void showLoadedTotal() {
		setState(STATE_END);
	}

	@Override
	public void onClick(View v) {
		// 加载失败，点击重试
		if (state == STATE_ERROR) {
			load();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// 最后一行（底部）露出来了
		if (state == STATE_MORE && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			load();
		}
	}

	private void load() {
		// The state changes before the callback, so a result that onLoad reports synchronously is
		// not overwritten.
		setState(STATE_LOADING);
		if (onLoadListener != null) {
			onLoadListener.onLoad();
		}
	}

	private int getLoadedCount() {
		ListAdapter adapter = listView.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
	}

	private void setState(int state) {
		this.state = state;
		// The footer stays hidden in NONE, and in END unless isHasFullFooter is set. The spinner
		// shows only while more is expected or loading.
		boolean shown = state == STATE_MORE || state == STATE_LOADING || state == STATE_ERROR
				|| (state == STATE_END && isHasFullFooter);
		footContent.setVisibility(shown ? View.VISIBLE : View.GONE);
		footProgress.setVisibility(state == STATE_MORE || state == STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == STATE_ERROR) {
			footText.setText(R.string.list_foot_error);
		} else if (state == STATE_END) {
			footText.setText(R.string.list_foot_end);
		} else {
			footText.setText(R.string.list_foot_loading);
		}
	}
}
