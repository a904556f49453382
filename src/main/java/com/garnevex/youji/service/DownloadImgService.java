/*
 * Downloads an image unless MyConfig already stores the same URL under the file name;
 * ImageDownloadListener receives the URL, the file name and the previously stored value.
 */
package com.garnevex.youji.service;

import com.garnevex.common.net.HttpRequestFactory;

import config.MyConfig;

import unnamed.ImageDownloadListener;

public class DownloadImgService {

    public static void downloadImg(String url,String fileName){
        if(url != null) {
            String localUrl = MyConfig.getNormalString(fileName,null);
            if(localUrl == null || !localUrl.equals(url)){
                HttpRequestFactory.getBitmap(url, 0, 0,
                        new ImageDownloadListener(url,fileName,localUrl));
            }
        }
    }
}
