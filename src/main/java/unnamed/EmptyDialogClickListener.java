/*
 * Dialog click listener whose onClick takes no action, for buttons that need a listener but no
 * behaviour of their own.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.youji.fragment.MyYoujiFragment;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final MyYoujiFragment fragment;
    public EmptyDialogClickListener(MyYoujiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
