/*
 * Holds one search result: digest, cover image path, author, book name and an int res_book_id.
 */
package cn.renvoro.book.model;

public class ModelSearch {
    /**
     * Only the digest getter guards against null; getCover_image_path, getAuthor and getBook_name
     * return null when the field was never set, so callers must check before using them.
     */
    private String digest;
    private String cover_image_path;
    private String author;
    private int res_book_id;
    private String book_name;

    public String getDigest() {
        return digest == null ? "" : digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCover_image_path() {
        return cover_image_path;
    }

    public void setCover_image_path(String cover_image_path) {
        this.cover_image_path = cover_image_path;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getRes_book_id() {
        return res_book_id;
    }

    public void setRes_book_id(int res_book_id) {
        this.res_book_id = res_book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }
}
