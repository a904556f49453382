/*
 * Shows one order's details by hosting an OrderDetailFragment, whose arguments are the launching
 * intent's extras. The two start methods launch it with either an order id under "id" or a whole
 * Order under "order".
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnevex.youji.bean.Order;
import com.garnevex.youji.fragment.OrderDetailFragment;

public class OrderDetailActivity extends RootFragmentActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);

        // The fragment is placed only when the layout has a fragment_container view.
        if (findViewById(R.id.fragment_container) != null)
        {

            // On recreation the fragment manager brings back the fragment that was already placed,
            // so no new one is created.
            if (savedInstanceState != null)
                return;

            OrderDetailFragment fragment = new OrderDetailFragment();
            // The extras are passed on unchanged, so the fragment reads the same "id" or "order"
            // key that start put in.
            fragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment).commit();
        }

        setTextTitle(getString(R.string.a_order_detail), null);

    }

    public static void start(Context context, String id)
    {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void start(Context context, Order order)
    {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

}
