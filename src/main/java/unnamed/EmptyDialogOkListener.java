/*
 * Dialog click listener whose onClick ignores both the dialog and the button index, so a button
 * using it runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.youji.fragment.MyYoujiFragment;

public class EmptyDialogOkListener implements DialogInterface.OnClickListener {
    final MyYoujiFragment fragment;
    public EmptyDialogOkListener(MyYoujiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
