/*
 * Holds a title, a createTime string and a model string, and each getter returns an empty string
 * in place of null.
 */
package cn.renvoro.book.model;

public class ModelStudy {

    private String title;

    private String createTime;

    /**
     * model is free text here; nothing in this class limits its values.
     */
    private String model;

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
