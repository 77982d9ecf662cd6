package cn.renvoro.book.model;

/**
 * 首页 roadNews 条目。No screen reads its fields yet, so it carries none.
 */
public class ModelWatch {
}
