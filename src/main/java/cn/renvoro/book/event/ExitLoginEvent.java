package cn.renvoro.book.event;

/**
 * 用户退出登录
 */
public class ExitLoginEvent {
}
