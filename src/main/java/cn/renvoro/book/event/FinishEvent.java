package cn.renvoro.book.event;

/**
 *关闭当前页面
 */
public class FinishEvent {
}
