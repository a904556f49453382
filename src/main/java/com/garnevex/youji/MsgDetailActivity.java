/*
 * Conversation screen with one other user, whose id and nickname come from the extras that start
 * writes. It loads messages page by page into a pull-to-refresh list and sends typed text as a
 * URL-encoded POST. Loading, paging, refresh, retry and send are handled by listener classes in
 * the unnamed package. Each one gets this activity and reaches its private state only through the
 * public static getters and setters, so those must stay in step with the fields. onCreate reads
 * the extras before it builds the views and fetches page 0, because both the title and the request
 * URL use them.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.adapter.MsgDetailAdapter;
import com.garnevex.youji.bean.MsgDetailItem;
import com.garnevex.youji.views.MLoadingLayout;

import java.net.URLEncoder;
import java.util.List;

import unnamed.MsgDetailActionClickListener;
import unnamed.MsgDetailLoadListener;
import unnamed.MsgDetailLoadMoreListener;
import unnamed.MsgDetailRefreshClickListener;
import unnamed.MsgDetailRefreshListener;
import unnamed.MsgDetailSendListener;

public class MsgDetailActivity extends RootActivity implements View.OnClickListener {

    private TextView nickView;
    private PullToRefreshListView listView;
    private LoadingLayout loadingLayout;
    private EditText inputEdit;
    private Button sendButton;
    private MsgDetailAdapter adapter;
    private ListFootLoadHelper footLoadHelper;
    private String otherUserId;
    private String otherUserNick;
    /**
     * Page index of the last request; fetchMessages resets it to 0, and it is otherwise written
     * only through setPage.
     */
    private int page;
    /**
     * Handed to the foot loader as its page size, while fetchMessages writes 100 into its URL
     * directly, so the two must be changed together.
     */
    public int PAGE_SIZE = 100;
    /**
     * Written only through setMessages; fetchMessages treats null and an empty list the same way.
     */
    private List<MsgDetailItem> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        readIntentExtras();
        initViews();
        fetchMessages(0, false);
    }

    private void initViews() {
        initTitleBar();
        inputEdit = (EditText) findViewById(R.id.msg_input);
        sendButton = (Button) findViewById(R.id.msg_send_btn);
        listView = (PullToRefreshListView) findViewById(R.id.msg_detail_list);

        // Wraps the list so loading and error states can show in its place; a click on the error
        // view retries through MsgDetailRefreshClickListener.
        loadingLayout = new MLoadingLayout(this, listView);

        loadingLayout.setErrorClickListener(new MsgDetailRefreshClickListener(this));

        // The foot loader attaches to the inner ListView, not to the pull-to-refresh wrapper.
        footLoadHelper = new ListFootLoadHelper(listView.getRefreshableView(), PAGE_SIZE);
        footLoadHelper.setOnLoadListener(new MsgDetailLoadMoreListener(this));

        sendButton.setOnClickListener(new MsgDetailActionClickListener(this));

        listView.setOnRefreshListener(new MsgDetailRefreshListener(this));
    }

    /**
     * Built at construction, before onCreate, so one listener instance handles every send
     * response.
     */
    private DataListener sendListener = new MsgDetailSendListener(this);

    private void sendMessage() {
        try {
            String msgContent = inputEdit.getText().toString();
            // 发送消息前 判断一下空消息
            if (msgContent == null || msgContent.equals("")) {
                Toast.makeText(this, R.string.msg_null, Toast.LENGTH_SHORT).show();
            } else {
                // Encoded before it goes into the URL; for example, a space becomes "+" and each
                // Chinese character becomes three %XX escapes.
                msgContent = URLEncoder.encode(msgContent, "UTF-8");
                String url = URLFactory.getSendMsgUrl(otherUserId, msgContent);
                DataProvider.getInstance().postString(url, sendListener, null);
            }

        } catch (Exception e) {
            LogManager.e("MsgDetailActivity", "sendMsg  ", e);
        }
    }

    private void initTitleBar() {
        TextView rightTV = (TextView) findViewById(R.id.back_blank_tv);
        TextView backTV = (TextView) findViewById(R.id.back_normal_tv);
        nickView = (TextView) findViewById(R.id.title_bar_center_tv);
        rightTV.setVisibility(View.INVISIBLE);
        // Depends on readIntentExtras having run first; otherwise the title is null.
        nickView.setText(otherUserNick);
        backTV.setOnClickListener(this);
    }

    public static void start(Context context, String otherUserId, String otherUserNick) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("otherUserNick", otherUserNick);
        context.startActivity(intent);
    }

    /**
     * Static accessors for the listener classes in the unnamed package, which reach this
     * activity's private fields and methods through them.
     */
    public static PullToRefreshListView getListView(MsgDetailActivity activity) {
        return activity.listView;
    }

    public static LoadingLayout getLoadingLayout(MsgDetailActivity activity) {
        return activity.loadingLayout;
    }

    public static ListFootLoadHelper getFootLoadHelper(MsgDetailActivity activity) {
        return activity.footLoadHelper;
    }

    public static EditText getInputEdit(MsgDetailActivity activity) {
        return activity.inputEdit;
    }

    public static int getPage(MsgDetailActivity activity) {
        return activity.page;
    }

    /**
     * Returns the value it stored, so a caller can assign it and use it in one expression.
     */
    public static int setPage(MsgDetailActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static MsgDetailAdapter getAdapter(MsgDetailActivity activity) {
        return activity.adapter;
    }

    public static MsgDetailAdapter setAdapter(MsgDetailActivity activity, MsgDetailAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static List<MsgDetailItem> getMessages(MsgDetailActivity activity) {
        return activity.messages;
    }

    public static List<MsgDetailItem> setMessages(MsgDetailActivity activity, List<MsgDetailItem> messages) {
        activity.messages = messages;
        return messages;
    }

    /**
     * Lets the unnamed-package listeners reach the private fetchMessages.
     */
    public static void loadMessages(MsgDetailActivity activity, int page, boolean useCache) {
        activity.fetchMessages(page, useCache);
    }

    public static void triggerSendMessage(MsgDetailActivity activity) {
        activity.sendMessage();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        otherUserId = intent.getStringExtra("otherUserId");
        otherUserNick = intent.getStringExtra("otherUserNick");
    }

    private void fetchMessages(int page, boolean useCache) {
        // A request for page 0 is a reload. The counter is reset, and the full-screen loading view
        // is shown only when no messages are shown yet, so a pull-to-refresh over existing
        // messages keeps them visible.
        if (page == 0) {
            this.page = 0;
            if (messages == null || messages.size() == 0) {
                loadingLayout.showLoading();
            }
        }
        String url = URLFactory.getUserMsgDetailList(otherUserId, page, 100);
        // Each request gets its own listener, which carries the page number that request was made
        // for.
        DataProvider.getInstance().getData(url, useCache, new MsgDetailLoadListener(this, page));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_normal_tv:// 返回
                finish();
                break;
        }
    }

    // 隐藏键盘
    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘

    }

}
