/*
 * Bean holding a creation time, a thumbnail, an id and a title; its String getters replace null
 * with an empty string, and id reads 0 when unset.
 */
package cn.renvoro.book.model;

public class ModelActivity {

    private String createTime;
    private String thumbnal;
    private int id;
    private String title;

    /**
     * createTime is kept as text, so no date parsing or time zone is applied here.
     */
    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getThumbnal() {
        return thumbnal==null?"":thumbnal;
    }

    public void setThumbnal(String thumbnal) {
        this.thumbnal = thumbnal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
