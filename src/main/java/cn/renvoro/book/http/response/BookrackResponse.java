/*
 * Holds a response's book list; getBooks yields a fresh empty list when none was set, so callers
 * can skip null checks.
 */
package cn.renvoro.book.http.response;

import cn.renvoro.book.model.ModelBook;

import java.util.ArrayList;
import java.util.List;

public class BookrackResponse {
    private List<ModelBook> books;

    public List<ModelBook> getBooks() {
        return books == null ? new ArrayList<>() : books;
    }

    public void setBooks(List<ModelBook> books) {
        this.books = books;
    }
}
