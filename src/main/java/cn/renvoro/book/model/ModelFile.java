/*
 * Holds one file record as a set of text and integer properties, each reached through a getter and
 * setter pair. The string getters never return null: an unset or null field reads back as an empty
 * string, while the two int fields default to 0 until set.
 */
package cn.renvoro.book.model;

public class ModelFile {
    private String resTitle;

    private String fileName;

    private String resType;

    private String filePath;

    /**
     * Integer ids default to 0, so a 0 read back cannot be told apart from a record whose id was
     * never set.
     */
    private int resId;

    private int userId;

    private String downloadTime;

    public String getResTitle() {
        return resTitle == null ? "" : resTitle;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getResType() {
        return resType == null ? "" : resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDownloadTime() {
        return downloadTime == null ? "" : downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }
}
