/*
 * Scrollable tab bar tied to a ViewPager. setViewPager fills tabsContainer with one tab per page,
 * taken from the adapter when it is a ViewTabProvider or built as a TextView with the page title
 * otherwise. It installs TabStripPageChangeListener on the pager and a TabClickListener on each
 * tab. onDraw paints an underline, an indicator placed by currentPosition and
 * currentPositionOffset, and dividers. Public fields such as currentPosition and selectedPosition
 * are open to those helpers, which are built with this strip. Style setters only store values;
 * they reach the tabs on the next updateTabStyles call and the drawing on the next draw.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.SavedStateCreator;
import unnamed.TabClickListener;
import unnamed.TabStripInitialScrollListener;
import unnamed.TabStripPageChangeListener;

/**
 * ViewPager 上方的标签栏：每页一个标签（适配器实现 ViewTabProvider 时用它给的视图，否则用页标题），
 * 指示条跟着翻页移动，点标签翻到那一页，翻页后选中的标签换颜色。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	public interface ViewTabProvider {
		View getPageView(int position);

		int select(View tab, int position, boolean selected);

		void onTabItemClick(View tab, int position);
	}

	/**
	 * The only child of the scroll view; tabs are its children in page order, so child i is the
	 * tab for page i.
	 */
	public LinearLayout tabsContainer;
	public ViewPager pager;
	public ViewPager.OnPageChangeListener delegatePageListener;
	public ViewTabProvider viewTabProvider;
	public int currentPosition;
	public float currentPositionOffset;
	public int selectedPosition;
	// 点标签翻页时是否有动画
	public boolean isSmooth;
	// 为 true 时不跟随手指滑动，停下后才对齐
	public boolean mSnap;
	// 指示条只和标签文字一样宽
	public boolean isWrapText;

	/**
	 * Copied from the adapter in setViewPager. onDraw, updateTabStyles and scrollToChild all treat
	 * it as the number of children.
	 */
	private int tabCount;
	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF indicatorRect = new RectF();
	private boolean shouldExpand;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	/**
	 * Space kept to the left of the target tab when scrolling; the constructor sets it to 52 dp.
	 */
	private int scrollOffset;
	private int indicatorHeight;
	private int indicatorRidio;
	private int indicatorPaddingBottom;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	private int tabTextSize;
	private int tabTextColor = 0xFF666666;
	private int selectedTabTextColor = 0xFF666666;
	private int tabBackgroundResId;
	/**
	 * Last target passed to scrollTo, used to skip repeating the same scroll.
	 */
	private int lastScrollX;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport lets tabsContainer stretch to the full width when the tabs are narrower
		// than the strip, which expanded tabs rely on.
		setFillViewport(true);
		// A ViewGroup skips onDraw unless this flag is cleared, and the underline and indicator
		// are drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scrollOffset = dp(52);
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
		tabPadding = dp(20);
		tabTextSize = dp(14);
		dividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(float value) {
		// The cast truncates; 14 dp at density 1.5 is 21 px, and 52 dp at density 1.5 is 78 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener keeps a single listener, so any listener set on the pager
		// earlier is replaced.
		pager.setOnPageChangeListener(new TabStripPageChangeListener(this, null));
		// The adapter must be set on the pager before this call.
		PagerAdapter adapter = pager.getAdapter();
		viewTabProvider = adapter instanceof ViewTabProvider ? (ViewTabProvider) adapter : null;
		// Calling setViewPager again rebuilds all tabs, for example after the adapter's page count
		// changes.
		tabsContainer.removeAllViews();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			View tab;
			if (viewTabProvider != null) {
				tab = viewTabProvider.getPageView(i);
			} else {
				TextView text = new TextView(getContext());
				text.setText(adapter.getPageTitle(i));
				text.setGravity(Gravity.CENTER);
				text.setSingleLine();
				tab = text;
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i, tab));
			// tabPadding and shouldExpand are read here, so their setters must run before
			// setViewPager.
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			// With shouldExpand, every tab gets width 0 and weight 1 and the tabs share the width
			// equally; otherwise each tab is as wide as its content.
			tabsContainer.addView(tab, i, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Both positions start at the pager's current page, so the first styling and draw match
		// it.
		currentPosition = selectedPosition = pager.getCurrentItem();
		updateTabStyles();
		// A new listener is added on every call, each built with this strip.
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStripInitialScrollListener(this));
	}

	/** 不经 ViewPager 直接选中一个标签 */
	public void select(int position) {
		// Moves only the strip; the pager page does not change.
		selectedPosition = currentPosition = position;
		currentPositionOffset = 0f;
		updateTabStyles();
		scrollToChild(position, 0);
		invalidate();
	}

	/** 选中的标签用 selectedTextColor，其它用 textColor；ViewTabProvider 自己处理它的标签 */
	public void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			View tab = tabsContainer.getChildAt(i);
			// Set on every tab on each pass; a resource id of 0 clears the background.
			tab.setBackgroundResource(tabBackgroundResId);
			boolean selected = i == selectedPosition;
			if (viewTabProvider != null) {
				// The provider restyles its own tabs entirely, and its return value is ignored.
				viewTabProvider.select(tab, i, selected);
			} else if (tab instanceof TextView) {
				TextView text = (TextView) tab;
				// Applied in pixels because tabTextSize already holds a dp-converted value.
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
				text.setTextColor(selected ? selectedTabTextColor : tabTextColor);
			}
		}
	}

	/** 滚到第 position 个标签（再偏 offset 像素），让它留在靠左 scrollOffset 处 */
	public void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		// For example, tab 3 with its left edge at 300 px, offset 0 and scrollOffset 78 gives 222.
		// HorizontalScrollView clamps scrollTo to its range, so small or negative targets stop at
		// 0.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Only the first tab with no offset goes flush to the left edge.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		// A repeated call with the same target does not scroll again.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0) {
			return;
		}
		int height = getHeight();
		rectPaint.setColor(underlineColor);
		// The underline spans the whole tab row, not just the visible part, and scrolls with it.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// 指示条在当前标签和下一个标签之间按翻页进度插值
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = indicatorLeft(currentTab);
		float right = indicatorRight(currentTab);
		// Applies only while a swipe is between pages and a next tab exists; on the last tab the
		// indicator stays put.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend; a current tab spanning 200 to 300, a next tab spanning 300 to 420 and
			// offset 0.25 give 225 to 330.
			left = currentPositionOffset * indicatorLeft(nextTab) + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * indicatorRight(nextTab) + (1f - currentPositionOffset) * right;
		}
		rectPaint.setColor(indicatorColor);
		// indicatorPaddingBottom lifts the bar that many pixels above the bottom edge.
		indicatorRect.set(left, height - indicatorPaddingBottom - indicatorHeight, right, height - indicatorPaddingBottom);
		canvas.drawRoundRect(indicatorRect, indicatorRidio, indicatorRidio, rectPaint);

		dividerPaint.setColor(dividerColor);
		// Draws tabCount - 1 lines, one at the right edge of every tab except the last, inset by
		// dividerPadding at top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	private float indicatorLeft(View tab) {
		// Wrap mode centres the bar under the text. Because textWidth is a float, the halving is
		// not truncated; a tab spanning 100 to 300 with 80 px of text gives 160 to 240. Tabs that
		// are not TextViews always use the full tab width.
		return isWrapText && tab instanceof TextView ? (tab.getLeft() + tab.getRight() - textWidth((TextView) tab)) / 2 : tab.getLeft();
	}

	private float indicatorRight(View tab) {
		return isWrapText && tab instanceof TextView ? (tab.getLeft() + tab.getRight() + textWidth((TextView) tab)) / 2 : tab.getRight();
	}

	private float textWidth(TextView tab) {
		// Measured with the tab's current paint, so it follows the text size set in
		// updateTabStyles.
		return tab.getPaint().measureText(tab.getText().toString());
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
	}

	/** 指示条的圆角半径（px） */
	public void setIndicatorRidio(int radiusPx) {
		this.indicatorRidio = radiusPx;
	}

	public void setIndicatorPaddingBottom(int paddingPx) {
		this.indicatorPaddingBottom = paddingPx;
	}

	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
	}

	public void setTextColor(int textColor) {
		this.tabTextColor = textColor;
	}

	public void setSelectedTextColor(int textColor) {
		this.selectedTabTextColor = textColor;
	}

	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		// Only the current position is saved; selectedPosition and the offset are not.
		savedState.currentPosition = currentPosition;
		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		// A layout pass follows, so the strip redraws at the restored position.
		requestLayout();
	}

	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		int currentPosition;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/** 由 SavedStateCreator 调用，第二个参数不用 */
		public SavedState(Parcel in, SavedStateCreator creator) {
			// Reads in the same order writeToParcel writes: the parent state first, then the
			// position.
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}
}
