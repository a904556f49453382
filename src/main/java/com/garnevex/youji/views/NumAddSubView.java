/*
 * Holds a count between mMin and mMax and shows it in an EditText placed between add and subtract
 * buttons. The children come from layout inflation: onFinishInflate finds them by id, wires both
 * buttons to onClick and attaches a NumTextWatcher, so num_tv is null until then. Clicks move
 * mCount by one within the bounds and write the new value to the field, while setCount writes any
 * value without checking bounds.
 */
package com.garnevex.youji.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;

import unnamed.NumTextWatcher;

/**
 * 增加和删除次数的处理类
 *
 */
@SuppressLint("NewApi")
public class NumAddSubView extends RelativeLayout implements View.OnClickListener {

    public int mCount = 1, mMax = 100000;
    private int mMin = 0;
    public EditText num_tv;

    public NumAddSubView(Context context) {
        super(context);
    }

    public NumAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumAddSubView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMin(int mMin) {
        this.mMin = mMin;
    }

    public void setMax(int mMax) {
        this.mMax = mMax;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // If a child id is missing, the exception is printed and the steps after it are skipped,
        // leaving the later listeners unattached.
        try {
            findViewById(R.id.add_num_btn).setOnClickListener(this);
            findViewById(R.id.sub_num_btn).setOnClickListener(this);
            num_tv = (EditText) findViewById(R.id.num);
            num_tv.setText("" + mCount);
            num_tv.addTextChangedListener(new NumTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void maxAlert() {
        ToastUtil.showToast(getContext(), "可购买的最大数量是" + mMax);
    }

    public final void minAlert() {
        ToastUtil.showToast(getContext(), "出行人数不能小于1");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            /**
             * 添加
             */
            case R.id.add_num_btn:
                // The pre-increment updates the field before the text; with mCount 99999 and mMax
                // 100000 the field shows 100000, and the next click only shows the max toast.
                if (mCount < mMax) {
                    num_tv.setText("" + ++mCount);
                } else {
                    maxAlert();
                }
                break;

            /**
             * 减少
             */
            case R.id.sub_num_btn:
                // At the minimum the click does nothing and shows no toast.
                if (mCount > mMin) {
                    num_tv.setText("" + --mCount);
                }
                break;
        }
    }

    public int getmCount() {
        return this.mCount;
    }

    /**
     * Uses num_tv, so call this only after inflation has finished.
     */
    public void setCount(int mCount) {
        this.mCount = mCount;
        num_tv.setText("" + this.mCount);
    }

    /**
     * 监听事件
     *
     * @param changListener changListener
     */
    public void setCountChangListener(onCountChangListener changListener) {
        this.changListener = changListener;
    }

    public onCountChangListener changListener;

    public interface onCountChangListener {
        void onChanged(int count);
    }
}
