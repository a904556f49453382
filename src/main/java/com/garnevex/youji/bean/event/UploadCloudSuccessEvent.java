package com.garnevex.youji.bean.event;

/**
 * 游记已上传到云端(EventBus)。
 */
public class UploadCloudSuccessEvent {
}
