/*
 * Shown after a payment. It reads the Order from the launching intent, shows an alert text with a
 * clickable detail link, and offers done and share actions. ButterKnife binds the alert view and
 * click handlers once the layout is set. done finishes the screen and opens HomeActivity when the
 * order's mFrom is "comment_order"; toDetail runs done and then opens the order's detail page.
 * WeChat sharing sends text when the order has no image URL, and otherwise fetches the image and
 * hands it to a WeChatShareImageListener.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.share.ShareToQQ;
import com.garnevex.youji.share.ShareToWeiXin;

import unnamed.PaySuccessDetailLinkSpan;
import unnamed.WeChatShareImageListener;

public class PaySuccessActivity extends RootActivity
{
    private static final String TAG = PaySuccessActivity.class.getSimpleName();

    // Accessor used by the listener classes in the unnamed package
    public static String getLogTag()
    {
        return TAG;
    }

    /**
     * The order must be present in the intent, because done, toDetail and the share handlers read
     * its fields directly.
     */
    private Order order;

    @InjectView(R.id.pay_success_alert_tv)
    protected TextView pay_success_alert_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        order = (Order)getIntent().getSerializableExtra("order");

        setContentView(R.layout.activity_pay_success);
        setTextTitle(getString(R.string.a_pay_success), null);

        // Binding happens after setContentView, so the annotated views already exist.
        ButterKnife.inject(this);

        // INVISIBLE hides the view but keeps its space in the title bar layout.
        back_normal_tv.setVisibility(View.INVISIBLE);

        initAlertText();
    }

    private void initAlertText()
    {
        String content = getString(R.string.a_pay_success_alert_text);
        String text = getString(R.string.a_pay_success_alert_text_detail);

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        try
        {
            // The span covers exactly the detail substring. For example, if the detail text starts
            // at index 14 and is 6 characters long, the span runs from 14 to 20. If the substring
            // is absent, indexOf gives -1 and setSpan throws. The catch then absorbs it, and
            // setText is never reached.
            int indexOf = content.indexOf(text);
            ClickableSpan span_clickable = new PaySuccessDetailLinkSpan(this);
            // With EXCLUSIVE_INCLUSIVE, text inserted at the end of the range joins the span,
            // while text inserted at its start does not.
            builder.setSpan(span_clickable, indexOf, indexOf + text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // LinkMovementMethod is what lets the ClickableSpan receive taps on the text.
            pay_success_alert_tv.setMovementMethod(LinkMovementMethod
                    .getInstance());

            pay_success_alert_tv.setText(builder);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void start(Context context, Order order)
    {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    public void toDetail()
    {
        // done runs first, finishing this screen and possibly starting HomeActivity, and then the
        // detail page is started with order.id.
        done();
        OrderDetailActivity.start(this, order.id);
    }

    @OnClick(
    { R.id.btn_done, R.id.tv_title_leftbtn })
    public void done()
    {
        finish();
        // With the literal written first, a null mFrom simply fails the comparison.
        if ("comment_order".equals(order.mFrom))
        {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @OnClick(
    { R.id.tv_share_wx, R.id.tv_share_pyq, R.id.tv_share_qq,
            R.id.tv_share_qzone })
    public void onClickShare(View view)
    {
        switch (view.getId())
        {
            // The first two WeChat cases pass flag 0 and 1 to shareOrder. The two QQ cases differ
            // only in the final boolean, true for the first and false for the zone case.
            case R.id.share_weixin_iv:
                shareOrder(order, 0);
                break;
            case R.id.share_friends_iv:
                shareOrder(order, 1);
                break;
            case R.id.share_qq_iv:
                ShareToQQ.shareToQQ(this, ShareToQQ.mTencent, order.goods_title,
                        order.goods_face, order.goods_url,
                        order.goods_description,
                        getString(R.string.share_app_name), true);
                break;
            case R.id.share_zone_iv:
                ShareToQQ.shareToQQ(this, ShareToQQ.mTencent, order.goods_title,
                        order.goods_face, order.goods_url,
                        order.goods_description,
                        getString(R.string.share_app_name), false);
                break;
        }
    }

    /** 分享订单到微信 */
    private void shareOrder(Order order, final int flag)
    {
        // An empty image URL shares text only, using the WeChat api held by HomeActivity, with TAG
        // passed along.
        if (StringUtils.isEmpty(order.goods_face))
        {// 分享文字
            ShareToWeiXin.shareToWx(HomeActivity.api, this, null,
                    order.goods_url, order.goods_title,
                    order.goods_description, flag, TAG);
        }
        else
        {// 分享图片
            // Otherwise the image at goods_face is fetched first, and the listener receives this
            // activity, the order and the flag.
            DataProvider.getInstance().getBitmap(order.goods_face, 2, true,
                    600, 0, new WeChatShareImageListener(this, order, flag));
        }
    }
}
