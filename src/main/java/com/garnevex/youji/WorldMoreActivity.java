/*
 * Opens a list page for a More item: the serialized more extra supplies the title, and a
 * MoreListFragment is created for that title and added to the container.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnevex.youji.bean.More;
import com.garnevex.youji.fragment.MoreListFragment;

/**
 * 更多内容列表页面
 */
public class WorldMoreActivity extends RootFragmentActivity {

    public static final String MORE = "more";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_more);
        try {
            More more = (More) getIntent().getSerializableExtra(MORE);
            setTextTitle(more.title, null);
            MoreListFragment fragment = MoreListFragment.newInstance(more.title);
            // On recreation the fragment manager restores the existing fragment, so it is only
            // added the first time. A missing extra throws and leaves the page without a title or
            // list.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void start(Context context, More more) {
        Intent intent = new Intent(context, WorldMoreActivity.class);
        intent.putExtra(MORE, more);
        context.startActivity(intent);
    }
}
