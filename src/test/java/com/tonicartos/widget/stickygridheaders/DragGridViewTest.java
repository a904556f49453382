/*
 * Robolectric tests of how DragGridView handles a drop. setUp puts a 3-column, 300x600 grid into a
 * plain activity and binds GroupAdapter, whose five cells fall into two header groups. The adapter
 * records each reorder or append callback as a string in calls, so the tests check which callback
 * the drop chose. drag() sends a down at the start cell's center, calls startDrag, then sends a
 * move and an up at the target point, all through dispatchTouchEvent.
 */
package com.tonicartos.widget.stickygridheaders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragGridViewTest {

	private DragGridView grid;
	private GroupAdapter adapter;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		grid = new DragGridView(activity, null);
		grid.setNumColumns(3);
		FrameLayout root = new FrameLayout(activity);
		root.addView(grid, new FrameLayout.LayoutParams(300, 600));
		activity.setContentView(root);
		adapter = new GroupAdapter();
		grid.setAdapter(adapter);
		// Idling the main looper runs layout, so the cells exist and have positions before any
		// test measures them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dropOnAnotherCellReordersThroughTheAdapter() {
		// Cell 2 is in the same group as cell 0, so the drop calls reorderItems(0, 2), and
		// afterwards the dragged cell is visible again.
		drag(0, center(adapter.cells[2]));
		assertEquals("reorder 0 2", adapter.calls.get(0));
		assertEquals(View.VISIBLE, adapter.cells[0].getVisibility());
	}

	@Test
	public void dropAfterTheLastCellOfAGroupAppendsToIt() {
		Rect last = rect(adapter.cells[4]);
		// The point is half a cell to the right of cell 4, the last cell of group 1. At about 100
		// px per column, cell 4 is in column 1, so the point lands in that row's empty column 2
		// and an append is expected.
		drag(0, new float[] {last.right + last.width() / 2f, last.centerY()});
		assertEquals("appEnd 0 4", adapter.calls.get(0));
	}

	private void drag(int position, float[] to) {
		float[] from = center(adapter.cells[position]);
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
		// startDrag is called right after the down, standing in for a long press.
		grid.startDrag(adapter.cells[position], position);
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, to[0], to[1], 0));
	}

	private Rect rect(View cell) {
		Rect rect = new Rect(0, 0, cell.getWidth(), cell.getHeight());
		// The cell's bounds are moved into grid coordinates, which is the frame the touch events
		// use.
		grid.offsetDescendantRectToMyCoords(cell, rect);
		return rect;
	}

	private float[] center(View cell) {
		Rect rect = rect(cell);
		return new float[] {rect.centerX(), rect.centerY()};
	}

	/** 两组：0、1、2 在第 0 组，3、4 在第 1 组 */
	private class GroupAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter, DynamicGridAdapterInterface {
		/**
		 * getView fills cells, so it holds the view last bound for each position.
		 */
		final View[] cells = new View[5];
		final List<String> calls = new ArrayList<String>();

		@Override
		public int getCount() {
			return cells.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView cell = new TextView(parent.getContext());
			cell.setLayoutParams(new AbsListView.LayoutParams(-1, 80));
			cell.setText("照片" + position);
			cells[position] = cell;
			// Each bound cell is registered with the grid through addItemView, together with its
			// group.
			DragGridView.HeadData headData = new DragGridView.HeadData(position, cell);
			headData.head = getHeaderId(position);
			grid.addItemView(position, headData);
			return cell;
		}

		@Override
		public long getHeaderId(int position) {
			// Positions 0 to 2 are in group 0, and positions 3 and 4 are in group 1.
			return position < 3 ? 0 : 1;
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			TextView header = new TextView(parent.getContext());
			header.setText("Day" + (getHeaderId(position) + 1));
			return header;
		}

		@Override
		public int getColumnCount() {
			return 0;
		}

		@Override
		public boolean canReorder(int position) {
			return false;
		}

		@Override
		public int getHeadId(int position) {
			return (int) getHeaderId(position);
		}

		@Override
		public int appEnd(int from, int to) {
			calls.add("appEnd " + from + " " + to);
			return 0;
		}

		@Override
		public int reorderItems(int from, int to) {
			calls.add("reorder " + from + " " + to);
			return 0;
		}
	}
}
