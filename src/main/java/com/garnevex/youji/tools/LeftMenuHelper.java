/*
 * Builds and runs the app's left navigation drawer: it sizes the drawer, fills a ListView with
 * four menu entries, opens the matching screen on a tap and shows the current user's avatar and
 * nickname. initDrawerLayout must run first, because it sets the DrawerLayout, the list, the
 * adapter and the user views that toPostion, checkNewMsg and setupUserView use. Each time the
 * drawer opens, checkNewMsg asks the server for new messages and sets or clears the hasNew flag of
 * one entry in mList. The adapter reads that flag to show or hide the item's marker view.
 */
package com.garnevex.youji.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.tools.AppVersionHelper;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.GowithActivity;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.SwitchCityActivity;
import com.garnevex.youji.WebViewActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.BaseAdapterEx;
import com.garnevex.youji.bean.CheckNewMsgData;
import com.garnevex.youji.login.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuHelper {
	static String TAG = LeftMenuHelper.class.getSimpleName();
	/** 左侧菜单宽度 */
	private int mLeftWidth = 500;
	private boolean isHome = true;

	/** 左侧listview */
	ListView listView;
	LeftMenuAdapter mLeftMenuAdapter;
	/** 用户头像 */
	private ImageView left_menu_user_img;
	/** 用户姓名 */
	private TextView left_menu_user_name;
	private View left_drawer;
	private int mDrawableId;

	/**
	 * Each constant carries a string, and toPostion compares entries by that string rather than by
	 * the constant itself.
	 */
	public enum TYPE {
		HOME("home"), MY_COLLECT("my_collect"), MY_ORDER("my_order"), MY_SIGN_IN("sign_in"), MY_AWARD("my_award"), CHOUJINAG("choujinag"), SWITCH_CITY(
				"switch_city"), MY_CODE("my_code"), MY_YOUJI("my_youji"), MY_SCORE("my_score"), LYJJ("lyjj"), SET("set");

		TYPE(String value) {
			this.value = value;
		}

		private String value;

		public String getValue() {
			return value;
		}
	}

	/**
	 * The activity is the one that starts menu screens and the login screen, and supplies the
	 * resources.
	 */
	public LeftMenuHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 到指定页面
	 */
	public void toPostion(int position) {
		try {
			LeftItem i = mList.get(position);
			// Only MY_YOUJI and SET open without a login, and none of the four entries built by
			// initList has either type. So every current entry needs a logged-in user, or it goes
			// to login.
			if (i.type.getValue().equals(TYPE.MY_YOUJI.getValue()) || i.type.getValue().equals(TYPE.SET.getValue()) || UserManager.isLogin()) {
				Intent intent2 = new Intent();
				intent2.setClass(activity, i.cls);
				// Both sign-in and award entries open WebViewActivity, so they differ only in the
				// title and URL extras set here.
				if (i.type.getValue().equals(TYPE.MY_SIGN_IN.getValue())) {
					intent2.putExtra("title", activity.getResources().getString(R.string.sign_in));
					intent2.putExtra("url", URLFactory.URL_SIGN_IN_AWARD);
				} else if (i.type.getValue().equals(TYPE.MY_AWARD.getValue())) {
					intent2.putExtra("title", activity.getResources().getString(R.string.menu_award));
					intent2.putExtra("url", URLFactory.URL_RECOMMEND_AWARD);
				}

				// The drawer is closed before the new screen starts, so it is shut when the user
				// comes back.
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				activity.startActivity(intent2);
			} else {
				// The tapped position is handed to the login screen.
				LoginActivity.start(activity, position);
			}
		} catch (Exception e) {
			// An out-of-range position (for example -1 from a header tap) throws in mList.get and
			// ends up here, so nothing opens.
			LogManager.e(TAG, "initLeftMenu", e);
		}
	}

	private DrawerLayout mDrawerLayout = null;
	Activity activity;

	@SuppressWarnings("deprecation")
	public void initDrawerLayout(DrawerLayout mdrawerLayout, String cityName) {
		mDrawerLayout = mdrawerLayout;
		// The scrim is the dimming layer DrawerLayout draws over the content while the drawer is
		// open.
		int color = YoujiApplication.mApplication.getResources().getColor(R.color.drawerlayout_scrim_color);
		mDrawerLayout.setScrimColor(color);

		// Example: on a screen 1080 px wide the drawer becomes 864 px.
		mLeftWidth = (int) (YoujiApplication.mScreenWidth * 0.8);
		// Picks the first child whose horizontal gravity is LEFT; the loop stops as soon as
		// left_drawer is set. The layout must contain such a child.
		for (int i = 0; i < mdrawerLayout.getChildCount() && left_drawer == null; i++) {
			View child = mdrawerLayout.getChildAt(i);
			if ((((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
				left_drawer = child;
			}
		}
		android.view.ViewGroup.LayoutParams params = left_drawer.getLayoutParams();
		params.width = mLeftWidth;
		// 消费点击事件，避免穿透到下层
		left_drawer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		ImageView bg = (ImageView) mdrawerLayout.findViewById(R.id.iv_leftmenu_bg);
		android.view.ViewGroup.LayoutParams param = bg.getLayoutParams();
		// Keeps the header image at an 896:407 ratio. With a width of 864 the height is
		// 864*407/896 = 392, after integer division.
		param.height = mLeftWidth * 407 / 896;
		initLeftMenu(mdrawerLayout);
		// Set last, so the first checkNewMsg, run when the drawer opens, finds the list and
		// adapter already built.
		mDrawerLayout.setDrawerListener(mDrawerListener);

	}

	/** 抽屉事件监听器 */
	private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
		@Override
		public void onDrawerStateChanged(int arg0) {
		}

		@Override
		public void onDrawerSlide(View arg0, float arg1) {
		}

		@Override
		public void onDrawerOpened(View arg0) {
			checkNewMsg();
		}

		@Override
		public void onDrawerClosed(View arg0) {
		}
	};

	/**
	 * Every outcome calls notifyDataSetChanged so the marker on entry 3 updates: a failed request,
	 * a parse error or a non-zero error code clears it.
	 */
	final void checkNewMsg() {
		// 获取新消息状态
		DataListener mDataListener = new DataListener() {

			@Override
			public void onDataReady(Object data) {
				try {
					LogManager.d(TAG, "result--->" + data);
					Gson gson = new Gson();
					// The response body is parsed as JSON into RequestResult holding
					// CheckNewMsgData; a parse failure falls to the catch below.
					RequestResult<CheckNewMsgData> result = gson.fromJson(data.toString(), new TypeToken<RequestResult<CheckNewMsgData>>() {
					}.getType());
					if (result.error_code.equals("0")) {
						// The flag is set only when error_code is "0" and message_count is above
						// zero; a null data field counts as no new messages.
						if (result.data != null && result.data.message_count > 0) {
							mList.get(3).hasNew = true;
							mLeftMenuAdapter.notifyDataSetChanged();
						} else {
							mList.get(3).hasNew = false;
							mLeftMenuAdapter.notifyDataSetChanged();
						}
					} else {
						mList.get(3).hasNew = false;
						mLeftMenuAdapter.notifyDataSetChanged();
					}

				} catch (Exception e) {
					mList.get(3).hasNew = false;
					mLeftMenuAdapter.notifyDataSetChanged();
					LogManager.e(TAG, "sendMsg mDataListener ", e);
				}
			}

			@Override
			public void onNoData(int requestCode) {
				mList.get(3).hasNew = false;
				mLeftMenuAdapter.notifyDataSetChanged();
			}
		};
		// The request is asynchronous; the listener runs later and changes mList, which is shared
		// with the adapter.
		DataProvider.getInstance().getData(URLFactory.URL_CHECK_NEW_MSG, false, mDataListener);

	}

	/**
	 * 初始化左侧边栏
	 */
	private void initLeftMenu(View view) {

		listView = (ListView) view.findViewById(R.id.left_menu_listview);

		TextView versionText = (TextView) view.findViewById(R.id.tv_version);
		versionText.setText("v" + AppVersionHelper.getAppVersion(activity));
		// The version text is filled in but kept INVISIBLE, so it still takes up its space in the
		// layout.
		versionText.setVisibility(View.INVISIBLE);

		mDrawableId = R.drawable.nav_btn_close;
		initList();
		// The adapter gets the same mList object, so flag changes made later in checkNewMsg show
		// up after notifyDataSetChanged.
		mLeftMenuAdapter = new LeftMenuAdapter(activity.getApplicationContext(), mList);
		listView.setAdapter(mLeftMenuAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Header views count as list positions, so their number is subtracted. With one
				// header, a tap at position 1 opens mList entry 0.
				toPostion(arg2 - listView.getHeaderViewsCount());
			}
		});

		left_menu_user_img = (ImageView) view.findViewById(R.id.left_menu_user_img);
		left_menu_user_name = (TextView) view.findViewById(R.id.left_menu_user_name);
	}

	/**
	 * 刷新用户视图
	 */
	public void setupUserView() {
		try {
			User user = UserManager.getUser();
			if (user != null) {
				String userLogoUrl = user.logo;
				// The image is requested again only when the logo URL differs from the view's tag.
				// A null URL always leads to a request, with the default head icon as placeholder.
				if (userLogoUrl == null || !userLogoUrl.equals(left_menu_user_img.getTag())) {
					Bitmap bitmap = BitmapTools.decodeResource(activity, R.drawable.user_hearticon);
					DataProvider.getInstance().getImage(userLogoUrl, left_menu_user_img, 2, true, bitmap, 0, 0);
				}
				String userName = user.nick;
				left_menu_user_name.setText(userName);
				left_menu_user_name.setTextColor(activity.getResources().getColor(R.color.black));
			} else {
				// Clearing the tag makes a later logged-in user's logo URL compare unequal, so the
				// image loads again.
				left_menu_user_img.setTag("");
				left_menu_user_img.setImageResource(R.drawable.user_icon);
				left_menu_user_name.setText(activity.getString(R.string.click_login));
				left_menu_user_name.setTextColor(activity.getResources().getColor(R.color.text_color_379cff));
			}

			// Login is checked at click time, not when the listener is set, so a user who logs in
			// later is not sent to login again.
			left_menu_user_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					User user = UserManager.getUser();
					if (user == null) {
						LoginActivity.start(activity);
					}
				}
			});
			left_menu_user_name.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					User user = UserManager.getUser();
					if (user == null) {
						LoginActivity.start(activity);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateUserView() {

	}

	/**
	 * 初始化左侧菜单集合
	 */
	private void initList() {
		// Order matters: toPostion and the click handler use list positions, and checkNewMsg
		// always updates index 3, the fourth entry added here.
		mList.add(getLeftItem(R.drawable.left_menu_button1, R.string.my_collect, false, TYPE.MY_COLLECT, GowithActivity.class));
		mList.add(getLeftItem(R.drawable.left_menu_button5, R.string.sign_in, false, TYPE.MY_SIGN_IN, WebViewActivity.class));
		mList.add(getLeftItem(R.drawable.left_menu_button10, R.string.menu_award, false, TYPE.MY_AWARD, WebViewActivity.class));
		mList.add(getLeftItem(R.drawable.left_menu_button15, R.string.switch_city, false, TYPE.SWITCH_CITY, SwitchCityActivity.class));
	}

	/**
	 * 返回导航对象
	 * 
	 * @param icon
	 *            菜单图标
	 * @param item_name
	 *            菜单名称
	 * @param hasNew
	 *            是否有新记录
	 * @param class1
	 *            点击跳转的页面
	 * @return 导航条目
	 */
	private LeftItem getLeftItem(int icon, int item_name, boolean hasNew, TYPE TYPE, Class<?> class1) {
		LeftItem item = new LeftItem();
		item.icon = icon;
		item.item_name = item_name;
		item.hasNew = hasNew;
		item.cls = class1;
		item.type = TYPE;
		return item;
	}

	private void finish() {
		if (mTYPE == TYPE.HOME) {
		} else {
			activity.finish();
		}
	}

	private TYPE mTYPE = TYPE.HOME;
	/**
	 * Filled once by initList inside initDrawerLayout; all index lookups depend on this order.
	 */
	List<LeftItem> mList = new ArrayList<LeftItem>();

	/**
	 * 导行内容条目对象
	 */
	public static class LeftItem {
		/**
		 * icon and item_name hold resource ids: a drawable and a string.
		 */
		public int icon;
		public int item_name;
		public boolean hasNew;
		public Class<?> cls;
		public TYPE type;
	}

	/**
	 * 左侧菜单 适配器
	 * 
	 */
	public static class LeftMenuAdapter extends BaseAdapterEx<LeftItem> {

		/**
		 * The list is kept by BaseAdapterEx and read as mList in getView.
		 */
		public LeftMenuAdapter(Context context, List<LeftItem> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled view without a holder tag is inflated again instead of being cast.
			if (convertView == null || convertView.getTag() == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.left_menu_item, parent, false);
				viewHolder.left_menu_icon = (ImageView) convertView.findViewById(R.id.left_menu_icon);
				viewHolder.left_menu_tv = (TextView) convertView.findViewById(R.id.left_menu_tv);
				viewHolder.left_menu_hite_view = convertView.findViewById(R.id.left_menu_hite_view);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// For a position outside the list, the recycled row is returned without being rebound,
			// so it keeps the content it had before.
			if (null != mList && mList.size() > 0 && position < mList.size()) {
				LeftItem item = mList.get(position);
				if (item.hasNew) {
					viewHolder.left_menu_hite_view.setVisibility(View.VISIBLE);
				} else {
					viewHolder.left_menu_hite_view.setVisibility(View.GONE);
				}
				viewHolder.left_menu_icon.setImageResource(item.icon);
				viewHolder.left_menu_tv.setText(item.item_name);
			}

			return convertView;
		}

	}

	/**
	 * Holds the row's child views, stored as the row's tag, so findViewById runs only when a row
	 * is inflated.
	 */
	static class ViewHolder {
		ImageView left_menu_icon;
		TextView left_menu_tv;
		View left_menu_hite_view;
	}

}
