/*
 * Shows the user's message list in a pull-to-refresh list, with a loading and error overlay and a
 * footer helper for further pages. onCreate builds the views, then requests position 0. Refresh,
 * reload, load-more, item click and long click go to listener objects that are given this
 * activity. Those listeners work on its state through the static accessors below. Each request's
 * reply goes to an MsgListDataListener built with the requested position, so the page counter,
 * adapter, item list and delete popup are state shared between this class and those listeners.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.adapter.MsgAdapter;
import com.garnevex.youji.bean.MsgItem;
import com.garnevex.youji.views.MLoadingLayout;
import com.garnevex.youji.views.PopuwindowDelMsg;

import java.util.List;

import unnamed.MsgItemClickListener;
import unnamed.MsgItemLongClickListener;
import unnamed.MsgPullRefreshListener;
import unnamed.MsgReloadClickListener;
import unnamed.MsgLoadMoreListener;
import unnamed.MsgListDataListener;

public class MyMsgActivity extends RootActivity implements View.OnClickListener
{

    public MyMsgActivity()
    {
        // PAGE_SIZE is set in the constructor, before onCreate, so it already holds 100 when
        // initViews passes it to ListFootLoadHelper.
        PAGE_SIZE = 100;
    }

    private ViewGroup container;

    private PullToRefreshListView listView;
    private LoadingLayout loadingLayout;
    private ListFootLoadHelper footLoadHelper;

    /**
     * Reset to 0 by loadData whenever position 0 is requested; any other change comes through
     * setPage.
     */
    private int page;
    public int PAGE_SIZE;
    private MsgAdapter msgAdapter;
    /**
     * Null until set through setMsgItems; loadData reads it only to decide whether the loading
     * overlay must cover the list.
     */
    private List<MsgItem> msgItems;
    /**
     * May be null; onDestroy and dispatchKeyEvent both check for null and isShowing before
     * dismissing it.
     */
    private PopuwindowDelMsg delPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);

        initViews();

        loadData(0, false);
    }

    private void initViews()
    {
        initTitleBar();
        container = (LinearLayout)findViewById(R.id.container);
        listView = (PullToRefreshListView)findViewById(R.id.listView);
        listView.setOnItemClickListener(new MsgItemClickListener(
                MyMsgActivity.this));
        // The long-click listener goes on the inner ListView found under android.R.id.list; the
        // null check skips it when that inner view is not present.
        ListView mListView = (ListView)listView.findViewById(android.R.id.list);
        if (mListView != null)
        {
            mListView
                    .setOnItemLongClickListener(new MsgItemLongClickListener(
                            MyMsgActivity.this));
        }

        listView.setOnRefreshListener(new MsgPullRefreshListener(
                MyMsgActivity.this));
        // The overlay wraps listView, and a click on its error state is handed to an
        // MsgReloadClickListener holding this activity.
        loadingLayout = new MLoadingLayout(this, listView);
        loadingLayout.setErrorClickListener(new MsgReloadClickListener(
                MyMsgActivity.this));

        // The footer helper sits on the inner refreshable list and gets the page size, which is
        // 100 here.
        footLoadHelper = new ListFootLoadHelper(listView.getRefreshableView(),
                PAGE_SIZE);
        footLoadHelper.setOnLoadListener(new MsgLoadMoreListener(
                MyMsgActivity.this));

    }

    private void initTitleBar()
    {
        // The right title button is hidden, the centre shows the message title, and the left
        // button is routed to onClick, which finishes the activity.
        TextView tv_right = (TextView)findViewById(R.id.tv_title_rightbtn);
        TextView tv_left = (TextView)findViewById(R.id.tv_title_leftbtn);
        TextView tv_center = (TextView)findViewById(R.id.tv_title_center);
        tv_right.setVisibility(View.INVISIBLE);
        tv_center.setText(R.string.a_my_message_title);
        tv_left.setOnClickListener(this);
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, MyMsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * activity's private fields and methods through them.
     */
    public static ViewGroup getContainer(MyMsgActivity activity)
    {
        return activity.container;
    }

    public static PullToRefreshListView getListView(MyMsgActivity activity)
    {
        return activity.listView;
    }

    public static LoadingLayout getLoadingLayout(MyMsgActivity activity)
    {
        return activity.loadingLayout;
    }

    public static ListFootLoadHelper getFootLoadHelper(MyMsgActivity activity)
    {
        return activity.footLoadHelper;
    }

    public static int getPage(MyMsgActivity activity)
    {
        return activity.page;
    }

    /**
     * Stores the page and returns the same value, so a caller can assign it and use it in one
     * expression.
     */
    public static int setPage(MyMsgActivity activity, int page)
    {
        activity.page = page;
        return page;
    }

    public static MsgAdapter getMsgAdapter(MyMsgActivity activity)
    {
        return activity.msgAdapter;
    }

    public static MsgAdapter setMsgAdapter(MyMsgActivity activity, MsgAdapter msgAdapter)
    {
        activity.msgAdapter = msgAdapter;
        return msgAdapter;
    }

    public static List<MsgItem> getMsgItems(MyMsgActivity activity)
    {
        return activity.msgItems;
    }

    public static List<MsgItem> setMsgItems(MyMsgActivity activity, List<MsgItem> msgItems)
    {
        activity.msgItems = msgItems;
        return msgItems;
    }

    public static PopuwindowDelMsg getDelPopup(MyMsgActivity activity)
    {
        return activity.delPopup;
    }

    public static PopuwindowDelMsg setDelPopup(MyMsgActivity activity, PopuwindowDelMsg delPopup)
    {
        activity.delPopup = delPopup;
        return delPopup;
    }

    /**
     * Lets the listeners start a request through the private loadData.
     */
    public static void loadPage(MyMsgActivity activity, int position, boolean islocal)
    {
        activity.loadData(position, islocal);
    }

    /**
     * Requests a fixed count of 100 messages starting at position through DataProvider, passing
     * islocal through unchanged. Position 0 counts as a fresh first page, so page goes back to 0.
     * The overlay appears only if no items are held yet. Example: on first launch msgItems is
     * null, so loadData(0, false) shows the overlay. A later call with 0 while items are held
     * leaves the list visible.
     */
    private void loadData(int position, boolean islocal)
    {
        if (position == 0)
        {
            page = 0;
            if (msgItems == null || msgItems.size() == 0)
            {
                loadingLayout.showLoading();
            }
        }
        String url = URLFactory.getUserMsgList(position, 100);
        DataProvider.getInstance().getData(url, islocal,
                new MsgListDataListener(MyMsgActivity.this, position));
    }

    @Override
    protected void onDestroy()
    {
        // The popup is dismissed only if it exists and is showing, and this happens before the
        // base teardown runs.
        if (delPopup != null && delPopup.isShowing())
        {
            delPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_title_leftbtn:
                finish();
                break;
        }
    }

    // 按下返回键时先关闭删除弹窗
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // A back press while the popup is showing is consumed on ACTION_DOWN. Every other event,
        // including the back key's ACTION_UP, still goes to the base dispatch.
        boolean isProcessed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                if (delPopup != null && delPopup.isShowing())
                {
                    delPopup.dismiss();
                    isProcessed = true;
                }
            }
        }

        if (!isProcessed)
        {
            isProcessed = super.dispatchKeyEvent(event);
        }
        return isProcessed;
    }

}
