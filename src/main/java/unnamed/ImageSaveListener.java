/*
 * Runs after a bitmap save. On success it deletes the file of an earlier image and records the new
 * URL in config under the preference key.
 */
package unnamed;

import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.file.ifile.OnFileOperateListener;

import config.MyConfig;

public class ImageSaveListener implements OnFileOperateListener {

    private String prefKey = null;
    private String prefValue = null;
    private String cachedName = null;

    public ImageSaveListener(String prefKey, String prefValue, String cachedName) {
        this.prefKey = prefKey;
        this.prefValue = prefValue;
        this.cachedName = cachedName;
    }


    @Override
    public void OnResult(String nouse, Object result) {
        // Only the Integer 1 counts as success; any other value leaves both the old file and the
        // preference untouched. A non-Integer result throws.
        if (((Integer) result).intValue() == 1) {
            if (this.cachedName != null) {
                // Files are named by the hashCode of their URL, as in ImageDownloadListener. So
                // cachedName must be the earlier URL for the matching file to be deleted.
                String cachedFile = APPConstant.mImgDir + "/" + cachedName.hashCode();
                FileManager.delFile(cachedFile, null);
            }
            MyConfig.setNormalString(this.prefKey, this.prefValue);
        }
    }
}
