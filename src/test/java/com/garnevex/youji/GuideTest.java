/*
 * Drives Home from a fresh start under Robolectric and checks the guide dialogs that appear there.
 * The first guide's action button must open the detail screen at the article URL built from the
 * running server's base. Only after that does the first-note hint become visible, and the hint
 * leads to the photo picker. The right icon then brings up a second guide whose button opens an
 * activity page. guide() polls the shown dialogs for one with a matching action text, and
 * openedUrl() pops the next started intent and returns the Article extra's URL.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.garnevex.youji.bean.Article;
import com.garnevex.youji.server.YoujiServer;

/** The server's guide dialogs on Home, and the first-note hint. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Waits until some showing dialog has a tv_action whose text equals button, then searches
     * again and returns the first match in shown order. Both predicates must stay identical, or
     * get() could meet an empty Optional. The null check skips dialogs without tv_action before
     * the cast.
     */
    private static Dialog guide(String button) {
        AppRun.waitFor("the guide " + button, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.tv_action) != null
                && button.equals(((TextView) d.findViewById(R.id.tv_action)).getText().toString())));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_action) != null
                && button.equals(((TextView) d.findViewById(R.id.tv_action)).getText().toString())).findFirst().get();
    }

    /**
     * Each call consumes one intent from the shadow's started-activity queue. Asserting the
     * component first makes a wrong screen fail clearly here, before the extra is cast.
     */
    private static String openedUrl(HomeActivity home) {
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(WorldDetailActivity.class.getName(), detail.getComponent().getClassName());
        return ((Article) detail.getSerializableExtra("data")).url;
    }

    /**
     * The first start shows the novice guide, whose button opens its page; once it is closed the
     * first-note hint shows and leads to the photo picker. The right icon shows the event guide.
     */
    @Test
    public void theNoviceGuideThenTheFirstNoteHintAndTheEventGuide() {
        AppRun.freshServer();
        HomeActivity home = AppRun.launchToHome().get();
        // Expected URLs are built from this base, e.g. base + "/article/index/detail?id=1".
        String base = YoujiServer.start().base();
        View hint = home.findViewById(R.id.novice_guide_alert_iv);

        Dialog novice = guide("马上试试");
        // While the first guide shows, the hint stays GONE; it turns VISIBLE only after the button
        // click below.
        assertEquals(View.GONE, hint.getVisibility());
        novice.findViewById(R.id.tv_action).performClick();
        // Lets the main looper run the click's follow-up work before the started intent and the
        // hint are checked.
        AppRun.runFor(100);
        assertEquals(base + "/article/index/detail?id=1", openedUrl(home));
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The right icon opens the second guide, found by its own button text.
        home.findViewById(R.id.right_img2).performClick();
        guide("去看看").findViewById(R.id.tv_action).performClick();
        assertEquals(base + "/activity/index/detail?id=1", openedUrl(home));
    }
}
