/*
 * Carries one AlbumInfo in a public field, which subscribers read directly.
 */
package com.garnevex.youji.bean.event;

import com.garnevex.youji.local.bean.AlbumInfo;

/**
 * 云游记已删除(EventBus)。albumInfo 为被删除的游记, 本地游记按 travel_id 对应。
 */
public class DelCloudYoujiEvent {
	public AlbumInfo albumInfo;

	public DelCloudYoujiEvent(AlbumInfo albumInfo) {
		this.albumInfo = albumInfo;
	}
}
