/*
 * Bean grouping a nested BookInfoBean with a shelf status, a payment status and a list of
 * ModelBook entries. getBookInfo returns the stored object and can be null, whereas getBookList
 * never returns null, because an unset list yields a fresh empty ArrayList. The text getters of
 * BookInfoBean turn null into an empty string, except getE_book_price.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelBookDetail {

    private BookInfoBean bookInfo;
    /**
     * shelfStatus and paymentStatus are plain ints whose codes are not interpreted here, and both
     * read 0 when unset.
     */
    private int shelfStatus;
    private int paymentStatus;
    private List<ModelBook> bookList;

    /**
     * May return null when no book info was set, so guard before calling its getters.
     */
    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public int getShelfStatus() {
        return shelfStatus;
    }

    public void setShelfStatus(int shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * The fresh empty list is not saved into the field, so adding to it changes nothing on this
     * object; call setBookList to keep a list.
     */
    public List<ModelBook> getBookList() {
        return bookList==null?new ArrayList<ModelBook>():bookList;
    }

    public void setBookList(List<ModelBook> bookList) {
        this.bookList = bookList;
    }

    public static class BookInfoBean {

        private String cover_image_path;
        private String res_category_name;
        private String author;
        private String publisher_com_name;
        private int res_book_id;
        private int res_category_id;
        private String book_name;
        /**
         * words_count is an int here, while ModelBookDetailResponse keeps its word count as text.
         */
        private int words_count;
        private String digest;
        /**
         * The price is text, not a number, so any arithmetic needs the caller to parse it first.
         */
        private String e_book_price;

        public String getCover_image_path() {
            return cover_image_path==null?"":cover_image_path;
        }

        public void setCover_image_path(String cover_image_path) {
            this.cover_image_path = cover_image_path;
        }

        public String getRes_category_name() {
            return res_category_name==null?"":res_category_name;
        }

        public void setRes_category_name(String res_category_name) {
            this.res_category_name = res_category_name;
        }

        public String getAuthor() {
            return author==null?"":author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPublisher_com_name() {
            return publisher_com_name==null?"":publisher_com_name;
        }

        public void setPublisher_com_name(String publisher_com_name) {
            this.publisher_com_name = publisher_com_name;
        }

        public int getRes_book_id() {
            return res_book_id;
        }

        public void setRes_book_id(int res_book_id) {
            this.res_book_id = res_book_id;
        }

        public int getRes_category_id() {
            return res_category_id;
        }

        public void setRes_category_id(int res_category_id) {
            this.res_category_id = res_category_id;
        }

        public String getBook_name() {
            return book_name==null?"":book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public int getWords_count() {
            return words_count;
        }

        public void setWords_count(int words_count) {
            this.words_count = words_count;
        }

        public String getDigest() {
            return digest==null?"":digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        /**
         * Returns null when unset, unlike the other text getters of this class.
         */
        public String getE_book_price() {
            return e_book_price;
        }

        public void setE_book_price(String e_book_price) {
            this.e_book_price = e_book_price;
        }
    }
}
