/*
 * Builds the user's personal page, which has a header that switches between logged-in and
 * logged-out layouts and a fixed menu whose rows open other activities. onAttach keeps the
 * activity. onActivityCreated builds the menu items, looks up the views, binds the click handlers
 * and registers a receiver for the login-success broadcast, which onDestroy unregisters. Every
 * onResume re-checks the login state, asks the server for user detail and fills the header from
 * the cached user. Static getters expose the score view, red-packet view and menu list to helper
 * classes that receive this fragment.
 */
package com.garnevex.youji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.FundActivity;
import com.garnevex.youji.GowithActivity;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.MyCollectionActivity;
import com.garnevex.youji.MyHongbaoActivity;
import com.garnevex.youji.MyMsgActivity;
import com.garnevex.youji.MyOrderActivity;
import com.garnevex.youji.MyYoujiActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.ScoreActivity;
import com.garnevex.youji.WebViewActivity;
import com.garnevex.youji.adapter.MyMenuAdapter;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.tools.LeftMenuHelper;
import com.garnevex.youji.tools.LeftMenuHelper.TYPE;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyFragmentItemClickListener;
import unnamed.UserInfoListener;
import unnamed.LoginSuccessReceiver;

public class MyFragment extends Fragment implements View.OnClickListener {
	private Activity activity;
	private RelativeLayout loggedInLayout;
	private RelativeLayout loggedOutLayout;
	private ImageView avatarView;
	private TextView nameView;
	private TextView scoreView;
	private TextView hongbaoView;
	private TextView actionView;
	private ListView menuList;
	private MyMenuAdapter menuAdapter;
	/**
	 * The order of this list defines the positions used by toPostion and passed on to
	 * LoginActivity.
	 */
	private List<LeftMenuHelper.LeftItem> menuItems = new ArrayList<LeftMenuHelper.LeftItem>();
	/**
	 * Registered in onActivityCreated and unregistered in onDestroy; the register and unregister
	 * calls must stay paired.
	 */
	private LoginSuccessReceiver loginSuccessReceiver = new LoginSuccessReceiver(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_fragment_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initMenuItems runs first because the adapter created in initViews wraps menuItems.
		// bindListeners runs last because it uses views that initViews looks up.
		initMenuItems();
		initViews();
		bindListeners();
		activity.registerReceiver(loginSuccessReceiver, new IntentFilter("action_youji_login_success"));
	}

	@Override
	public void onDestroy() {
		activity.unregisterReceiver(loginSuccessReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	
		LogManager.d("MyFragment", " onResume ");
		// The login state is checked on every resume, so returning from LoginActivity switches the
		// header without the broadcast.
		if (UserManager.isLogin()) {
			loggedOutLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
			// loadUserDetail starts a request whose result is handled by UserInfoListener.
			// setupUserView fills the header right away from the user that UserManager already
			// holds.
			loadUserDetail();
			setupUserView();
		} else {
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			// Logged out: restores the bundled default avatar.
			avatarView.setImageResource(R.drawable.renyuan);
		}

		try {
			MobclickAgent.onPageStart("MyFragment"); // 统计页面
		} catch (Exception e) {
			LogManager.e("MyFragment", "refreshData", e);
		}
		LogManager.d("MyFragment", "onResume-------------");
	}

	private void loadUserDetail() {
		String url = URLFactory.URL_USER_DETAIL;
		DataProvider.getInstance().getData(url,false,new UserInfoListener(this));
	}
	public void setupUserView() {
		try {
			User user = UserManager.getUser();
			// A null user falls back to the logged-out layout even when the visibility was set
			// from isLogin.
			if (user != null) {
				if (user.logo != null) {
					// The bundled default avatar bitmap is passed to getImage along with the
					// user's logo URL.
					Bitmap defaultBitmap = BitmapTools.decodeResource(activity, R.drawable.renyuan);
					DataProvider.getInstance().getImage(user.logo, avatarView, 2, true, defaultBitmap, 0, 0);
				}
				nameView.setText(user.nick);
			}else{
				loggedInLayout.setVisibility(View.GONE);
				loggedOutLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		View view = getView();
		// If there is no view yet, no field is assigned, and bindListeners would then reach null
		// views.
		if (view != null) {
			loggedInLayout = (RelativeLayout) view.findViewById(R.id.layout_logged_in);
			loggedOutLayout = (RelativeLayout) view.findViewById(R.id.layout_logged_out);
			avatarView = (ImageView) view.findViewById(R.id.avatar);
			nameView = (TextView) view.findViewById(R.id.name);
			scoreView = (TextView) view.findViewById(R.id.count_score);
			actionView = (TextView) view.findViewById(R.id.action);
			
			hongbaoView = (TextView) view.findViewById(R.id.count_hongbao);
			
			menuList = (ListView) view.findViewById(R.id.my_list);
			menuAdapter = new MyMenuAdapter(activity.getApplicationContext(),
					menuItems);
			menuList.setAdapter(menuAdapter);
			menuList.setOnItemClickListener(new MyFragmentItemClickListener(this));
		}
	}
	private void bindListeners() {
		avatarView.setOnClickListener(this);
		nameView.setOnClickListener(this);
		actionView.setOnClickListener(this);
	}

	private void initMenuItems() {
		// Cleared first so that running onActivityCreated again does not duplicate entries.
		menuItems.clear();
		menuItems.add(createMenuItem(R.drawable.sidebar_youji,
				R.string.my_youji, false, LeftMenuHelper.TYPE.MY_YOUJI, MyYoujiActivity.class));
		menuItems.add(createMenuItem(R.drawable.sidebar_collection_gray,
				R.string.my_collect, false, LeftMenuHelper.TYPE.MY_COLLECT, GowithActivity.class));

		menuItems.add(createMenuItem(R.drawable.menu_signin,
				R.string.my_score, false, LeftMenuHelper.TYPE.MY_SCORE, ScoreActivity.class));
		// The type, not the class, decides the login check and extras in toPostion. This entry
		// shares MY_SCORE, and the mail entry below shares MY_ORDER.
		menuItems.add(createMenuItem(R.drawable.menu_hongbao,
				R.string.my_hongbao, false, LeftMenuHelper.TYPE.MY_SCORE, MyHongbaoActivity.class));
		
		menuItems.add(createMenuItem(R.drawable.place_order_green,
				R.string.my_order, false, LeftMenuHelper.TYPE.MY_ORDER, MyOrderActivity.class));
		menuItems.add(createMenuItem(R.drawable.msg24x24,
				R.string.my_mail, false, LeftMenuHelper.TYPE.MY_ORDER, MyMsgActivity.class));
		menuItems.add(createMenuItem(R.drawable.sidebar_collection,
				R.string.my_collection, false, LeftMenuHelper.TYPE.MY_COLLECT, MyCollectionActivity.class));
		menuItems.add(createMenuItem(R.drawable.menu_chat,
				R.string.my_fund, false, LeftMenuHelper.TYPE.LYJJ, FundActivity.class));
		// The MY_AWARD entry opens WebViewActivity with a title and URL added in toPostion.
		menuItems.add(createMenuItem(R.drawable.side_setting,
				R.string.my_award, false, LeftMenuHelper.TYPE.MY_AWARD, WebViewActivity.class));
	}

	private LeftMenuHelper.LeftItem createMenuItem(int icon, int item_name, boolean hasNew,
			LeftMenuHelper.TYPE type, Class<?> cls) {
		LeftMenuHelper.LeftItem leftItem = new LeftMenuHelper.LeftItem();
		leftItem.icon = icon;
		leftItem.item_name = item_name;
		leftItem.hasNew = hasNew;
		leftItem.cls = cls;
		leftItem.type = type;
		return leftItem;
	}

	/**
	 * Opens the menu entry at this index into menuItems. Entries of type MY_YOUJI or SET skip the
	 * login check, and all others send a logged-out user to LoginActivity along with the position.
	 * For example, position 0 (MY_YOUJI) always opens MyYoujiActivity, while position 8 (MY_AWARD)
	 * opens WebViewActivity with URL_RECOMMEND_AWARD once the user is logged in. None of the nine
	 * current entries uses SET or MY_SIGN_IN. An out-of-range position is caught and logged.
	 */
	public void toPostion(int position) {
		try {
			LeftMenuHelper.LeftItem item = menuItems.get(position);
			// Types are compared through their getValue strings rather than by enum identity.
			if (!item.type.getValue().equals(LeftMenuHelper.TYPE.MY_YOUJI.getValue())
					&& !item.type.getValue().equals(LeftMenuHelper.TYPE.SET.getValue())) {
				if (!UserManager.isLogin()) {
					LoginActivity.start(activity,position);
					return;
				}
			}
			Intent intent = new Intent();
			intent.setClass(activity, item.cls);
			if (item.type.getValue().equals(LeftMenuHelper.TYPE.MY_SIGN_IN.getValue())) {
				intent.putExtra("title",activity.getResources().getString(R.string.my_award_sign_in));
				intent.putExtra("url", URLFactory.URL_SIGN_IN_AWARD);
			} else if (item.type.getValue().equals(LeftMenuHelper.TYPE.MY_AWARD.getValue())) {
				intent.putExtra("title", activity.getResources().getString(R.string.my_award));
				intent.putExtra("url", URLFactory.URL_RECOMMEND_AWARD);
			} 
			activity.startActivity(intent);
		} catch (Exception e) {
			LogManager.e("MyFragment", "initLeftMenu", e);
		}
	}

	@Override
	public void onClick(View v) {
		// All three header views share one action: prompting for login, which does nothing when
		// the user is already logged in.
		switch (v.getId()) {
		case R.id.avatar:
		case R.id.action:
		case R.id.name:
			requireLogin();
			break;
		}
	}

	private void requireLogin() {
		if (!UserManager.isLogin()) {
			LoginActivity.start(activity);
		}
	}

	/**
	 * Static accessors let the listener classes, which hold this fragment, update the private
	 * header views and list.
	 */
	public static TextView getScoreView(MyFragment fragment) {
		return fragment.scoreView;
	}

	public static TextView getHongbaoView(MyFragment fragment) {
		return fragment.hongbaoView;
	}

	public static ListView getMenuList(MyFragment fragment) {
		return fragment.menuList;
	}

}
