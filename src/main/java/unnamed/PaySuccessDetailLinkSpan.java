/*
 * A clickable text span that calls the activity's toDetail when tapped and draws its text in a
 * fixed blue, with no underline.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garnevex.youji.PaySuccessActivity;

public class PaySuccessDetailLinkSpan extends ClickableSpan {

    final PaySuccessActivity activity;
    public PaySuccessDetailLinkSpan(PaySuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View widget) {
        activity.toDetail();
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // Overriding updateDrawState replaces ClickableSpan's default styling, which draws the
        // text in the link color and underlined.
        drawState.setColor(Color.parseColor("#2499fd"));
        drawState.setUnderlineText(false);
    }
}
