/*
 * Feeds an ExpandableListView in which each group is one list of photos under a year.month.day
 * header, taken from its first photo, and each child row holds three photos. Selection lives in
 * the shared mSelectList and in selectCount. Photos whose absolute path is a key of mAlbumMap show
 * a check mark and cannot be toggled. Thumbnail, badge and header clicks are handed to listener
 * objects that receive this adapter. onSelected and selectGroup toggle one photo or a whole group.
 * Each toggle updates mSelectList, the date-labelled mGroupList and the per-group all-selected
 * flags in mSelectMapGroup, and tells IOnItemSelected whether more than oldCount photos are now
 * chosen.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Group;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.iface.IFace;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ThumbnailsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GroupSelectClickListener;
import unnamed.GroupTextHolder;
import unnamed.PhotoItemArrayHolder;
import unnamed.PhotoItemHolder;
import unnamed.PhotoPositionClickListener;
import unnamed.PhotoPreviewClickListener;

public class SelectPhotosElvAdapter extends BaseExpandableListAdapter {
	private static final String TAG = "SelectPhotosElvAdapter";
	/**
	 * The outer index is the group position and the inner list is that group's photos in display
	 * order; child rows are consecutive slices of three.
	 */
	private List<List<PhotoInfo>> mList = null;
	// 每个Group中每条数据的宽高
	private int mPosterRowItemWidth = 0;
	/**
	 * Set equal to the width in initItemSize, so every thumbnail is square.
	 */
	private int mPosterRowItemHeight = 0;
	// 已经选中的照片列表
	private List<PhotoInfo> mSelectList = null;
	/**
	 * Maps a group position to true once every photo in that group is either selected or in
	 * mAlbumMap; it picks the header's drawable. The constructor and reSetData fill keys 0..size-1
	 * with false, and getGroupView unboxes the value by position, so each group needs a key.
	 */
	public HashMap<Integer, Boolean> mSelectMapGroup = new HashMap<Integer, Boolean>();
	// 系统相册列表
	private HashMap<String, String> mAlbumMap = null;
	// 选择照片最多数量
	public int mSelectMax;
	protected Bitmap mImageDefault = null;
	/**
	 * getChildrenCount, getChildView and initItemSize all rely on three photos per row;
	 * getChildView also allocates a literal array of 3 holders.
	 */
	static final public int SERIES_PER_LINE = 3;

	private LayoutInflater mInflater;
	public Context mContext;
	/** 已选中图片总数 */
	public int selectCount = 0;

	/**
	 * The count given to the constructor. haveSelect reports true only while selectCount is above
	 * it. Example: count 2 with one photo in selectList gives selectCount 3 > 2.
	 */
	private int oldCount = 0;

	private String noDateText = "日期未知";
	private int lastGroupPosition = 0;
	private IFace.IOnItemSelected mIOnItemSelected = null;
	/**
	 * Selected photos bucketed by group position, each bucket labelled with a date; addToGroup
	 * grows it, delFromGroup shrinks it, and getGroup() returns this live list itself.
	 */
	private List<Group> mGroupList = new ArrayList<Group>();

	public List<Group> getGroup() {
		return mGroupList;
	}

	/**
	 * 
	 * @param context
	 * @param list
	 *            要显示的数据
	 * @param selectList
	 *            已经选中的图片
	 * @param systemAlbumMap
	 *            系统相册显示列表
	 * @param count
	 *            已经选中的图片数量
	 */
	public SelectPhotosElvAdapter(Context context, List<List<PhotoInfo>> list,
			List<PhotoInfo> selectList,
			HashMap<String, String> systemAlbumMap, int count,
			IFace.IOnItemSelected iOnItemSelected) {
		this.mList = list;
		this.mSelectList = selectList;
		this.mAlbumMap = systemAlbumMap;
		// selectCount covers both the photos passed in and the earlier count.
		selectCount = selectList.size() + count;
		this.oldCount = count;
		this.mIOnItemSelected = iOnItemSelected;
		this.mContext = context;
		initItemSize(context);
		noDateText = context.getResources().getString(
				2131165377);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageDefault = BitmapTools.decodeResource(context,
				2130837834);
		// Every group starts without the all-selected flag.
		for (int i = 0; i < list.size(); i++) {
			mSelectMapGroup.put(i, false);
		}
	}

	private void initItemSize(Context context) {
		int paddingLeft = (int) context.getResources().getDimension(
				2131230816);
		int posterSpacing = (int) context.getResources().getDimension(
				2131230815);
		// Example: screen width 1080, padding 20, spacing 10 gives (1080 - 40 - 20) / 3 = 340;
		// integer division drops any remainder.
		mPosterRowItemWidth = ((YoujiApplication.mScreenWidth - paddingLeft * 2 - posterSpacing * 2) / SERIES_PER_LINE);
		mPosterRowItemHeight = (int) (1 * mPosterRowItemWidth);
	}

	/* 最多选择图片数量 */
	public void setSelectMax(int max) {
		mSelectMax = max;
	}

	/**
	 * Acts only on a non-null list. mList is replaced, every group flag is reset to false, and
	 * the view refreshes.
	 */
	public void reSetData(List<List<PhotoInfo>> list) {
		if (list != null) {
			mList = list;
			// Cleared before refilling so flags from a longer previous list do not remain;
			// mSelectList and mGroupList are left as they are.
			mSelectMapGroup.clear();
			for (int i = 0; i < list.size(); i++) {
				mSelectMapGroup.put(i, false);
			}
			notifyDataSetChanged();

		}
	}

	/**
	 * After this, mImageDefault is null and later thumbnail loads pass null as their placeholder.
	 */
	public void release() {
		mSelectMapGroup.clear();
		if (mImageDefault != null) {
			mImageDefault.recycle();
			mImageDefault = null;
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (mList == null) {
			return null;
		}
		// Out-of-range positions return null instead of throwing; childPosition is used here as a
		// photo index, not a row index.
		if (groupPosition > mList.size() - 1) {
			return null;
		}
		if (mList.get(groupPosition) == null) {
			return null;
		}
		if (childPosition > mList.get(groupPosition).size() - 1) {
			return null;
		}
		return mList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup arg4) {
		PhotoItemArrayHolder itemArrayHolder = null;
		// A recycled row carries its PhotoItemArrayHolder as its tag; a new row inflates the
		// container and adds three cells built by getViewItem.
		if (convertView != null && convertView.getTag() != null) {
			itemArrayHolder = (PhotoItemArrayHolder) convertView.getTag();
		} else {
			itemArrayHolder = new PhotoItemArrayHolder(null);

			convertView = mInflater.inflate(2130903163, null);
			PhotoItemArrayHolder.setItems(itemArrayHolder,
					new PhotoItemHolder[3]);
			for (int i = 0; i < SERIES_PER_LINE; i++) {
				PhotoItemArrayHolder.getItems(itemArrayHolder)[i] = getViewItem();
				((ViewGroup) convertView)
						.addView(PhotoItemHolder
								.getRootView(PhotoItemArrayHolder
										.getItems(itemArrayHolder)[i]));
			}
			convertView.setTag(itemArrayHolder);
		}
		List<PhotoInfo> childList = mList.get(groupPosition);
		if (lastGroupPosition != groupPosition) {
			lastGroupPosition = groupPosition;
		}
		LogManager
				.d(TAG, "groupPosition-->" + groupPosition + "  childPosition-->" + childPosition);
		for (int i = 0; i < SERIES_PER_LINE; i++) {
			// Example: childPosition 2 covers photos 6, 7 and 8; in a group of 7 only slot 6 is
			// filled and slots 7 and 8 are hidden.
			final int posterPosition = childPosition * SERIES_PER_LINE + i;
			if (posterPosition < childList.size()) {
				final PhotoInfo photoInfo = childList.get(posterPosition);
				if (photoInfo != null) {
					initItem(photoInfo,
							PhotoItemArrayHolder.getItems(itemArrayHolder)[i],
							groupPosition, posterPosition, childList);
					PhotoItemHolder
							.getRootView(
									PhotoItemArrayHolder.getItems(itemArrayHolder)[i])
							.setVisibility(View.VISIBLE);
				} else {
					// Empty slots become INVISIBLE rather than GONE, so row spacing stays the
					// same. Their listeners are cleared so a recycled cell no longer acts on an
					// old photo.
					PhotoItemHolder
							.getRootView(
									PhotoItemArrayHolder.getItems(itemArrayHolder)[i])
							.setVisibility(View.INVISIBLE);
					PhotoItemHolder
							.getRootView(
									PhotoItemArrayHolder.getItems(itemArrayHolder)[i])
							.setOnClickListener(null);
					PhotoItemArrayHolder.getItems(itemArrayHolder)[i].thumbView
							.setOnClickListener(null);
					PhotoItemArrayHolder.getItems(itemArrayHolder)[i].badgeView
							.setOnClickListener(null);
				}
			} else {
				PhotoItemHolder
						.getRootView(
								PhotoItemArrayHolder.getItems(itemArrayHolder)[i])
						.setVisibility(View.INVISIBLE);
				PhotoItemHolder
						.getRootView(
								PhotoItemArrayHolder.getItems(itemArrayHolder)[i])
						.setOnClickListener(null);
				PhotoItemArrayHolder.getItems(itemArrayHolder)[i].thumbView
						.setOnClickListener(null);
				PhotoItemArrayHolder.getItems(itemArrayHolder)[i].badgeView
						.setOnClickListener(null);
			}
		}
		return convertView;
	}

	/**
	 * Uses the cached thumbnail path that ThumbnailsUtil gives for the image id when that file
	 * exists, and otherwise the photo's absolute path. The image is rotated by its orientation and
	 * sized to the computed cell.
	 */
	private void initItem(final PhotoInfo info, final PhotoItemHolder item,
			final int groupPosition, final int childposition,
			List<PhotoInfo> childList) {
		String source = ThumbnailsUtil.MapgetHashValue(
				info.getImage_id(), null);
		if (source != null) {
			File file = new File(source);
			if (file.exists()) {
				// No load is started when thumbView's tag already equals this path.
				if (!source.equals(item.thumbView.getTag())) {
					LogManager.d(TAG, "dddddddddddddddddddddddddddddd imgPath="
							+ source);
					DataProvider.getInstance().getImgFromLocal(source,
							item.thumbView, mImageDefault, mPosterRowItemWidth,
							mPosterRowItemHeight,
							AlbumTools.getDegree(info.orientation), false);
				}
			} else {
				if (info.getPath_absolute() != null
						&& !info.getPath_absolute()
								.equals(item.thumbView.getTag())) {
					DataProvider.getInstance().getImgFromLocal(
							info.getPath_absolute(), item.thumbView,
							mImageDefault, mPosterRowItemWidth,
							mPosterRowItemHeight,
							AlbumTools.getDegree(info.orientation), false);
					LogManager.d(TAG,
							"没有缩略图 " + info.getPath_absolute());
				}
			}
		} else {
			if (info.getPath_absolute() != null
					&& !info.getPath_absolute()
							.equals(item.thumbView.getTag())) {
				DataProvider.getInstance().getImgFromLocal(
						info.getPath_absolute(), item.thumbView,
						mImageDefault, mPosterRowItemWidth,
						mPosterRowItemHeight,
						AlbumTools.getDegree(info.orientation), false);
			}
		}
		// The overlay marks images that AlbumTools reports as small.
		boolean isSmallImg = AlbumTools.isSmallImg(info.getWidth(),
				info.getHeight());
		if (isSmallImg) {
			item.overlayView.setVisibility(View.VISIBLE);
		} else {
			item.overlayView.setVisibility(View.INVISIBLE);
		}
		// Photos already in mAlbumMap show only the check view; other photos show a badge whose
		// drawable depends on whether mSelectList contains them.
		if (mAlbumMap != null
				&& mAlbumMap.containsKey(info.getPath_absolute())) {
			item.badgeView.setVisibility(View.GONE);
			if (item.checkView.getVisibility() != View.VISIBLE) {
				item.checkView.setVisibility(View.VISIBLE);
			}
		} else {
			if (mSelectList != null) {
				if (!mSelectList.contains(info)) {
					item.badgeView.setImageResource(2130837858);
					if (item.badgeView.getVisibility() != View.VISIBLE) {
						item.badgeView.setVisibility(View.VISIBLE);
					}
					if (item.checkView.getVisibility() == View.VISIBLE) {
						item.checkView.setVisibility(View.GONE);
					}
				} else {
					item.badgeView.setImageResource(2130837859);
					if (item.badgeView.getVisibility() != View.VISIBLE) {
						item.badgeView.setVisibility(View.VISIBLE);
					}
					if (item.checkView.getVisibility() == View.VISIBLE) {
						item.checkView.setVisibility(View.GONE);
					}
				}
			}
		}
		// Listeners are rebuilt on every bind so a recycled cell always points at its current
		// photo and group.
		item.thumbView.setOnClickListener(new PhotoPreviewClickListener(this,
				info));
		item.badgeView.setOnClickListener(new PhotoPositionClickListener(this,
				item, info, groupPosition));
	}

	/**
	 * Builds a new Group that starts with this one photo; the date string serves as both its name
	 * and its date.
	 */
	private Group getGroup(PhotoInfo photoinfo, int groupPosition,
			String date, String addr) {
		Group group = new Group();
		group.addr = addr;
		group.name = date;
		group.date = date;
		group.position = groupPosition;
		group.list = new ArrayList<PhotoInfo>();
		group.list.add(photoinfo);

		return group;
	}

	/**
	 * Appends to the existing Group with the same position. Otherwise it creates one labelled
	 * "y.m.d" from this photo's date, or noDateText when fewer than three parts come back.
	 */
	private void addToGroup(PhotoInfo pInfo, int gP) {

		for (int c = 0; c < mGroupList.size(); c++) {
			Group group = mGroupList.get(c);
			if (group.position == gP) {
				group.list.add(pInfo);
				return;
			}
		}
		String dateTime[] = AlbumTools.getYearMonthDay(pInfo.getDateTime()); // 获得图片的日期 年月日
		String date = noDateText;
		if (dateTime != null && dateTime.length >= 3) {
			date = dateTime[0] + "." + dateTime[1] + "." + dateTime[2];
		}

		mGroupList.add(getGroup(pInfo, gP, date, ""));

	}

	/**
	 * Stops at the first Group with a matching position and drops that Group once its list becomes
	 * empty.
	 */
	private void delFromGroup(PhotoInfo pInfo, int gPoiston) {
		if (mGroupList.size() == 0) {
			return;
		}
		for (int c = 0; c < mGroupList.size(); c++) {
			Group group = mGroupList.get(c);
			if (group.position == gPoiston) {
				if (group.list.contains(pInfo)) {
					group.list.remove(pInfo);
				}
				if (group.list.size() == 0) {
					mGroupList.remove(c);
				}
				return;
			}
		}
	}

	/**
	 * Acts only while the flag is false, and it never clears a flag. It returns at the first photo
	 * that is neither selected nor in mAlbumMap. An empty group runs no loop, so its flag stays
	 * false.
	 */
	private void isCheckAll(int gPosition) {
		if (mSelectMapGroup.get(gPosition) == false) {
			List<PhotoInfo> infos = mList.get(gPosition);

			int size = infos.size();
			for (int p = 0; p < size; p++) {

				if (!mSelectList.contains(infos.get(p))
						&& (mAlbumMap == null || !mAlbumMap
								.containsKey(infos.get(p).getPath_absolute()))) {
					return;
				} else {
					// The refresh re-runs getGroupView, which calls this again; the flag is now
					// true, so that call does nothing.
					if (p == size - 1 && !mSelectMapGroup.get(gPosition)) {
						mSelectMapGroup.put(gPosition, true);
						notifyDataSetChanged();
					}
				}
			}
		}
	}

	public final void onSelected(final PhotoItemHolder holder,
			final PhotoInfo info, int groppPosition) {

		// Photos already in mAlbumMap are ignored.
		if (mAlbumMap == null || !mAlbumMap.containsKey(info.getPath_absolute())) {
			if (mSelectList != null) {
				if (mSelectList.contains(info)) {
					delFromGroup(info, groppPosition);
					mSelectList.remove(info);
					selectCount--;
					// Example: with oldCount 2, dropping selectCount from 3 to 2 reports false.
					if (selectCount > oldCount) {
						haveSelect(true);
					} else {
						haveSelect(false);
					}

					holder.badgeView.setImageResource(2130837858);
					List<PhotoInfo> infos = mList.get(groppPosition);
					int size = infos.size();
					// The photo was just removed, so if it belongs to this group the loop finds a
					// non-selected photo and clears the group's flag.
					for (int p = 0; p < size; p++) {

						if (!mSelectList.contains(infos.get(p))) {
							if (mSelectMapGroup.get(groppPosition) == true) {
								mSelectMapGroup.put(groppPosition, false);
								notifyDataSetChanged();
							}
							return;
						}
					}
				} else {
					// A hard cap of 30 is checked before mSelectMax. A mSelectMax of 0 or less
					// means only the cap applies. Example: mSelectMax 9 with selectCount 9 shows a
					// toast and adds nothing.
					if (selectCount + 1 > 30) {
						Toast.makeText(mContext, 2131165345,
								Toast.LENGTH_SHORT).show();
						return;
					} else if (mSelectMax > 0 && (selectCount + 1) > mSelectMax) {
						Toast.makeText(
								mContext,
								String.format(
										mContext.getString(2131165344),
										mSelectMax), Toast.LENGTH_SHORT).show();
						return;
					}
					// A small image is still selected; the toast only warns.
					boolean isSmallImg = AlbumTools.isSmallImg(info.width,
							info.height);
					if (isSmallImg) {
						ToastUtil.showToast(
								mContext,
								2131165474);
					}
					addToGroup(info, groppPosition);
					mSelectList.add(info);
					selectCount++;
					holder.badgeView.setImageResource(2130837859);
					// Unlike deselection, nothing is reported when the count stays at or below
					// oldCount.
					if (selectCount > oldCount) {
						haveSelect(true);
					}
					isCheckAll(groppPosition);

				}
			}
		}
	}

	// 通知是否有新选中的图片
	private void haveSelect(boolean is) {
		// Dereferenced without a check, so the listener given to the constructor must be non-null.
		mIOnItemSelected.onItemSelected(is);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (mList == null) {
			return 0;
		}
		if (groupPosition > mList.size() - 1) {
			return 0;
		}
		int size = mList.get(groupPosition).size();
		// Ceiling division: 7 photos give 7 / 3 + 1 = 3 rows, and 6 photos give 2 rows.
		int count = size % SERIES_PER_LINE == 0 ? size / SERIES_PER_LINE : size
				/ SERIES_PER_LINE + 1;
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (mList == null) {
			return null;
		}
		if (groupPosition > mList.size() - 1) {
			return null;
		}
		return mList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup arg3) {
		GroupTextHolder holder = null;
		if (convertView != null && convertView.getTag() != null) {
			holder = (GroupTextHolder) convertView.getTag();
		} else {
			holder = new GroupTextHolder(null);
			convertView = mInflater.inflate(2130903107, null);
			holder.groupTextView = (TextView) convertView
					.findViewById(R.id.series_item_date_tv);
			convertView.setTag(holder);
		}
		// Returns the unbound header when the position has no data.
		if (mList == null || groupPosition >= mList.size()) {
			return convertView;
		}
		List<PhotoInfo> pList = mList.get(groupPosition);
		if (pList == null) {
			return convertView;
		}
		// 设置图片日期
		PhotoInfo photoInfo = pList.get(0);
		// 格式化日期
		LogManager.d(TAG,
				"getGroupView  dateTime--->" + photoInfo.getDateTime());
		// Only the first photo's date labels the header.
		String dateTime[] = AlbumTools.getYearMonthDay(photoInfo.getDateTime()); // 获得图片的日期 年月日
		if (dateTime != null && dateTime.length >= 3) {
			holder.groupTextView.setText(dateTime[0] + "." + dateTime[1] + "."
					+ dateTime[2]); // 设置显示格式为 年.月.日
		} else {
			holder.groupTextView.setText(noDateText);
		}
		if (mSelectMapGroup.get(groupPosition) == null) {
			LogManager
					.d(TAG,
							"1111111111111111111111111111-->"
									+ mSelectMapGroup.size());
		}
		// Refreshes the group's flag before choosing the drawable.
		isCheckAll(groupPosition);
		if (mSelectMapGroup.get(groupPosition) == true) {
			holder.groupTextView.setCompoundDrawablesWithIntrinsicBounds(
					2130837859, 0, 0, 0);
		} else {
			holder.groupTextView.setCompoundDrawablesWithIntrinsicBounds(
					2130837858, 0, 0, 0);
		}
		boolean matchServer = false;
		// 此处阻止改日期全选，
		int size = pList.size();
		// When every photo's path is in mAlbumMap, the header shows the unchecked drawable and
		// gets no click listener, so that group cannot be toggled. The loop breaks at the first
		// path that is missing.
		if (mAlbumMap != null) {
			for (int i = 0; i < pList.size(); i++) {
				if (!mAlbumMap.containsKey(pList.get(i).getPath_absolute())) {
					break;
				} else {
					if (i == size - 1) {
						holder.groupTextView
								.setCompoundDrawablesWithIntrinsicBounds(
										2130837858, 0, 0, 0);

						matchServer = true;
					}
				}
			}
		}

		if (!matchServer) {
			holder.groupTextView
					.setOnClickListener(new GroupSelectClickListener(this,
							groupPosition, pList, holder));
		} else {
			holder.groupTextView.setOnClickListener(null);
		}

		return convertView;
	}

	/**
	 * 计算 childPosition 的数据全选中 希望被选中的数量
	 */
	public final int getWantSelectCount(List<PhotoInfo> childrenList) {
		// Counts photos not in mSelectList, including ones in mAlbumMap. A null list gives 0, and
		// mSelectList must be non-null.
		int count = 0;
		if (childrenList != null) {
			for (int i = 0; i < childrenList.size(); i++) {
				PhotoInfo info = childrenList.get(i);
				if (!mSelectList.contains(info)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * With select true, it adds each unselected photo not in mAlbumMap, within the 30 cap and
	 * mSelectMax; with select false, it removes each selected photo. Both paths report to the
	 * listener and refresh, and the refresh re-runs isCheckAll through getGroupView.
	 */
	public final void selectGroup(List<PhotoInfo> lists,
			boolean select, int groupPosition) {
		if (mSelectList != null && lists != null) {
			if (select) {
				// 选中

				for (int c = 0; c < lists.size(); c++) {
					PhotoInfo info = lists.get(c);
					if (!mSelectList.contains(info)) {
						if (selectCount + 1 > 30) {
							Toast.makeText(mContext,
									2131165345,
									Toast.LENGTH_SHORT).show();
							// The loop continues rather than breaks, so each remaining photo over
							// the limit raises its own toast and the group ends up partly
							// selected.
							continue;
						} else if (mSelectMax > 0
								&& (selectCount + 1) > mSelectMax) {
							Toast.makeText(
									mContext,
									String.format(
											mContext.getString(2131165344),
											mSelectMax), Toast.LENGTH_SHORT)
									.show();
							continue;
						}

						if (mAlbumMap == null) {
							addToGroup(info, groupPosition);
							mSelectList.add(info);
							selectCount++;
						} else if (!mAlbumMap.containsKey(info
								.getPath_absolute())) {
							addToGroup(info, groupPosition);
							mSelectList.add(info);
							selectCount++;
						}

						// Runs for every unselected photo checked, including mAlbumMap photos that
						// were not added.
						if (selectCount > oldCount) {
							haveSelect(true);
						} else {
							haveSelect(false);

						}

					}
				}
			} else {
				// 取消全选
				for (int c = 0; c < lists.size(); c++) {
					PhotoInfo info = lists.get(c);
					if (mSelectList.contains(info)) {
						mSelectList.remove(info);
						delFromGroup(info, groupPosition);
						selectCount--;
					}
				}
				if (selectCount > oldCount) {
					haveSelect(true);
				} else {
					haveSelect(false);
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	/**
	 * Inflates one cell and resizes its thumbnail's existing layout params in place to the square
	 * computed in initItemSize.
	 */
	private PhotoItemHolder getViewItem() {
		PhotoItemHolder item = new PhotoItemHolder(null);
		View itemView = mInflater.inflate(2130903176, null);
		PhotoItemHolder.setRootView(item, itemView);
		item.thumbView = (ImageView) itemView.findViewById(R.id.thumb_view);
		item.checkView = (ImageView) itemView.findViewById(R.id.check_view);
		item.badgeView = (ImageView) itemView.findViewById(R.id.badge_view);
		item.overlayView = itemView.findViewById(R.id.overlay_view);
		ViewGroup.LayoutParams params = item.thumbView.getLayoutParams();

		params.height = mPosterRowItemHeight;
		params.width = mPosterRowItemWidth;
		return item;
	}

}
