/*
 * Holds one media item with a string audioId, an int resAudioId, video and audio names, an int
 * type and two thumbnail strings. Each string getter returns an empty string for null.
 */
package cn.renvoro.book.model;

public class ModelVideoAudio {
    /**
     * audioId is a String while resAudioId is an int; they are stored independently and nothing
     * here keeps them in step.
     */
    private String audioId;

    private String thumbnail;

    private String videoName;

    private int resAudioId;

    private int type;

    private String audioName;

    /**
     * thumbnal is a field distinct from thumbnail, with its own getter and setter, so writing one
     * does not fill the other.
     */
    private String thumbnal;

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

    public String getAudioName() {
        return audioName == null ? "" : audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioId() {
        return audioId == null ? "" : audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getThumbnal() {
        return thumbnal == null ? "" : thumbnal;
    }

    public void setThumbnal(String thumbnal) {
        this.thumbnal = thumbnal;
    }
}
