/*
 * A plain holder for one news item: an int id and four text fields, each read and written through
 * a getter and setter pair.
 */
package cn.renvoro.book.model;

/**
 * 资讯条目。String getters return "" when unset; id reads 0 when unset.
 */
public class ModelInfo {

    private int id;
    private String title;
    /**
     * The accessor names carry the same thumbnal spelling, getThumbnal and setThumbnal.
     */
    private String thumbnal;
    private String createTime;
    private String introduction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Stores null as given; only the getter turns it into "", so callers can set text without a
     * null check.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnal() {
        return thumbnal == null ? "" : thumbnal;
    }

    public void setThumbnal(String thumbnal) {
        this.thumbnal = thumbnal;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
