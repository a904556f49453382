/*
 * Runs a lottery draw screen for one activity id taken from the launching intent. On creation it
 * restores the draw count, sets up the views and requests the draw rule and the participant list
 * over the network, with each result going to a listener built with this activity. A press on the
 * draw button is allowed only once both the rule and the list are marked loaded. It then picks a
 * random participant, hands it to the game view, reports it and counts the draw. The count is
 * saved in onDestroy under the activity and user id, and read back in onCreate. Static accessors
 * let code outside the class read and write the private fields.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.service.config.MyConfig;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.AwardListAdapter;
import com.garnevex.youji.bean.ChoujinagRule;
import com.garnevex.youji.bean.LuckyUser;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.views.GameView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DrawTouchListener;
import unnamed.LuckyRuleDataListener;
import unnamed.LuckyUserDataListener;

/**
 * Handles clicks on the refresh header, the title bar back button and the draw button through a
 * single onClick.
 */
public class DrawActivity extends RootActivity implements View.OnClickListener {

    private TextView headerText;
    private ImageView bgImage;
    private Bitmap bgBitmap = null;
    // 参与抽奖的用户信息
    private List<LuckyUser> luckyUsers = new ArrayList<LuckyUser>();
    // 参与抽奖的用户信息是否已经加载
    private boolean userListLoaded = false;

    private Button drawButton;
    private View           maskView;
    private ListView awardList;
    private AwardListAdapter awardAdapter;

    private GameView gameView;

    private ChoujinagRule drawRule;
    // 抽奖规则是否已经加载
    private boolean ruleLoaded = false;

    private String  actId = "";

    /**
     * onClick takes the seconds elapsed since this value and subtracts them from the rule's
     * start_time and end_time. While it is still 0, the elapsed value is seconds since the epoch.
     */
    private long startTime = 0;
    /**
     * Number of draws made, checked against the rule's lucky_draw_times; saved in onDestroy and
     * restored in restoreDrawCount.
     */
    private int drawCount = 0;

    /**
     * Makes onResume start the game view animation only once, not on every return to the screen.
     */
    private boolean firstResume = true;

    public static int setDrawCount(DrawActivity activity, int drawCount) {
        activity.drawCount = drawCount;
        return drawCount;
    }

    public static long setStartTime(DrawActivity activity, long startTime) {
        activity.startTime = startTime;
        return startTime;
    }

    public static ChoujinagRule setDrawRule(DrawActivity activity, ChoujinagRule drawRule) {
        activity.drawRule = drawRule;
        return drawRule;
    }

    public static GameView getGameView(DrawActivity activity) {
        return activity.gameView;
    }

    public static boolean setRuleLoaded(DrawActivity activity, boolean ruleLoaded) {
        activity.ruleLoaded = ruleLoaded;
        return ruleLoaded;
    }

    public static ChoujinagRule getDrawRule(DrawActivity activity) {
        return activity.drawRule;
    }

    public static boolean setUserListLoaded(DrawActivity activity, boolean userListLoaded) {
        activity.userListLoaded = userListLoaded;
        return userListLoaded;
    }

    public static TextView getHeaderText(DrawActivity activity) {
        return activity.headerText;
    }

    public static int getDrawCount(DrawActivity activity) {
        return activity.drawCount;
    }

    public static List getLuckyUsers(DrawActivity activity) {
        return activity.luckyUsers;
    }

    public static AwardListAdapter getAwardAdapter(DrawActivity activity) {
        return activity.awardAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotdrawing);

        // May be null if the launcher gave no extra; both load methods then show a toast and skip
        // the request.
        actId = getIntent().getStringExtra("actId");

        // 查看是否已经抽过奖
        restoreDrawCount();

        initViews();
        loadBackground();

        // 加载抽奖规则和抽奖用户
        loadRemoteData();
    }

    /**
     * 查看是否已经抽过奖
     */
    private void restoreDrawCount() {
        // Stored values default to empty strings, so with no saved record the check below fails
        // and the count starts at 0.
        String aid = MyConfig.getNormalString("actId", "", this);
        String userId = MyConfig.getNormalString("userId", "", this);
        // The saved count is reused only when both the activity id and the current user id match
        // the stored record. Switching user or activity resets it to 0.
        if (actId != null && actId.equals(aid) && userId.equals(UserManager.getUserId())) {
            // 上次的抽奖信息，加载上次的抽奖记录
            drawCount = MyConfig.getNormalValue("choujiang_count", 0, this);
        } else {
            drawCount = 0;
        }
    }

    private void initViews() {
    	initTitleBar();
    	
        maskView = findViewById(R.id.activitylotdraging_copycopy);
        awardList = (ListView) findViewById(R.id.lv_activity_lotdrawing);
        gameView = (GameView) findViewById(R.id.activitylotdrawing_gemeview);
        bgImage = (ImageView) findViewById(R.id.activitylotdrawing_backgroud);
        drawButton = (Button) findViewById(R.id.activitylotdrawing_btn_draw);
        drawButton.setOnClickListener(this);
        
        // The game view gets a reference to this activity before any draw can start an animation
        // on it.
        gameView.setActivity(this);
        
        // 头部
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.draw_list_head, null);
        headerText = (TextView) header.findViewById(R.id.tv_header);
        TextView refresh =  (TextView) header.findViewById(R.id.tv_refresh);
        refresh.setOnClickListener(this);
        
        // The adapter is given the same luckyUsers list that draws pick from, so the shown list
        // and the draw pool are one object.
        awardAdapter = new AwardListAdapter(getApplicationContext(), luckyUsers);
        awardList.setAdapter(awardAdapter);
        awardList.addHeaderView(header);
        
        // Touches on the visible mask go to a separate listener built with this activity.
        maskView.setOnTouchListener(new DrawTouchListener(this));
    }

    private void loadRemoteData() {
        // 加载抽奖规则
        loadDrawRule();
        // 加载抽奖用户列表
        loadLuckyUsers();
    }

    /**
     * 加载抽奖规则
     */
    private void loadDrawRule() {
        if (null == actId) {
            Toast.makeText(this, "缺少活动ID", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = URLFactory.getChoujiangRule(actId);
        // Runs asynchronously; until drawRule and ruleLoaded are set, the draw button only shows
        // the loading message.
        DataProvider.getInstance().getData(url, false, new LuckyRuleDataListener(this));
    }

    /**
     * 加载抽奖用户列表
     */
    private void loadLuckyUsers() {
        if (null == actId) {
            Toast.makeText(this, "缺少活动ID", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = URLFactory.getUrlGetLuckyUserList(actId);
        DataProvider.getInstance().getData(url, false, new LuckyUserDataListener(this));
    }
    
    private void initTitleBar() {
    	TextView title = (TextView)this.findViewById(R.id.common_title_name);
    	TextView lButton = (TextView)this.findViewById(R.id.common_title_btn_left);
    	TextView rButton = (TextView)this.findViewById(R.id.common_title_btn_right);
    	
    	title.setTextColor(Color.parseColor("#404040"));
    	rButton.setText(R.string.label_draw_ok);
    	
    	lButton.setOnClickListener(this);
    }
    /**
     * Launches this screen with the activity id stored under the key onCreate reads.
     */
    public static void start(Context context, String activityId) {
        Intent i = new Intent(context, DrawActivity.class);
        i.putExtra("actId", activityId);
        context.startActivity(i);
    }

    private void loadBackground() {

        try {
            // Decodes the background scaled to the screen width. On OutOfMemoryError or any other
            // exception, bgBitmap may stay null, which releaseBackground checks for.
            bgBitmap = BitmapTools.decodeResource(this, R.drawable.activity_lotdrawing_backgroud, YoujiApplication.mScreenWidth);
            LogManager.d("DrawActivity", "getWidth=" + bgBitmap.getWidth() + " getHeight= " + bgBitmap.getHeight());
            bgImage.setImageBitmap(bgBitmap);
        } catch (OutOfMemoryError error) {
            if (null != error) {
                error.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示遮罩背景
     */
    public void showMaskBg() {
        maskView.setVisibility(View.VISIBLE);

    }

    /**
     * 关闭遮罩背景，恢复抽奖按钮并重新加载抽奖用户
     */
    public void hideMaskBg() {
        // Acting only while the mask is visible means repeated calls do not reload the user list
        // or reset the button again.
        if (View.VISIBLE == maskView.getVisibility()) {
            maskView.setVisibility(View.INVISIBLE);
            drawButton.setEnabled(true);
            drawButton.setBackgroundResource(R.drawable.activity_lotdrawing_btn_draw);
            
            // Refreshes the participant list after each draw's mask is dismissed.
            loadLuckyUsers();
            
        }
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.tv_refresh:
			loadLuckyUsers();
			break;
			
        case R.id.common_title_btn_left:
        	this.finish();
            break;
            
		case R.id.activitylotdrawing_btn_draw:
            // Seconds elapsed since startTime, used to shift the rule's times to the present.
            long now = (System.currentTimeMillis() - startTime) / 1000;
            if(drawRule != null && ruleLoaded) {
                long start = drawRule.start_time - now;
                long end = drawRule.end_time - now;

                // Example: 7000 seconds left gives 116 minutes, so the countdown is shown; 7500
                // seconds gives 125 minutes, over the 120 limit, so only the generic wait message
                // appears.
                if(start > 0) {
                    if((start / 60) <= 120) {
                        Toast.makeText(this, "距抽奖开始还有" + (start / 60) + "分钟", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "还没到抽奖时间，请耐心等待", Toast.LENGTH_SHORT).show();
                    }
                } else if(end <= 0){
                    Toast.makeText(this, "抽奖活动已经结束！", Toast.LENGTH_SHORT).show();
                } else if(drawCount >= drawRule.lucky_draw_times) {
                    Toast.makeText(this, "最多只能抽" + drawRule.lucky_draw_times + "次", Toast.LENGTH_SHORT).show();
                } else if(!userListLoaded) {
                    Toast.makeText(this, "正在加载抽奖用户，请稍后再试", Toast.LENGTH_SHORT).show();
                } else if(luckyUsers == null || luckyUsers.size() == 0) {
                    Toast.makeText(this, "没有加载到抽奖用户，请稍后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // nextInt(size) returns an index from 0 to size minus 1, so every loaded
                    // participant has an equal chance.
                    Random random = new SecureRandom();
                    int index = random.nextInt(luckyUsers.size());
                    LuckyUser winner = luckyUsers.get(index);
                    gameView.setUser(winner);

                    /* 抽到合适的用户，立刻上报中奖纪录 */
                    reportWinner(winner);

                    drawCount++;

                    gameView.startPullDow();

                    // The button stays disabled until hideMaskBg re-enables it, so one draw runs
                    // at a time.
                    drawButton.setEnabled(false);
                    drawButton.setBackgroundResource(R.drawable.activity_lotdrawing_btn_freeze);
                }
            } else {
                Toast.makeText(this, "正在加载抽奖规则，请稍后再试", Toast.LENGTH_SHORT).show();
            }
			break;
		}
	}

    /**
     * 上报抽奖记录
     *
     * @param winner 中奖用户
     */
    private void reportWinner(LuckyUser winner) {
        String url = URLFactory.getReportLuckyUser(actId, winner.id);
        // The response is ignored, since no listener is passed.
        DataProvider.getInstance().getData(url, false, null);
    }
    
    private void releaseBackground() {
        // The view stops referencing the bitmap before it is recycled, because Android throws when
        // a view tries to draw a recycled bitmap.
        bgImage.setImageBitmap(null);

        if (null != bgBitmap) {
            bgBitmap.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        // 如果抽过奖，就更新抽奖记录
        if(drawCount > 0) {
            MyConfig.setNormalString("actId", actId, this);
            MyConfig.setNormalString("userId", UserManager.getUserId(), this);
            MyConfig.setNormalValue("choujiang_count", drawCount, this);
        }

        // Runs before super.onDestroy so the bitmap is freed while the views still exist.
        releaseBackground();
        super.onDestroy();
    }

    /**
     * 抽奖用户
     */
    public static class UserEx {
        public User user;
        public Bitmap bmp;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(firstResume) {
            firstResume = false;
            gameView.initAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
