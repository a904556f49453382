/*
 * Screen-sized, transparent popup that asks to confirm deleting a message. setParam stores the
 * message list, the item's index and the adapter in public fields, and the touch listeners and the
 * delete-request callback are each given this popup. delMsg builds the delete URL from the message
 * id and sends the request through DataProvider, with DelMsgDataListener receiving the response.
 */
package com.garnevex.youji.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.R;
import com.garnevex.youji.adapter.BaseAdapterEx;
import com.garnevex.youji.bean.MsgItem;

import java.util.List;

import unnamed.DelMsgConfirmListener;
import unnamed.DelMsgDataListener;
import unnamed.DelMsgTouchListener;

/**
 * 删除消息popu
 *
 */

public class PopuwindowDelMsg extends PopupWindow {


    public Activity mActivity;
    public BaseAdapterEx adapter;
    private View contentView;
    private TextView del_msg_popuview;
    /**
     * Static, so every instance shares these sizes and the latest constructor overwrites them.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;
    public List<MsgItem> mList;
    public int index;


    private static final String TAG = "PopuwindowDelMsg";

    public PopuwindowDelMsg(final Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        initScreenParam(mActivity);
        setWidth(mScreenWidth);
        setHeight(mScreenHeight);
        initView();

    }

    private void initScreenParam(Activity mActivity) {
        DisplayMetrics dis = mActivity.getResources().getDisplayMetrics();
        // Unlike the camera-scan popup, width and height are used as reported for the current
        // orientation.
        mScreenWidth = dis.widthPixels;
        mScreenHeight = dis.heightPixels;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup's own width and height set its size rather
        // than the layout root's params.
        contentView = inflater.inflate(R.layout.activity_del_msg, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        del_msg_popuview = (TextView) contentView.findViewById(R.id.del_msg_popuview);

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(contentView);
        setListener();
    }

    /**
     * Only references are stored; the list is not copied, so later changes to it are visible
     * through mList.
     */
    public void setParam(List<MsgItem> mList, int index, BaseAdapterEx adapter) {
        this.mList = mList;
        this.index = index;
        this.adapter = adapter;
    }

    private void setListener() {
        // Touches on the whole content and on the confirm text go to separate listeners, each
        // given this popup.
        contentView.setOnTouchListener(new DelMsgTouchListener(this));
        del_msg_popuview.setOnTouchListener(new DelMsgConfirmListener(this));


    }

    public void show(View parent) {
        // Anchored at the bottom-left of the parent's window; a null parent means nothing is
        // shown.
        if (parent != null) {
            showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Only dismisses; unlike the camera-scan popup there is no bitmap to release.
     */
    public void dismissScanPopup() {
        this.dismiss();
    }

    /**
     * 删除消息
     */

    public final void delMsg(final MsgItem msgitem) {
        String url = URLFactory.getDelMsgUrl(msgitem.id);
        // Only the message id is used to build the URL; the response is handled by
        // DelMsgDataListener, which receives this popup.
        DataProvider.getInstance().getData(url, false, new DelMsgDataListener(this));
    }


}
