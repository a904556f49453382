package com.garnevex.youji.bean.event;

/**
 * 登录成功(EventBus)。
 */
public class LoginSuccessEvent {
}
