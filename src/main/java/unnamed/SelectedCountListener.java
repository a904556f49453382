/*
 * Updates the photo picker's header after each selection change. While something is selected, it
 * recolors the confirm button and adds the current selection count to the title. When nothing is
 * selected, it switches the button to the other color and shows a count of 0.
 */
package unnamed;

import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.iface.IFace;

public class SelectedCountListener implements IFace.IOnItemSelected {

    final SelectPhotoActivity activity;

    public SelectedCountListener(SelectPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(boolean select) {
        if(select) {
            SelectPhotoActivity.getConfirmButton(this.activity).setTextColor(this.activity.getResources().getColor(2131492876));
            // When the selected list is null, the button is still recolored but the title keeps
            // its old text. For example, three photos selected give the label followed by "(3)".
            if(SelectPhotoActivity.getSelectedPhotos(this.activity) != null) {
                ((SelectPhotoActivity)this.activity).title_normal_tv.setText(this.activity.getString(2131165447) + "(" + SelectPhotoActivity.getSelectedPhotos(this.activity).size() + ")");
            }
        }
        else {
            SelectPhotoActivity.getConfirmButton(this.activity).setTextColor(this.activity.getResources().getColor(2131492877));
            ((SelectPhotoActivity)this.activity).title_normal_tv.setText(this.activity.getString(2131165447) + "(0)");
        }
    }

}
