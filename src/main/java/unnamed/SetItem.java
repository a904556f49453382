/*
 * Describes one entry in the settings list: icon and text resource ids, a target class and a TYPE.
 * The static setters assign a field and return the assigned value, and the getters read the
 * private fields. SetItemAdapter reads iconRes and textRes directly.
 */
package unnamed;

import com.garnevex.youji.SetActivity;

public class SetItem {

    final SetActivity activity;
    int iconRes;
    int textRes;
    private Class<?> targetClass;
    private SetActivity.TYPE type;

    private  SetItem(SetActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only the activity is kept; the listener argument is not stored.
     */
    public SetItem( SetActivity activity, SetItemClickListener listener){
        this(activity);
    }

    public static int setIconRes(SetItem item, int iconRes) {
        item.iconRes = iconRes;
        return iconRes;
    }

    public static SetActivity.TYPE getType(SetItem item) {
        return item.type;
    }

    public static SetActivity.TYPE setType(SetItem item, SetActivity.TYPE type) {
        item.type = type;
        return type;
    }

    public static Class<?> setTargetClass(SetItem item, Class targetClass) {
        item.targetClass = targetClass;
        return targetClass;
    }

    public static int setTextRes(SetItem item, int textRes) {
        item.textRes = textRes;
        return textRes;
    }

    public static Class<?> getTargetClass(SetItem item) {
        return item.targetClass;
    }
    
}
