/*
 * Holds a book list; getList gives a fresh empty list when the field is null, so it never returns
 * null.
 */
package cn.renvoro.book.http.response;

import cn.renvoro.book.model.ModelBook;

import java.util.ArrayList;
import java.util.List;

public class CateBookResponse {

    private List<ModelBook> list;

    public List<ModelBook> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ModelBook> list) {
        this.list = list;
    }


}
