/*
 * Parcelable creator for PagerSlidingTabStrip.SavedState: createFromParcel rebuilds a state from a
 * Parcel and newArray allocates arrays, both through the typed helpers below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnevex.youji.views.PagerSlidingTabStrip.SavedState;

public final class SavedStateCreator implements Parcelable.Creator {
         @Override
         public Object createFromParcel(Parcel in) {
                 return newSavedState(in);
         }

         @Override
         public Object[] newArray(int size) {
                 return newSavedStateArray(size);
         }

     public SavedState newSavedState(Parcel in) {
         // The second constructor argument is always null.
         return new SavedState(in, null);
     }

     public SavedState[] newSavedStateArray(int size) {
         return new SavedState[size];
     }


}
