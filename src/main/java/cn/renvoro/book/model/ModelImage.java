/*
 * Holds a single url string whose getter returns an empty string when unset.
 */
package cn.renvoro.book.model;

public class ModelImage {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
