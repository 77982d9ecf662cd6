/*
 * Holds one reading record: cover image path, creation time, author and book name as strings, plus
 * two int ids, read_id and res_book_id. Every string getter maps null to an empty string, and both
 * ids default to 0.
 */
package cn.renvoro.book.model;

public class ModelRead {
    private String cover_image_path;
    private String create_time;
    private String author;
    /**
     * read_id and res_book_id are separate ids; setting one never changes the other, and each
     * getter returns the value last set or 0.
     */
    private int read_id;
    private String book_name;
    private int res_book_id;

    public String getCover_image_path() {
        return cover_image_path == null ? "" : cover_image_path;
    }

    public void setCover_image_path(String cover_image_path) {
        this.cover_image_path = cover_image_path;
    }

    public String getCreate_time() {
        return create_time == null ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAuthor() {
        return author == null ? "" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getRead_id() {
        return read_id;
    }

    public void setRead_id(int read_id) {
        this.read_id = read_id;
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
}
