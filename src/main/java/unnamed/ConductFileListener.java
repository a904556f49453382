/*
 * Receives the text of the guidance update config file and decides which images the guidance
 * screen shows. The text is parsed with Gson into ConductInfo and stored on GuidanceActivity2.
 * Only when every name in conduct_images points to an existing file under
 * UpdateFileTools.mFilePath are those names set as image paths and runLoadImages called with
 * false. Empty input, a null parse result, an empty list, a missing file or any exception ends in
 * runLoadImages(true).
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.GuidanceActivity2;
import com.garnevex.youji.bean.ConductInfo;
import com.garnevex.youji.tools.UpdateFileTools;

import java.io.File;
import java.util.List;

/******************************************************
 *
 * 引导-更新文件操作结果
 *
 ******************************************************/

public class ConductFileListener implements OnFileOperateListener {

    final GuidanceActivity2 guidanceActivity2;

    public ConductFileListener(GuidanceActivity2 guidanceActivity2){
        this.guidanceActivity2 = guidanceActivity2;
    }

    @Override
    public void OnResult(String tag, Object result) {

        try {
            // A null result, or one equal to the empty String, counts as a failed read.
            if (result == null || result.equals("")) {

                //读取文件失败,加载默认图片
                GuidanceActivity2.runLoadImages(guidanceActivity2,true);

            } else {

                //加载文件并解析
                LogManager.d("GuidanceActivity2", "result--->" + result);

                //转换为指定类型
                GuidanceActivity2.setConductInfo(guidanceActivity2,new Gson().fromJson(result.toString(), ConductInfo.class));

                // A null parse result also uses built-in images; malformed JSON throws instead and
                // falls back to the built-in images in the catch below.
                if(GuidanceActivity2.getConductInfo(guidanceActivity2)==null){

                    //解析失败,显示内部默认的图片
                    GuidanceActivity2.runLoadImages(guidanceActivity2,true);

                } else {

                    List<String> conductImages = GuidanceActivity2.getConductInfo(guidanceActivity2).conduct_images;

                    // An empty or absent list returns early with the built-in images, before any
                    // image path is set.
                    if(conductImages==null||conductImages.size()==0){
                        GuidanceActivity2.runLoadImages(guidanceActivity2,true);
                        return;
                    }

                    //检查更新的图片是否都存在
                    for(int i=0;i<conductImages.size();i++){

                        // Each entry is a name relative to the update folder; for example the
                        // entry a.jpg is checked as mFilePath followed by /a.jpg.
                        File file = new File(UpdateFileTools.mFilePath + "/" + conductImages.get(i));

                        // One missing file rejects the whole list, so the updated list is used
                        // only when it is complete.
                        if(file == null || !file.exists()){
                            //加载默认图片
                            GuidanceActivity2.runLoadImages(guidanceActivity2,true);
                            return;
                        }
                    }

                    //设置图片的路径
                    GuidanceActivity2.setImagePaths(guidanceActivity2,conductImages);

                    //加载更新的图片
                    GuidanceActivity2.runLoadImages(guidanceActivity2,false);

                }

            }
        } catch(Exception e){
            // Parse and load errors end here, are logged, and fall back to the built-in images.
            LogManager.e("GuidanceActivity2", "updateApp", e);
            GuidanceActivity2.runLoadImages(guidanceActivity2,true);
        }

    }
}
