/*
 * Pairs a list of ModelBook entries with a totalSize count kept as text; a null list reads as a
 * new empty list and a null totalSize as an empty string.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelIndexBookList {
    private List<ModelBook> list;

    private String totalSize;

    public List<ModelBook> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ModelBook> list) {
        this.list = list;
    }

    public String getTotalSize() {
        return totalSize == null ? "" : totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
