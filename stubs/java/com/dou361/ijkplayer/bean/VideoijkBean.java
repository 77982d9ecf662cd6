// Stand-in for com.dou361.ijkplayer.bean.VideoijkBean (library not served): one play source, a
// stream name (quality) and its URL.
package com.dou361.ijkplayer.bean;

public class VideoijkBean {

    private String stream;
    private String url;

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
