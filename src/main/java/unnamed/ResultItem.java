/*
 * Holds a Result together with the View that displays it, as two public fields assigned after
 * construction.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.bean.Result;

public class ResultItem {
    private ResultItem() {
    }

    public ResultItem(ResultTouchListener resultTouchListener) {
        this();
    }

    public Result result;
    public View view;
}
