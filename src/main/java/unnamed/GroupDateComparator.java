/*
 * Orders photo groups by date, earliest first, using the date's own compareTo. The comparator is
 * raw, so any element that is not a Group throws ClassCastException. A null date throws as well.
 */
package unnamed;

import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.bean.Group;

import java.util.Comparator;

public class GroupDateComparator implements Comparator {

    final SelectPhotoActivity activity;

    public GroupDateComparator(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public int compare(Object first, Object second) {
        return this.compareDate((Group)first, (Group)second);
    }

    public int compareDate(Group group1, Group group2) {
        return group1.date.compareTo(group2.date);
    }

}
