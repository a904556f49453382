/*
 * Shows the user's order list by setting the title and placing an OrderListFragment into the
 * frameLayout container.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnevex.youji.fragment.OrderListFragment;

public class MyOrderActivity extends RootFragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        initViews();
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    private void initViews()
    {
        String title = getResources()
                .getString(R.string.a_my_order_title);
        setTextTitle(title, null);

        OrderListFragment orderListFragment = new OrderListFragment();
        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not stacked under a second one. commitAllowingStateLoss lets the commit go
        // ahead even after state has been saved; in that case the transaction may be lost on
        // restore.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, orderListFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
