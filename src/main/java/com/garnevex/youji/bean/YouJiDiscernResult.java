package com.garnevex.youji.bean;

import java.util.List;

/**
 * 游记图片识别的结果。is_ready: 1 识别完成, 0 识别中(wait_time 秒后再取), 其他为取消。
 */
public class YouJiDiscernResult {
	public int is_ready;
	public List<DiscernContent> result;
	public int wait_time;
}
