package com.garnevex.youji.adapter;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garnevex.youji.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryAdapterViewHolderTest {

    /** The hand-written $$ViewInjector finds the row's text view by its raw number. */
    @Test
    public void injectorBindsTheRowByRawNumber() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setId(R.id.history_tv);
        row.addView(text);
        assertSame(text, new HistoryAdapter$ViewHolder(row).historyTv);
    }
}
