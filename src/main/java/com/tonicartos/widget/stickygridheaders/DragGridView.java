/*
 * Drag state lives in fields shared by the touch, drop and draw paths. A dragPosition of
 * INVALID_POSITION means no drag, and while it holds a real position dispatchTouchEvent consumes
 * every event itself instead of letting the grid handle it. startDrag relies on downX and downY
 * from the preceding ACTION_DOWN, so the copy starts exactly under the finger. The scratch rect is
 * overwritten by every itemRect call, so its values are read right after that call.
 */
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * 可拖动排序的分组网格（StickyGridHeadersGridView）。适配器在 getView 里用 addItemView 登记每个格子，
 * 长按时 startDrag 开始拖动：格子的图像跟着手指走，原位留空；松手时落在另一个格子上就
 * reorderItems(从, 到)，落在某组最后一个格子右边的空位上就 appEnd(从, 该格子)。
 */
public class DragGridView extends StickyGridHeadersGridView {

	/** 登记的格子：位置、视图、所属分组和该组第一个元素的位置 */
	public static class HeadData {
		public final int position;
		public final View view;
		public long head;
		public int headFiretPosition;

		public HeadData(int position, View view) {
			this.position = position;
			this.view = view;
		}
	}

	/**
	 * Keyed by adapter position. addItemView keeps at most one entry per view, so a recycled
	 * view's old position is dropped when it is registered again.
	 */
	private final SparseArray<HeadData> itemViews = new SparseArray<HeadData>();
	private final Paint dragPaint = new Paint();
	private final Rect rect = new Rect();
	private ListAdapter listAdapter;
	private int dragPosition = INVALID_POSITION;
	private View dragView;
	private Bitmap dragBitmap;
	private int dragLeft;
	private int dragTop;
	private float downX;
	private float downY;
	private float moveX;
	private float moveY;

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An alpha of 200 out of 255 draws the dragged copy slightly see-through.
		dragPaint.setAlpha(200);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		listAdapter = adapter;
		super.setAdapter(adapter);
	}

	/** 适配器每绑定一个格子就登记一次；同一个视图只记最新的位置 */
	public void addItemView(int position, HeadData headData) {
		// The loop runs backwards so indexes stay valid while removeAt shifts later entries down.
		for (int i = itemViews.size() - 1; i >= 0; i--) {
			if (itemViews.valueAt(i).view == headData.view) {
				itemViews.removeAt(i);
			}
		}
		itemViews.put(position, headData);
	}

	public void clearItemViews() {
		itemViews.clear();
	}

	public void startDrag(View view, int position) {
		// No drag starts without an adapter that can reorder, or when the view is no longer inside
		// this grid.
		if (!(listAdapter instanceof DynamicGridAdapterInterface) || !itemRect(view)) {
			return;
		}
		dragPosition = position;
		dragView = view;
		dragLeft = rect.left;
		dragTop = rect.top;
		moveX = downX;
		moveY = downY;
		dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(dragBitmap));
		// Hiding the original leaves its cell blank while the bitmap copy moves.
		view.setVisibility(View.INVISIBLE);
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		if (dragPosition == INVALID_POSITION) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			moveX = ev.getX();
			moveY = ev.getY();
			// 拖到上下边缘时滚动
			int edge = getHeight() / 8;
			// With a height of 800, edge is 100: y 50 scrolls up 100 px and y 750 scrolls down 100
			// px, over 100 ms on each move event.
			if (moveY < edge || moveY > getHeight() - edge) {
				smoothScrollBy(moveY < edge ? -edge : edge, 100);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a real lift drops the item; a cancel just ends the drag.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
				drop(ev.getX(), ev.getY());
			}
			stopDrag();
			// 长按时的触摸状态随之取消
			ev.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(ev);
			break;
		}
		// Every event is consumed during a drag, so the grid does not scroll or click underneath.
		return true;
	}

	private void drop(float x, float y) {
		DynamicGridAdapterInterface adapter = (DynamicGridAdapterInterface) listAdapter;
		HeadData rowEnd = null;
		for (int i = 0; i < itemViews.size(); i++) {
			HeadData data = itemViews.valueAt(i);
			// Only cells in the row under the finger are considered.
			if (!itemRect(data.view) || y < rect.top || y >= rect.bottom) {
				continue;
			}
			if (x >= rect.left && x < rect.right) {
				if (data.position != dragPosition) {
					adapter.reorderItems(dragPosition, data.position);
				}
				return;
			}
			// Among that row's cells lying left of the finger, the highest position is the row's
			// last filled cell.
			if (x >= rect.right && (rowEnd == null || data.position > rowEnd.position)) {
				rowEnd = data;
			}
		}
		// 落在一行最后一个格子右边：只有它是本组最后一个时才算放进这一组
		if (rowEnd != null && rowEnd.position != dragPosition) {
			HeadData next = itemViews.get(rowEnd.position + 1);
			// The row end is its group's last cell when the next registered cell has another head,
			// or when no next cell is registered and it is the adapter's last item. For example, a
			// cell at 4 whose neighbour 5 belongs to another group accepts the drop.
			if (next != null ? next.head != rowEnd.head : rowEnd.position == listAdapter.getCount() - 1) {
				adapter.appEnd(dragPosition, rowEnd.position);
			}
		}
	}

	private void stopDrag() {
		dragView.setVisibility(View.VISIBLE);
		dragView = null;
		dragBitmap = null;
		dragPosition = INVALID_POSITION;
		invalidate();
	}

	/** 把格子在本视图中的位置放进 rect；格子已不在本视图里时返回 false */
	private boolean itemRect(View view) {
		// Reaching a parent that is not a View before this grid means the cell has been detached.
		for (Object parent = view.getParent(); parent != this; parent = ((View) parent).getParent()) {
			if (!(parent instanceof View)) {
				return false;
			}
		}
		rect.set(0, 0, view.getWidth(), view.getHeight());
		offsetDescendantRectToMyCoords(view, rect);
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			// The copy starts at the cell's top-left and moves by the finger's offset from the
			// down point. For example, cell left 300, down at 320 and finger at 400 draw it at
			// 380.
			canvas.drawBitmap(dragBitmap, dragLeft + moveX - downX, dragTop + moveY - downY, dragPaint);
		}
	}
}
