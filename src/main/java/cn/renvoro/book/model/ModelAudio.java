/*
 * Bean that carries two sets of names: snake_case fields such as video_name and res_audio_id, and
 * camelCase audioName and audioId. The snake_case String getters turn null into an empty string,
 * but getAudioName returns null as stored.
 */
package cn.renvoro.book.model;

public class ModelAudio {

    private String video_time;
    private String video_name;
    private String thumbnail;
    private int res_audio_id;
    private String audio_desc;

    /**
     * These camelCase fields are separate from res_audio_id and video_name, so setting one pair
     * leaves the other untouched.
     */
    private String audioName;
    private int audioId;

    public String getVideo_time() {
        return video_time==null?"":video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getVideo_name() {
        return video_name==null?"":video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getThumbnail() {
        return thumbnail==null?"":thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getRes_audio_id() {
        return res_audio_id;
    }

    public void setRes_audio_id(int res_audio_id) {
        this.res_audio_id = res_audio_id;
    }

    public String getAudio_desc() {
        return audio_desc==null?"":audio_desc;
    }

    public void setAudio_desc(String audio_desc) {
        this.audio_desc = audio_desc;
    }

    public String getAudioName() {
        // Unlike the other text getters, this one can return null.
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }
}
