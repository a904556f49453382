/*
 * Loads one activity's detail by id, shows it on a sign-up form, keeps a running price, and posts
 * the order. BaseNetFragment fetches the detail from getUrl and hands it to onRequestSuccess,
 * which stores actDetail and binds the views. After that, calculatePrice recomputes totalPriceText
 * and the shown prices. It is reached from the fund toggle and through recalculate. onClickSubmit
 * sends the counts, the phone and totalPriceText, and OrderDataListener handles the reply.
 */
package com.garnevex.youji.fragment;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.service.config.MyConfig;
import com.garnevex.common.tools.DoubleUtils;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.RootFragmentActivity;
import com.garnevex.youji.bean.ActDetail;
import com.garnevex.youji.views.MLoadingLayout;
import com.garnevex.youji.views.NumAddSubView;

import java.lang.reflect.Type;
import java.util.HashMap;

import unnamed.ActDetailTypeToken;
import unnamed.FinishOnClickListener;
import unnamed.JoinCountListener;
import unnamed.JoinCountWatcher;
import unnamed.OrderDataListener;

public class ActJoinFragment extends BaseNetFragment<ActDetail> {
    @InjectView(R.id.title_normal_tv)
    TextView titleNormalTv;
    @InjectView(R.id.back_normal_tv)
    TextView backNormalTv;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.topbarRootView)
    RelativeLayout topbarRootView;
    @InjectView(R.id.face_img)
    ImageView faceImg;
    @InjectView(R.id.scroller_view)
    ScrollView scrollerView;
    @InjectView(R.id.num_check_view)
    NumAddSubView numCheckView;
    @InjectView(R.id.num_check_view_child)
    NumAddSubView numCheckViewChild;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(2131558752)
    TextView adultPriceTv;
    @InjectView(R.id.child_price_tv)
    TextView childPriceTv;
    @InjectView(R.id.danfangcha_tv)
    TextView danfangchaTv;
    @InjectView(R.id.phone_et)
    EditText phoneEt;

    /**
     * Id of the activity, read from the "id" argument; getUrl builds the request from it alone.
     */
    private int actId;
    private int defaultCount = 1;
    private ActDetail actDetail;

    /**
     * 实际总价
     */
    private String totalPriceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_act_join, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment must be created with arguments; a missing "id" key gives 0 from getInt.
        Bundle bundle = getArguments();
        actId = bundle.getInt("id");
        // actId is assigned before super.onActivityCreated, so it is already set if the base class
        // builds its request from getUrl there.
        super.onActivityCreated(savedInstanceState);
    }

    private void bindDetail() {
        try {
            DataProvider.getInstance().getImage(actDetail.face, faceImg, 2, true, null, 600, 0);

            titleTv.setText(actDetail.title);
            priceTv.setText(DoubleUtils.format(actDetail.price));
            adultPriceTv.setText(String.format(getString(R.string.price), DoubleUtils.format(actDetail.price)));
            childPriceTv.setText(String.format(getString(R.string.price), DoubleUtils.format(actDetail.child_price)));
            timeTv.setText(actDetail.show_start_time);
            payedCountTv.setText(String.format(getResources().getString(R.string.payed_count), actDetail.confirm_user_count));
            // The phone saved under key_last_phone is prefilled with the cursor at its end. If
            // none is stored, the field stays empty.
            String lastUsedPhone = MyConfig.getNormalString("key_last_phone", null, getActivity());
            if (lastUsedPhone != null) {
                phoneEt.setText(lastUsedPhone);
                phoneEt.setSelection(lastUsedPhone.length());
            }

            numCheckView.setCountChangListener(new JoinCountListener(this));
            numCheckViewChild.setCountChangListener(new JoinCountWatcher(this));

            numCheckViewChild.setCount(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSuccess(ActDetail actDetail) {
        this.actDetail = actDetail;
        bindDetail();
    }

    /**
     * Needs actDetail from onRequestSuccess. It adds the adult and child subtotals, then a
     * single-room surcharge when the head count is odd, and subtracts travel_fund if checked,
     * giving totalPriceText. It then subtracts preferential per person for the shown price.
     * Example: price 100 and child_price 50 with 2 adults and 1 child gives 250. A surcharge of 30
     * for 3 people makes 280. A checked fund of 20 gives 260, shown struck out. A preferential of
     * 10 times 3 leaves 230 on priceTv.
     */
    private void calculatePrice() {
        double price = DoubleUtils.add(actDetail.price * numCheckView.getmCount(), actDetail.child_price * numCheckViewChild.getmCount());

        // A zero or negative surcharge hides the label. A positive one always shows it: 0 for an
        // even head count such as 2+2, and the full surcharge for an odd count.
        if (actDetail.single_room_difference <= 0) {
            danfangchaTv.setVisibility(View.GONE);
        } else {
            if ((numCheckView.getmCount() + numCheckViewChild.getmCount()) % 2 == 0) {
                danfangchaTv.setVisibility(View.VISIBLE);
                danfangchaTv.setText(String.format(getString(R.string.danfangcha), 0));
            } else {
                price = DoubleUtils.add(price, actDetail.single_room_difference);
                danfangchaTv.setVisibility(View.VISIBLE);
                danfangchaTv.setText(String.format(getString(R.string.danfangcha), DoubleUtils.format(actDetail.single_room_difference)));
            }
        }

        // The fund is subtracted once per order, not per person.
        if (travelFundCb.isChecked())
            price = DoubleUtils.sub(price, actDetail.travel_fund);

        travelFundTv.setText(String.format(getString(R.string.jiesheng_travel_fund), actDetail.travel_fund));
        usableFundTv.setText(String.format(getString(R.string.usable_fund), actDetail.user_travel_fund, actDetail.travel_fund));

        //实际总价
        totalPriceText = DoubleUtils.format(price);

        // With a discount, the pre-discount total appears struck through in originalPriceTv and
        // priceTv gets the discounted amount. Without one, priceTv shows totalPriceText.
        if (actDetail.preferential > 0) {
            originalPriceTv.setVisibility(View.VISIBLE);
            originalPriceTv.setText("￥" + totalPriceText);
            originalPriceTv.getPaint().setAntiAlias(true);
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            double sumPreferential = DoubleUtils.mul(actDetail.preferential, numCheckView.getmCount() + numCheckViewChild.getmCount());
            price = DoubleUtils.sub(price, sumPreferential);

            actPreferentialTv.setVisibility(View.VISIBLE);
            actPreferentialTv.setText("立减优惠" + sumPreferential + "元");

            priceTv.setText(DoubleUtils.format(price));
        } else {
            actPreferentialTv.setVisibility(View.GONE);
            priceTv.setText(totalPriceText);
        }
    }

    @Override
    public String getUrl() {
        return URLFactory.getActDetail("" + actId);
    }

    @Override
    public Type getType() {
        return new ActDetailTypeToken(this).getType();
    }

    @Override
    public void initViews() {
        backNormalTv.setOnClickListener(new FinishOnClickListener(this));
        titleNormalTv.setText("报名信息");
        loadingLayout = new MLoadingLayout(getActivity(), scrollerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset nulls the injected view fields after the base teardown, so no code may
        // touch those views once the view is destroyed.
        ButterKnife.reset(this);
    }

    @InjectView(R.id.price_tv)
    TextView priceTv;
    @InjectView(R.id.time_tv)
    TextView timeTv;
    @InjectView(R.id.payed_count_tv)
    TextView payedCountTv;
    @InjectView(R.id.travel_fund_tv)
    TextView travelFundTv;
    @InjectView(R.id.usable_fund_tv)
    TextView usableFundTv;
    @InjectView(R.id.act_preferential_tv)
    TextView actPreferentialTv;
    @InjectView(R.id.original_price_tv)
    TextView originalPriceTv;
    @InjectView(R.id.travel_fund_cb)
    CheckBox travelFundCb;

    /**
     * calculatePrice is private, so code outside the class reruns it for a given fragment through
     * this static method.
     */
    public static void recalculate(ActJoinFragment activityJoinFragment) {
        activityJoinFragment.calculatePrice();
    }

    @OnClick(R.id.travel_fund_cb_root)
    public void onClickTravelFundCheck() {
        // The row flips the checkbox itself and then recomputes, so the price follows the new
        // state.
        travelFundCb.setChecked(!travelFundCb.isChecked());
        calculatePrice();
    }

    @OnClick(R.id.act_joinin_tv)
    public void onClickSubmit() {
        // Taps before the detail has loaded do nothing.
        if (actDetail != null) {
            // A total head count of zero is rejected first, then the phone is checked by
            // StringUtils.checkPhone. Each failure shows a toast and sends nothing.
            if(numCheckView.getmCount() == 0 && numCheckViewChild.getmCount() == 0) {
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.ACT_PLEASE_SELECT_PERSON_COUNT));
            }else if (!StringUtils.checkPhone(phoneEt.getText().toString())) {
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.ACT_ENTER_RIGHT_PHONE));
            } else {
                final String phone = phoneEt.getText().toString();
                final String url = URLFactory.submitOrder();
                final HashMap<String, String> map = new HashMap<String, String>();
                map.put("count", "" + numCheckView.getmCount());
                map.put("child_count", "" + numCheckViewChild.getmCount());
                // This is totalPriceText: the total after the surcharge and fund, but before the
                // per-person preferential discount.
                map.put("price", totalPriceText);
                // use_fund is "1" or "0" from the checkbox, and target_type is always "1".
                map.put("use_fund", travelFundCb.isChecked()?"1":"0");
                map.put("telephone", phoneEt.getText().toString());
                map.put("target_type", "1");

                map.put("target_id", "" + actDetail.id);
                LogManager.d(TAG, map.toString());
                LogManager.d(TAG, url);

                ((RootFragmentActivity) getActivity())
                        .showPregrossDialog(getActivity().getString(R.string.ACT_BOOK_DATA_SUBMITTING))
                        .setCancelable(false);
                // The host must be a RootFragmentActivity for the cast above. Its progress dialog
                // is made non-cancelable before posting, and OrderDataListener receives this
                // fragment and the phone to handle the reply.
                DataProvider.getInstance().postData(url, new OrderDataListener(this,phone), map);
            }
        }
    }
}
