/*
 * Pairs a ModelBookDetailResponse with a list of recommended ModelBook items; getBookDetail may
 * return null, while getRecommandedBooks gives a new empty list in place of null.
 */
package cn.renvoro.book.model;

import cn.renvoro.book.http.response.ModelBookDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class ModelBookDetailIfo {
    private ModelBookDetailResponse bookDetail;
    private List<ModelBook> recommandedBooks;

    public ModelBookDetailResponse getBookDetail() {
        return bookDetail;
    }

    public void setBookDetail(ModelBookDetailResponse bookDetail) {
        this.bookDetail = bookDetail;
    }

    /**
     * The empty list is not stored, so changes made to it are lost.
     */
    public List<ModelBook> getRecommandedBooks() {
        return recommandedBooks == null ? new ArrayList<>() : recommandedBooks;
    }

    public void setRecommandedBooks(List<ModelBook> recommandedBooks) {
        this.recommandedBooks = recommandedBooks;
    }
}
