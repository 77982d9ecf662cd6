/*
 * Holds one audio record with snake_case fields: audio_name, res_audio_id, thumbnail and
 * audio_desc. Every string getter returns an empty string when its field is null, and res_audio_id
 * reads 0 until set.
 */
package cn.renvoro.book.model;

public class ModelVoice {
    private String audio_name;
    /**
     * Being a primitive int, this id reads 0 when unset, which cannot be told apart from a real id
     * of 0.
     */
    private int res_audio_id;
    private String thumbnail;
    private String audio_desc;

    public String getAudio_name() {
        return audio_name == null ? "" : audio_name;
    }

    public void setAudio_name(String audio_name) {
        this.audio_name = audio_name;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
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
        return audio_desc == null ? "" : audio_desc;
    }

    public void setAudio_desc(String audio_desc) {
        this.audio_desc = audio_desc;
    }
}
