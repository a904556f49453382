/*
 * Turns upload callbacks for one album into updates on MyYoujiFragment2_6 through its static
 * accessors. Progress goes into the shared progress map and the adapter, and an error clears the
 * album's entries and shows a toast. The end of the picture upload either uploads the cover first
 * or goes straight to posting the album data.
 */
package com.garnevex.youji.fragment;

import android.widget.Toast;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbumTools;

    /**
     * 如果回调中包含的相册信息，和传进来的相册信息不一致，就需要重新生成一个回调类
     */
    public class MyYoujiFragment2_6$UploadListener implements UploadAlbumTools.IUploadListener {
        final MyYoujiFragment2_6 fragment;
        AlbumInfo albumInfo;
        int position = -1;
        public MyYoujiFragment2_6$UploadListener(MyYoujiFragment2_6 fragment,AlbumInfo albumInfo,int position){
            this.fragment = fragment;
            this.albumInfo = albumInfo;
            this.position = position;
        }
        public AlbumInfo getAlbumInfo(){
            return albumInfo;
        }
        @Override
        public void onUploadEnd(AlbumInfo album) {
            // faceMd counts as missing when it is null, empty or the text "null". In that case the
            // cover is uploaded before the album data; otherwise finishUpload posts the album data
            // at once.
            if(album.faceMd == null || album.faceMd.equals("null") || album.faceMd.equals("")){
                MyYoujiFragment2_6.callUploadAlbumFace(fragment, album);
                LogManager.d("YoujiFragment", "onUploadEnd 上传相册的封面");
            }else{
                MyYoujiFragment2_6.callFinishUpload(fragment, album);
            }
        }

        @Override
        public void onError(AlbumInfo album) {
            MyYoujiFragment2_6.getUploadProgressMap(fragment).remove(Integer.valueOf(album.id));
            MyYoujiFragment2_6.getErrorAlbums(fragment).remove(album);
            MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
            Toast.makeText(MyYoujiFragment2_6.getAttachedActivity(fragment), 2131165502, Toast.LENGTH_SHORT).show();
            LogManager.d("YoujiFragment", "onError  album.id-->"+albumInfo.id);
        }

        @Override
        public void onProgress(AlbumInfo album, int progress) {
            // Percent is scaled against the constructor album's count, not the callback album's.
            // Integer division truncates: 7 of 24 gives 7*100/24 = 29. A zero count returns early,
            // so nothing divides by zero.
            if(albumInfo==null)
                return;
            int albumProgress = 0;
            if(albumInfo.count==0)
                return;
            else
                albumProgress = progress*100/albumInfo.count;
            MyYoujiFragment2_6.getUploadProgressMap(fragment).put(albumInfo.id, albumProgress);
            LogManager.d("YoujiFragment", "111111111111111");
            MyYoujiFragment2_6.getAdapter(fragment).setCurrentUpload();
            LogManager.d("YoujiFragment", "onProgress  album.id-->"+albumInfo.id+ "   currentCount-->"+progress+ "  progress-->"+albumProgress);
        }
    }
