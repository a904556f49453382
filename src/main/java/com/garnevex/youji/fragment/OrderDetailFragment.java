/*
 * Shows one order, lets the user pick WeChat or Alipay and pay, and offers a refund dialog. The
 * order comes first from the "order" argument and is rendered in onActivityCreated.
 * onRequestSuccess later replaces it with the loaded Order, and bindOrderData renders it again.
 * payType is shared by the pay-method rows, the pay and check-order URLs and the order itself;
 * checkPayWay keeps it and order.pay_type in step. A receiver registered in onActivityCreated and
 * the views injected in onCreateView are both released in onDestroyView.
 */
package com.garnevex.youji.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.pay.demo.YjPayAli;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.RootFragmentActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.bean.PayInfo;
import com.garnevex.youji.tools.ActTools;
import com.garnevex.youji.views.MLoadingLayout;

import java.lang.reflect.Type;

import unnamed.EmptyDataListener;
import unnamed.OrderDeleteDialogListener;
import unnamed.OrderJsonTypeToken;
import unnamed.OrderPayDataListener;
import unnamed.OrderStatusUpdateListener;
import unnamed.PaySuccessReceiver;

public class OrderDetailFragment extends BaseNetFragment<Order> {

    /**
     * Read from the "id" argument. When it is empty, getUrl returns null.
     */
    private String orderId;
    /**
     * Null until the arguments or onRequestSuccess supply an order. checkPayWay, checkOrder,
     * payByAlipay and requestRefund dereference it without a check.
     */
    private Order order;

    @InjectView(R.id.state) TextView orderStateTv;

    @InjectView(R.id.face_img) ImageView faceImg;

    @InjectView(R.id.title) TextView titleTv;

    @InjectView(R.id.time) TextView timeTv;

    @InjectView(R.id.people_count_tv) TextView peopleCountTv;

    @InjectView(R.id.phone_tv) TextView phoneTv;

    @InjectView(R.id.order_id_tv) TextView orderIdTv;

    @InjectView(R.id.order_time) TextView orderTimeTv;

    @InjectView(R.id.totalFee) TextView totalFeeTv;

    @InjectView(R.id.child_count_tv) TextView childCountTv;

    @InjectView(R.id.travel_fund_tv) TextView travelFundTv;

    @InjectView(R.id.pay_sumbit) Button payBt;

    @InjectView(R.id.scrollerView) ScrollView scrollerView;

    @InjectView(R.id.weixinCB) CheckBox weixinCb;

    @InjectView(R.id.weixinLayout) LinearLayout weixinLayout;

    @InjectView(R.id.zhifubaoCB) CheckBox zhifubaoCb;

    @InjectView(R.id.zhifubaoLayout) LinearLayout zhifubaoLayout;

    /**
     * The id is a literal, not an R.id constant, and must match the one used in the view injector.
     */
    @InjectView(2131558797) LinearLayout selectPayTypeLaout;

    @InjectView(R.id.refund_tv) TextView refundTv;
    @InjectView(R.id.refund_des_tv) TextView refundDesTv;
    @InjectView(R.id.refund_layout) RelativeLayout refundLayout;

    @InjectView(R.id.paid_way_tv) TextView paidWayTv;
    @InjectView(R.id.paid_wayLayout) LinearLayout paidWayLayout;

    @InjectView(R.id.refund_rule_tv) TextView refundRuleTv;

    @InjectView(R.id.payed_count_tv) TextView payedCountTv;

    private int pendingFlag = 1;
    /**
     * Remembers the box that selectCheckBox last ticked, so the next choice can untick it.
     */
    private CheckBox selectedCheckBox;
    // 1 微信支付, 2 支付宝
    private int payType = 1;

    public OrderDetailFragment() {
    }

    /**
     * These static methods, down to startRefund, give other classes access to private state and
     * methods. Each one only reads a field or delegates to a private method.
     */
    public static Order getOrder(OrderDetailFragment fragment) {
        return fragment.order;
    }

    public static void startWeixinPay(OrderDetailFragment fragment, PayInfo payInfo) {
        fragment.payByWeixin(payInfo);
    }

    public static void startCheckOrder(OrderDetailFragment fragment) {
        fragment.checkOrder();
    }

    public static void startAlipay(OrderDetailFragment fragment, PayInfo payInfo) {
        fragment.payByAlipay(payInfo);
    }

    public static int getPayType(OrderDetailFragment fragment) {
        return fragment.payType;
    }

    public static void startRefund(OrderDetailFragment fragment) {
        fragment.requestRefund();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout params and the returned
        // view is attached by the framework.
        View rootView = inflater.inflate(R.layout.order_detail_fragment, container, false);

        // Must run before the lines below, which touch injected fields that are null until now.
        ButterKnife.inject(this, rootView);

        // Both pay rows and the pay button start hidden. For an unpaid order, bindOrderData and
        // showPayMethods make visible only what applies.
        weixinLayout.setVisibility(View.GONE);
        zhifubaoLayout.setVisibility(View.GONE);
        payBt.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assumes the fragment was created with an arguments Bundle. A missing "id" gives a null
        // orderId.
        orderId = getArguments().getString("id");

        // If the "order" argument is not an Order, the cast throws and the exception is swallowed.
        // order then keeps its previous value, which is null on first creation.
        try {
            Order sbOrder = (Order) getArguments().getSerializable("order");
            order = sbOrder;
            if (order != null) {
                // The tag is set only on an order passed in through arguments, never on one
                // delivered by onRequestSuccess.
                order.mFrom = "comment_order";
            }
        } catch (Exception e) {
        }

        // The API object is created here because payByWeixin depends on it and runs only later,
        // after a pay response.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

        super.onActivityCreated(savedInstanceState);

        // Registered once per activity creation and unregistered in onDestroyView, so the two
        // calls stay paired.
        registerPayReceiver();

        // Renders the argument order right away. If order is null, bindOrderData does nothing.
        bindOrderData();
    }

    @Override
    public void onRequestSuccess(Order data) {
        order = data;
        bindOrderData();
    }

    @Override
    public void onNoData() {
    }

    @Override
    public String getUrl() {
        // With no id there is no detail URL, so null is returned instead of a URL built from an
        // empty id.
        return StringUtils.isEmpty(orderId) ? null : URLFactory.getOrderDetail(orderId);
    }

    @Override
    public Type getType() {
        return new OrderJsonTypeToken(this).getType();
    }

    @Override
    public void initViews() {
        // Stored in the base-class field and wraps scrollerView, which must already be injected.
        loadingLayout = new MLoadingLayout(getActivity(), scrollerView);
    }

    /**
     * The clicked view's id picks the channel: the WeChat row gives 1 and the Alipay row gives 2.
     * Any other id leaves payType unchanged but still copies it into order.pay_type. For example,
     * tapping the Alipay row sets payType 2, ticks zhifubaoCb, unticks weixinCb if it was the last
     * box selected, and sets order.pay_type to 2.
     */
    @OnClick({R.id.weixinLayout, R.id.zhifubaoLayout}) public void checkPayWay(View view) {
        switch (view.getId()) {
            case R.id.weixinLayout:
                payType = 1;
                selectCheckBox(weixinCb);
                break;
            case R.id.zhifubaoLayout:
                payType = 2;
                selectCheckBox(zhifubaoCb);
        }
        order.pay_type = payType;
    }

    private void selectCheckBox(CheckBox checkBox) {
        // The new box is ticked first. The previous one is unticked only when it is a different
        // box, so tapping the same row twice leaves it ticked.
        checkBox.setChecked(true);
        if (selectedCheckBox != null && selectedCheckBox != checkBox) {
            selectedCheckBox.setChecked(false);
        }
        selectedCheckBox = checkBox;
    }

    /**
     * ------------------支付相关-----------------
     */
    PayReq payReq;
    IWXAPI wxApi;// IWXAPI 是第三方app和微信通信的openapi接口
    /**
     * Each WeChat request appends its sign here, so the buffer grows for the life of the fragment.
     */
    StringBuffer signLog = new StringBuffer();

    /** 注册支付通知接收器 */
    private void registerPayReceiver() {
        // Listens only for the "action_youji_pay_success" action. The receiver is handed this
        // fragment when it is created.
        IntentFilter intentFilter = new IntentFilter("action_youji_pay_success");
        getActivity().registerReceiver(payReceiver, intentFilter);
    }

    /**
     * 微信支付广播接收器
     */
    private BroadcastReceiver payReceiver = new PaySuccessReceiver(this);

    private void checkOrder() {
        try {
            // Uses the current payType field rather than order.pay_type. A null order throws here
            // and the exception is only printed.
            final String url = URLFactory.getCheckOrder(order.id, payType);
            DataProvider.getInstance().getData(url, false, new EmptyDataListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every detail view from order and picks which pay or paid controls show. A null order
     * leaves the views untouched.
     */
    private void bindOrderData() {
        try {
            if (order != null) {
                // A pay_type of 0 means none was recorded, so the current choice is kept (WeChat (1) by default).
                payType = order.pay_type == 0 ? payType : order.pay_type;
                DataProvider.getInstance().getImage(order.goods_face, faceImg, 2, true, null, 600, 0);

                if (order.status == 0) {
                    // Status colours: 0 uses the app main colour, 1 the paid colour, and any other
                    // value the normal colour.
                    orderStateTv.setTextColor(getActivity().getResources().getColor(R.color.app_main_color));
                } else if (order.status == 1) {
                    orderStateTv.setTextColor(getActivity().getResources().getColor(R.color.order_color_payed));
                } else {
                    orderStateTv.setTextColor(getActivity().getResources().getColor(R.color.order_status_normal));
                }

                titleTv.setText(order.goods_title);
                timeTv.setText(getActivity().getString(R.string.ui_string_goods_play_time) + " : " + order.googs_show_time);

                // The resource string is a format pattern, and confirm_user_count fills its
                // placeholder.
                payedCountTv.setText(String.format(getActivity().getResources().getString(R.string.ui_string_p_order_payed_count), order.confirm_user_count));

                // Each value is prefixed with " : " to follow a label held elsewhere in the
                // layout.
                peopleCountTv.setText(" : " + order.count);
                orderIdTv.setText(" : " + order.code);
                // A null contact throws here. The outer catch then stops binding, and the views
                // below keep their previous content.
                phoneTv.setText(" : " + order.contact.telephone);
                orderTimeTv.setText(" : " + order.show_ctime);
                childCountTv.setText(" : " + order.child_count);
                travelFundTv.setText(" : " + order.travel_fund_used);

                totalFeeTv.setText(String.format(getActivity().getResources().getString(R.string.ui_string_price), order.price));

                // 待支付
                if (order.status == 0) {
                    // Unpaid: the pay section and button are shown, and showPayMethods selects a
                    // channel, which also writes order.pay_type.
                    selectPayTypeLaout.setVisibility(View.VISIBLE);
                    showPayMethods();
                    payBt.setVisibility(View.VISIBLE);
                    paidWayLayout.setVisibility(View.GONE);

                    orderStateTv.setText("(" + order.show_status + ")");
                } else {
                    // Any status other than 0 hides the pay controls. The state text adds the pay
                    // channel label derived from order.pay_type.
                    payBt.setVisibility(View.GONE);
                    selectPayTypeLaout.setVisibility(View.GONE);

                    orderStateTv.setText("(" + order.show_status + "," + ActTools.getPayString(order.pay_type) + ")");
                }

                // Runs for every status, so the refund rule and refund row are always hidden after
                // a bind.
                hideRefundViews();
            }
        } catch (Exception e) {
            // An exception ends binding partway; views set before the failure keep their new
            // values.
            e.printStackTrace();
        }
    }

    /**
     * 隐藏退款相关视图
     */
    private void hideRefundViews() {
        refundRuleTv.setVisibility(View.GONE);
        refundLayout.setVisibility(View.GONE);
    }

    /**
     * Shows one row per listed method; unknown types fall back to the WeChat row. It then
     * preselects Alipay if payType is 2 and its row is shown, else WeChat if its row is shown,
     * else Alipay. With a null list both rows stay hidden
     * and payType keeps its value from bindOrderData. Rows are never hidden again on a rebind.
     */
    private void showPayMethods() {
        if (order.pay_methods != null) {
            // The loop variable shadows the payType field. Inside the loop payType means one
            // listed Order.PayType, and after the loop it means the field again.
            for (Order.PayType payType : order.pay_methods) {
                switch (payType.type) {
                    case 1:
                        weixinLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        zhifubaoLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        weixinLayout.setVisibility(View.VISIBLE);
                }
            }

            // Example: methods [1, 2] with payType 2 select Alipay, while methods [2] with payType
            // 1 also select Alipay, because the WeChat row stays hidden.
            if (payType == 2 && zhifubaoLayout.getVisibility() == View.VISIBLE) {
                checkPayWay(zhifubaoLayout);
            } else if (weixinLayout.getVisibility() == View.VISIBLE) {
                checkPayWay(weixinLayout);
            } else if (zhifubaoLayout.getVisibility() == View.VISIBLE) {
                checkPayWay(zhifubaoLayout);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Views are reset after super. The receiver is unregistered through getActivity, which
        // must still return the host here.
        super.onDestroyView();
        ButterKnife.reset(this);

        getActivity().unregisterReceiver(payReceiver);
    }

    /**
     * Does nothing without an order. Otherwise it shows a progress dialog that cannot be cancelled
     * and requests the pay URL for the current payType. The result goes to a listener built with
     * this fragment.
     */
    @OnClick(R.id.pay_sumbit) public void onClickSubmit() {
        if (order != null) {
            ((RootFragmentActivity) getActivity()).showPregrossDialog("正在支付").setCancelable(false);

            String url = URLFactory.getPay(order.id, payType);
            DataProvider.getInstance().getData(url, false, new OrderPayDataListener(this));
        }
    }

    private void payByWeixin(PayInfo payInfo) {
        // 判断手机是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            // The application context is used for the toast, so it does not depend on the fragment
            // still being attached.
            ToastUtil.showToast(YoujiApplication.mApplication, R.string.ui_string_toast_noinstall_weixin);
        } else {

            // The request is built from the server's PayInfo: prepay id, nonce, timestamp and
            // sign. The app id, partner id and package value are fixed strings.
            payReq = new PayReq();
            payReq.appId = "WX_APP_ID_PLACEHOLDER";
            payReq.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
            payReq.prepayId = payInfo.prepay_id;
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = payInfo.nonce_str;
            payReq.timeStamp = payInfo.timestamp;
            payReq.sign = payInfo.sign;
            signLog.append("sign\n" + payReq.sign + "\n\n");
            LogManager.e(TAG, " sign " + payReq.sign);
            // The app is registered again just before sending, in addition to the registration in
            // onActivityCreated.
            wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
            wxApi.sendReq(payReq);
        }
    }

    private void payByAlipay(PayInfo payInfo) {
        YjPayAli alipay = new YjPayAli();
        // Passes the order code, the goods title twice, the order price and the notify URL from
        // payInfo. The order has to be non-null.
        alipay.pay(getActivity(), order.code, order.goods_title, order.goods_title, order.price, payInfo.notify_url);
    }

    @OnClick(R.id.refund_tv) public void onClickRefund() {
        // The dialog gets a null listener after the first button label and an
        // OrderDeleteDialogListener, built with this fragment, after the second.
        Dialog mDialog = DialogTools.getMessageDialog(getActivity(), getString(R.string.ui_string_cancel_alert_title), getString(R.string.ui_string_cancel_alert_content),
                getString(R.string.ui_string_yes), null, getString(R.string.ui_string_no), new OrderDeleteDialogListener(this));
        mDialog.show();
    }

    private void requestRefund() {
        // The refund URL uses order.pay_type, while the pay and check-order calls use the payType
        // field. checkPayWay keeps the two equal.
        String url = URLFactory.getRebund(order.id, order.pay_type);

        // A progress indicator is shown before the request, and the request's outcome goes to the
        // listener built with this fragment.
        showProgress(getString(R.string.ui_string_cancel_dialog_title));

        DataProvider.getInstance().getData(url, false, new OrderStatusUpdateListener(this));
    }

}
