/*
 * Builds one month of a calendar as a seven-column GridLayout of TextViews. Every constructor
 * calls init, which sizes square cells from dimension resources and creates the shared Calendar,
 * so set can only run after construction. set points that Calendar at day 1 of the given month,
 * adds seven weekday headers starting from the locale's first day of week, then invisible padding
 * cells and one cell per day, each styled as pressed, signed or plain.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.garnevex.common.tools.CalendarUtils;
import com.garnevex.youji.R;

import java.util.Calendar;

/**
 * 签到
 */
public class MonthView extends GridLayout {
    private int mNumDays = 7;


    private int mDayOfWeekStart;
    protected int mWeekStart = 1;

    private int mYear;
    private int mMonth;

    private Calendar mCalendar;

    private int mBtnHeight = 40;
    private int mBtnWidth = 154;
    private int[] siginDay={1,5,7,8,18};
    protected int dayOffset;

    public void set(int year, int month, int pressDay,int[] calendarSignDays) {
            // A null sign-day array makes set return before any field or view changes.
            if (calendarSignDays == null) {
                return;
            }
                int historyDay = pressDay;
                int count = CalendarUtils.getDaysInMonth(month, year);
                this.mMonth = month;
                this.mYear = year;
                // All three fields are set before the get below, so the weekday read is that of
                // day 1 of the target month; the month goes straight into Calendar.MONTH, where
                // January is 0.
                mCalendar.set(Calendar.MONTH, this.mMonth);
                mCalendar.set(Calendar.YEAR, this.mYear);
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                this.mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);
                mWeekStart = mCalendar.getFirstDayOfWeek();
                dayOffset = findDayOffset();
            for (int i = 0; i < mNumDays;i++){
                // Rotating by the first day of week puts the headers in display order; with
                // mWeekStart 2 (Monday), i 0 gives index 1 and i 6 gives 7 % 7 = 0, so the Sunday
                // label comes last.
                addView(getWeekView((mWeekStart - 1 + i) % mNumDays));
                }
            for (int i = 0; i < count+dayOffset; i++) {
                // Day numbers start at 1 - dayOffset; with an offset of 2, i = 0 and 1 give days
                // -1 and 0, which are hidden but still fill grid slots so day 1 lands in the right
                // column.
                View v = getButton((i-dayOffset) + 1,historyDay,calendarSignDays);

                    if (i < dayOffset) {
                        v.setVisibility(INVISIBLE);
                        addView(v);
                    } else {
                        addView(v);
                    }

                    }

    }

    public MonthView(Context context) {
        super(context);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private int itemLeftMargin=20;
    private int itemTopMargin=5;
    private void init(Context context) {
        mBtnHeight = (int) getResources().getDimension(R.dimen.calendar_item_h);
        int mBtnAllWidth = (int) getResources().getDimension(R.dimen.calendar_item_w);
        mBtnWidth = mBtnHeight;
        // Spreads the width left after seven cells across eight gaps using integer division; a
        // total of 700 and cells of 80 give (700 - 560) / 8 = 17.
        itemLeftMargin=(mBtnAllWidth-mBtnWidth*7)/(7+1);
        if (isInEditMode()) {
        }
        setColumnCount(mNumDays);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        mCalendar = Calendar.getInstance();
    }

    private View getWeekView(int i) {
        TextView v =null;
            v = new TextView(getContext());
            v.setTextColor(getResources().getColor(R.color.calendar_week));
        v.setText(getWeakText(i));
        v.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mBtnWidth, mBtnHeight);
        LayoutParams gridLayoutParams=new LayoutParams(layoutParams);
        gridLayoutParams.leftMargin=itemLeftMargin;
            v.setLayoutParams(gridLayoutParams);
        return v;
    }

    private View getButton(int day,int pressDay,int[] calendarSignDays) {
        TextView v =null;
            v = new TextView(getContext());
        v.setText(day+"");
        v.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mBtnWidth, mBtnHeight);
        LayoutParams gridLayoutParams=new LayoutParams(layoutParams);
        gridLayoutParams.leftMargin=itemLeftMargin;
        gridLayoutParams.topMargin=itemTopMargin;
            v.setLayoutParams(gridLayoutParams);
            // The pressed day takes precedence, so a day that is both pressed and signed gets only
            // the circle style.
            if (day==pressDay){
                v.setBackgroundResource(R.drawable.circle);
                v.setTextColor(Color.WHITE);

            }else if (isSigin(day,calendarSignDays)){
                v.setTextColor(Color.parseColor("#df4f71"));
                v.setBackgroundResource(R.drawable.sign_mark);
            }else{
                v.setTextColor(Color.parseColor("#394264"));
            }
        return v;
    }

    /**
     * Linear scan that returns true on the first match; an empty array yields false.
     */
    private boolean isSigin(int day,int[] calendarSignDays) {
        boolean isSignin=false;
        for (int i=0;i<calendarSignDays.length;i++){
            if (day==calendarSignDays[i]){
                isSignin=true;
                break;
            }else{
                isSignin = false;
            }
        }
        return isSignin;
    }


    private int findDayOffset() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, and adding seven when needed keeps the offset in
        // 0..6; a month starting Sunday with a Monday week start gives 1 + 7 - 2 = 6, and one
        // starting Wednesday gives 4 - 2 = 2.
        final int adjustedDayOfWeek = mDayOfWeekStart < mWeekStart ? (mDayOfWeekStart + mNumDays) : mDayOfWeekStart;
        return (adjustedDayOfWeek - mWeekStart);
    }

    /**
     * Maps positions 0..6 to the Sunday-to-Saturday labels, matching DAY_OF_WEEK - 1; any other
     * position gives an empty string.
     */
    private String getWeakText(int position) {
        String res = "";
        switch (position) {
            case 0:
                res = "日";
                break;
            case 1:
                res = "一";
                break;
            case 2:
                res = "二";
                break;
            case 3:
                res = "三";
                break;
            case 4:
                res = "四";
                break;
            case 5:
                res = "五";
                break;
            case 6:
                res = "六";
                break;
            default:
                break;
        }
        return res;
    }
}
