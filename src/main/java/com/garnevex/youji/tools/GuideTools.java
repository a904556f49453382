/*
 * Sorts server guide records into one novice guide, one video guide and a list of activity guides,
 * all held in static fields, and shows a chosen guide in a full-screen dialog whose pager has one
 * page per resource. getGuides refreshes those fields from the network, while show does the same
 * sorting from a given list and then decides what to display. Persistent flags in MyConfig drive
 * that choice: until the novice guide has been dismissed once, only it can be shown, and after
 * that at most one activity guide per day. Dismissing the novice dialog clears that flag and posts
 * NoviceGuideEvent.
 */
package com.garnevex.youji.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.viewpagerindicator.CirclePageIndicator;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.bean.Resource;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.R;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.Guide;
import com.garnevex.youji.bean.event.NoviceGuideEvent;
import com.garnevex.youji.fragment.YoujiFragment;
import com.garnevex.youji.views.PlayControlView;

import config.MyConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

public class GuideTools {

    /**
     * Holds the type-3 guides in server order. Both show and getGuides rebuild it, and
     * getNextIndex reads it.
     */
    public static ArrayList<Guide> activityGuides;
    public static Guide videoGuide;
    public static Guide noviceGuide;

    /**
     * Holds a position in activityGuides. show sets it to the guide it picked, and getGuides
     * leaves it unchanged.
     */
    public static int activityGuidesIndex = 0;
    /**
     * Advances the index with wrap-around. With three guides, 2 becomes 3, and since 3 + 1 > 3 it
     * resets to 0. It needs activityGuides to have been built by show or getGuides first.
     */
    public static int getNextIndex(){
        activityGuidesIndex ++ ;
        if(activityGuidesIndex + 1 > activityGuides.size() ){
            activityGuidesIndex =  0;
        }
        return activityGuidesIndex;
    }

    public static final String SP_KEY_LAST_SHOW_ACTIVITY_ID = "sp_key_last_show_activity_id";
    public static final String SP_KEY_LAST_SHOW_ACTIVITY_DAY = "sp_key_last_show_activity_day";
    public static final String SP_KEY_NOVICE_GUIDE = "sp_key_novice_guide";

    /**
     * Holds the last video page built by getView. It is cleared when any guide dialog is
     * dismissed.
     */
    public static PlayControlView mPlayControlView;

    /**
     * Expects guides to be non-null. Each call replaces activityGuides, while novice and video
     * guides keep their old values if the list has none of that type.
     */
    public static void show(final Activity activity, ArrayList<Guide> guides) {

        // Activity guides whose id is above this stored value count as unseen. With the default of
        // 0, any positive id qualifies.
        int lastShowId = MyConfig
                .getNormalValue(SP_KEY_LAST_SHOW_ACTIVITY_ID, 0);
        Guide guideCopy = null;
        activityGuides = new ArrayList<>();

        for (Guide guide : guides) {
            if (guide.action_type == 1) {
                noviceGuide = guide;
            } else if (guide.action_type == 2) {
                videoGuide = guide;
            } else if (guide.action_type == 3) {
                if (activityGuides== null) {
                    activityGuides = new ArrayList<>();
                }
               // Only the first unseen activity guide in list order is picked, and its position is
               // recorded before it is added. For example, ids 3, 7 and 9 with lastShowId 5 pick
               // id 7 at index 1.
               if (guide.id > lastShowId && guideCopy == null){
                   activityGuidesIndex = activityGuides.size();
                   guideCopy = guide;
               }
                activityGuides.add(guide);
            }
        }

        // 新手体验
        if (MyConfig.getNormalValue(SP_KEY_NOVICE_GUIDE,true)) {
            // While the novice flag is still true (its default), no activity guide is shown even
            // if one qualifies. If there is no novice guide, nothing is shown at all.
            if (noviceGuide != null ) {
                showDialog(activity, noviceGuide);
            }
        } else {
            // Once the novice flag is false, an activity guide is shown only if one is unseen.
            if(guideCopy == null )
                return;
            // 一天只展示一次活动
            int lastShowDay = MyConfig
                    .getNormalValue(SP_KEY_LAST_SHOW_ACTIVITY_DAY, -1);
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            // The check uses only DAY_OF_YEAR. For example, a stored 45 and a current 45 skip the
            // dialog. The day is stored before showDialog runs, so it is recorded even when
            // showDialog returns early for a null activity.
            if (day != lastShowDay) {
                MyConfig.setNormalValue(SP_KEY_LAST_SHOW_ACTIVITY_DAY, day);
                showDialog(activity, guideCopy);
            }
        }
    }

    public static void getGuides(){
        LogManager.d("GuideTools"," getGuides ---------- ");
        // Results are only cached here and nothing is displayed. onNoData leaves the previous
        // fields untouched.
        DataProvider.getInstance().getData(URLFactory.getGuides(), false,
                new DataListener() {

                    @Override
                    public void onDataReady(Object data) {
                        try {
                            // Parses the response text as JsonListData<Guide>. Only
                            // JsonSyntaxException is caught, so malformed JSON leaves the previous
                            // values in place.
                            JsonListData<Guide> listData = new Gson().fromJson( data.toString(), new TypeToken<JsonListData<Guide>>() {
                            }.getType() );
                            if(listData != null && listData.data != null ){
                                // Uses the same type sorting as show, but picks no unseen activity
                                // guide and does not touch activityGuidesIndex.
                                activityGuides = new ArrayList<>();
                                for (Guide guide : listData.data) {
                                    if (guide.action_type == 1) {
                                        noviceGuide = guide;
                                    } else if (guide.action_type == 2) {
                                        videoGuide = guide;
                                    } else if (guide.action_type == 3) {
                                        activityGuides.add(guide);
                                    }
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNoData(int ret) {

                    }
                });
    }

    /**
     * Does nothing when activity or guide is null, and guide.resource must be non-null because the
     * pager reads its size. The dialog can't be cancelled by back or by an outside touch, so it
     * closes only through the action or close button.
     */
    public static void showDialog(final Activity activity,
                                   final Guide guide) {
        if(activity != null && guide != null){
            final Dialog dialog = new Dialog(activity,
                    R.style.ThemeDialog_Dialog_Guide);
            View root = activity.getLayoutInflater().inflate(
                    R.layout.dialog_world_guide, null);
            View vpLayout =  root.findViewById(R.id.layout_vp);
            ViewPager viewPager = (ViewPager) root.findViewById(R.id.vp);
            CirclePageIndicator indicator = (CirclePageIndicator) root
                    .findViewById(R.id.indicator);
            TextView btnAction = (TextView) root.findViewById(R.id.tv_action);
            dialog.setContentView(root);
            ViewGroup.LayoutParams layoutParams = vpLayout.getLayoutParams();
            // Sets the pager height to the screen width less 25dp on each side. For example, on a
            // 1080px-wide screen where dip2px gives 75px, the height is 1080 - 75 * 2 = 930px.
            layoutParams.height = YoujiApplication.mScreenWidth - DisplayMetricsTools.dip2px(activity, 25f) * 2;

            // When button_txt is empty, the layout's own button text is kept.
            if(StringUtils.isNotEmpty(guide.button_txt)){
                btnAction.setText(guide.button_txt);
            }
            viewPager.setAdapter(new PagerAdapter() {

                @Override
                public int getCount() {
                    return guide.resource.size();
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }


                @Override
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    super.destroyItem(container, position, object);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Pages are built on demand by getView and added to the pager. The returned
                    // view is the key that isViewFromObject matches against.
                    Resource res = guide.resource.get(position);
                    View view = getView(activity, res);
                    ((ViewPager) container).addView(view);
                    return view;
                }
            });

            // Keeps up to 10 pages on each side of the current one alive, so with up to 11
            // resources every page stays built once created.
            viewPager.setOffscreenPageLimit(10);
            // The dot indicator is hidden for zero or one resource.
            if (guide.resource.size() <= 1){
                indicator.setVisibility(View.GONE);
            }else {
                indicator.setStrokeWidth(0);
                indicator.setRadius(DisplayMetricsTools.dip2px(activity,3));
                indicator.setSpaceSize(DisplayMetricsTools.dip2px(activity,9));
                indicator.setSnap(true);
                indicator.setPageColor(Color.parseColor("#80ffffff"));
                indicator.setStrokeColor(Color.parseColor("#80ffffff"));
                indicator.setViewPager(viewPager, 0);
            }
            root.findViewById(R.id.tv_action).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed in every case, and a detail page opens only
                            // when the guide has a url.
                            dialog.dismiss();
                            if (StringUtils.isNotEmpty(guide.url)) {
                                Article article = Article.getArt(guide.url, guide.title,
                                        guide.face, guide.description);
                                // Sharing is enabled only when share_url is non-empty.
                                if (StringUtils.isEmpty(guide.share_url)) {
                                    article.mCanShare = false;
                                } else {
                                    article.mCanShare = true;
                                    article.share_url = guide.share_url;
                                }
                                WorldDetailActivity.start(activity, article);
                            }
                        }
                    });

            root.findViewById(R.id.iv_close).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try{
                        mPlayControlView = null;
                        // Only dismissing a type-1 guide while the flag is still true flips it, so
                        // this runs once. Afterwards show takes the activity branch, and
                        // subscribers of NoviceGuideEvent are notified.
                        if(MyConfig.getNormalValue(SP_KEY_NOVICE_GUIDE,true) && guide.action_type == 1){
                            MyConfig.setNormalValue(SP_KEY_NOVICE_GUIDE,false);
                            EventBus.getDefault().post(new NoviceGuideEvent());
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
            WindowManager.LayoutParams p = dialog.getWindow()
                    .getAttributes();
            // Stretches the dialog window to fill the screen in both directions.
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setAttributes(p);

            // Pauses the player held by YoujiFragment before the dialog appears.
            if (YoujiFragment.mLastPlayView != null) {
                YoujiFragment.mLastPlayView.pause();
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Builds one pager page. Type 2 gives a video page with its cover from res.face and its video
     * from res.url, and any other type gives an image page loaded from res.url. Both use the same
     * placeholder bitmap.
     */
    static View getView(Activity activity, Resource res) {

        View view = null;
        if (res.type == 2) {
            view = activity.getLayoutInflater().inflate(
                    R.layout.item_play_video, null);
            PlayControlView playView = (PlayControlView) view
                    .findViewById(R.id.mPlayControlView);
            ImageView iv = (ImageView) view
                    .findViewById(R.id.iv);
            ImageView play = (ImageView) view
                    .findViewById(R.id.iv_play);
            Bitmap defaultBit = BitmapTools.decodeResource(activity,
                    R.drawable.defult);
            DataProvider.getInstance().getImage(res.face, iv,
                    2, true, defaultBit, 600, 800);
            playView.setPlayIv(iv, play, res.url);
            playView.setReleaseWhenDestroy();
            // Overwrites any earlier video page, so only the most recently built one is
            // referenced.
            mPlayControlView = playView;
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.item_image,
                    null);
            ImageView iv = (ImageView) view
                    .findViewById(R.id.iv);
            Bitmap defaultBit = BitmapTools.decodeResource(activity,
                    R.drawable.defult);
            DataProvider.getInstance().getImage(res.url, iv,
                    2, true, defaultBit, 600, 800);
        }
        return view;
    }
}
