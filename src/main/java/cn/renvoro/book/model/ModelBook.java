/*
 * Book bean that keeps pairs of similarly named fields, such as bookName with book_name and
 * coverImagePath with cover_image_path, plus three int ids: bookId, res_book_id and resBookId.
 * Each getter returns only its own field, so a caller must read the variant that the source
 * filled. Text getters return an empty string for null, and int getters return 0 when unset.
 */
package cn.renvoro.book.model;

public class ModelBook {
    private String bookName;//板块书籍名称
    private String coverImagePath;//封面图片
    /**
     * Read separately from coverImagePath: neither getter falls back to the other, so an unset one
     * yields an empty string even when its twin is set.
     */
    private String cover_image_path;
    private String author;//作者
    private int res_book_id;
    private String book_name;//书籍名称
    private String bs_id;
    private String digest;//简介
    /**
     * id is a String, unlike the int bookId and resBookId, so an absent id reads as an empty
     * string rather than 0.
     */
    private String id;
    private int bookId;

    private int resBookId;

    public int getResBookId() {
        return resBookId;
    }

    public void setResBookId(int resBookId) {
        this.resBookId = resBookId;
    }

    public String getBookName() {
        return bookName == null ? "" : bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCoverImagePath() {
        return coverImagePath == null ? "" : coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getCover_image_path() {
        return cover_image_path == null ? "" : cover_image_path;
    }

    public void setCover_image_path(String cover_image_path) {
        this.cover_image_path = cover_image_path;
    }

    public String getAuthor() {
        return author == null ? "" : author;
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
        return book_name == null ? "" : book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBs_id() {
        return bs_id == null ? "" : bs_id;
    }

    public void setBs_id(String bs_id) {
        this.bs_id = bs_id;
    }

    public String getDigest() {
        return digest == null ? "" : digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
