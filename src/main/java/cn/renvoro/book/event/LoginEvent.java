package cn.renvoro.book.event;

/**
 * 用户登录
 */
public class LoginEvent {
}
