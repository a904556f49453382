/*
 * Shows the bundled protocol page from the app's assets in a WebView with JavaScript enabled. Its
 * title bar hides the right button, and its left button closes the screen.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class ProtocolActivity extends RootActivity implements View.OnClickListener
{

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        initViews();
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    private void initViews()
    {
        initTitleBar();
        webView = (WebView)findViewById(R.id.webView);
        // The inside-overlay style draws scrollbars over the content, so they take no layout
        // width.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);

        if (webView != null)
        {
            webView.loadUrl("file:///android_asset/protocol.html");
        }
    }

    private void initTitleBar()
    {
        TextView tv_right = (TextView)findViewById(R.id.tv_title_rightbtn);
        TextView tv_left = (TextView)findViewById(R.id.tv_title_leftbtn);
        TextView tv_center = (TextView)findViewById(R.id.tv_title_center);
        tv_right.setVisibility(View.INVISIBLE);
        tv_center.setText(R.string.a_protocol_tile);
        tv_left.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_title_leftbtn:
                finish();
                break;
        }
    }

}
