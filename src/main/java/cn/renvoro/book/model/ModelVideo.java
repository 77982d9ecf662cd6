/*
 * Holds one media entry: an int resAudioId and an int type, plus name, thumbnail, publish time,
 * resource path, description and digest strings. All string getters return an empty string for
 * null and the int fields start at 0, so a fresh instance reads as blank text with zero values.
 */
package cn.renvoro.book.model;

public class ModelVideo {
    private int resAudioId;

    private String videoName;

    private String thumbnail;

    private String publishTime;

    private String resPath;

    /**
     * type is an unconstrained int; this class does not check it against any set of values.
     */
    private int type;

    /**
     * desc and digest are separate fields, so setting one leaves the other unchanged.
     */
    private String desc;

    private String digest;

    public String getPublishTime() {
        return publishTime == null ? "" : publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoName() {
        return videoName == null ? "" : videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getResAudioId() {
        return resAudioId;
    }

    public void setResAudioId(int resAudioId) {
        this.resAudioId = resAudioId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResPath() {
        return resPath == null ? "" : resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDigest() {
        return digest == null ? "" : digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
