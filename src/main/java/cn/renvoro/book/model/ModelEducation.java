/*
 * Bean holding a creation time, a thumbnail, an id, a title, an introduction and an upload path;
 * every String getter returns an empty string in place of null, and id reads 0 when unset.
 */
package cn.renvoro.book.model;

public class ModelEducation {

    /**
     * createTime stays text, so any formatting or parsing is up to the caller.
     */
    private String createTime;
    private String thumbnal;
    private int id;
    private String title;
    private String introduction;
    private String uploadPath;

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

    /**
     * uploadPath is returned as stored text, and no path or URL handling happens here.
     */
    public String getUploadPath() {
        return uploadPath==null?"":uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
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

    public String getIntroduction() {
        return introduction==null?"":introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
