/*
 * An activity that only shows custom_act_layout and adds no behavior of its own.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.os.Bundle;

public class CustomActActivity extends Activity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_act_layout);
        
    }
}
