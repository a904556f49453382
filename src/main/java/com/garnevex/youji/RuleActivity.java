/*
 * Shows the score rules screen with a resource title and no right-hand text; tapping the
 * score_icon view opens ScoreActivity. setTextTitle comes from RootActivity.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class RuleActivity extends RootActivity implements View.OnClickListener {
	
	private TextView scoreButton;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        setTextTitle(getResources().getString(R.string.rule_title),null);
        scoreButton = (TextView) findViewById(R.id.score_icon);
        scoreButton.setOnClickListener(this);
	}

	/**
	 * Starts the screen from any Context without extras.
	 */
	public static void start(final Context c) {
		Intent intent = new Intent(c, RuleActivity.class);
		c.startActivity(intent);
	}
	
	 @Override
	    protected void onDestroy() {
	        super.onDestroy();
	    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the score icon is registered with this listener, so this is the only case handled.
		case R.id.score_icon:
			ScoreActivity.start(this);
			break;
		}
	}

}
