/*
 * Groups app constants in nested classes; WebView.WEB_FILE_PATH appends a subdirectory to
 * APPConstant.mFileDir.
 */
package com.garnevex.youji.constant;

import com.garnevex.common.constant.APPConstant;

/**
 * 游记的常量。
 */
public class YJConstant {

	public static class WebView {
		/**
		 * 下载的网页文件所在的目录(以分隔符结尾), 文件名由配置 web_file 给出
		 */
		public static final String WEB_FILE_PATH = APPConstant.mFileDir + "/web_file/";
	}
}
