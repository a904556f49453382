package com.garnevex.youji.bean.event;

/**
 * 新手引导(EventBus)。
 */
public class NoviceGuideEvent {
}
