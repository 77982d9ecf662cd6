/*
 * Wraps a list of ModelFile records, and reading an unset list yields a new empty ArrayList
 * instead of null.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelFileRespone {
    private List<ModelFile> list;

    public List<ModelFile> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ModelFile> list) {
        this.list = list;
    }
}
