/*
 * Holds two lists of entries that each carry only a url, read through getters; either list is null
 * until it is populated.
 */
package com.garnevex.youji.bean;

import java.util.List;

/**
 * 文章的图片和音频资源。
 */
public class ArticleResource {
	private List<ImagesEntity> images;
	private List<AudiosEntity> audios;

	public List<ImagesEntity> getImages() {
		return images;
	}

	public List<AudiosEntity> getAudios() {
		return audios;
	}

	public static class ImagesEntity {
		private String url;

		public String getUrl() {
			return url;
		}
	}

	public static class AudiosEntity {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
