/*
 * Pages through the list of strings passed in the data extra and shows the current position in the
 * title. Both start methods put an ArrayList under data. onCreate reads it back, sets the title to
 * 1/size and gives the pager an adapter and a page-change listener that read the list through
 * getDataList.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.ImgsPageChangeListener;
import unnamed.ImgsPagerAdapter;

/**
 * 图集浏览
 */
public class ImgsActivity extends RootFragmentActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @InjectView(R.id.title_tv)
    public TextView titleTv;

    private ArrayList<String> dataList;

    /**
     * Null until onCreate reads the extra.
     */
    public static ArrayList<String> getDataList(ImgsActivity activity) {
        return activity.dataList;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgs_activity);

        ButterKnife.inject(this);
        try {
            // If the extra is missing, dataList is null, so size() throws and the rest of this
            // block is skipped.
            dataList = (ArrayList<String>) getIntent().getSerializableExtra("data");
            titleTv.setText("1" + "/" + dataList.size());
            viewPager.setAdapter(new ImgsPagerAdapter(this, getSupportFragmentManager()));
            viewPager.setOnPageChangeListener(new ImgsPageChangeListener(this));
            // The limit equals the page count, so every page stays alive once loaded. With 5
            // images, all 5 are kept.
            viewPager.setOffscreenPageLimit(dataList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @OnClick(R.id.back_img)
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_img:
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * 图片列表
     * 
     * @param context
     * @param datas
     */
    public static void start(Context context, ArrayList<String> datas) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", datas);
        intent.setClass(context, ImgsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 单张图片
     * 
     * @param context
     * @param data
     */
    public static void start(Context context, String data) {
        // Wraps the one string in a single-element list so onCreate handles both starts the same
        // way.
        Intent intent = new Intent();
        ArrayList<String> datas = new ArrayList<String>();
        datas.add(data);
        intent.putStringArrayListExtra("data", datas);
        intent.setClass(context, ImgsActivity.class);
        context.startActivity(intent);
    }
}
