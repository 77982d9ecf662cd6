package cn.renvoro.book.model;

/**
 * 首页 roadNews 条目。No screen reads its fields, so it carries none.
 */
public class ModelWatch {
}
