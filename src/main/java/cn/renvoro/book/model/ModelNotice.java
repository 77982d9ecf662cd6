/*
 * Holds one notice headline; getNewsTitle turns an unset value into "".
 */
package cn.renvoro.book.model;

/**
 * 首页通知
 */
public class ModelNotice {

    private String newsTitle;

    public String getNewsTitle() {
        return newsTitle == null ? "" : newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }
}
