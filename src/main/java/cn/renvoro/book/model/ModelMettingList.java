/*
 * Wraps a list of ModelMetting entries, and an unset list reads as a newly created empty ArrayList
 * on each call.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelMettingList {
    private List<ModelMetting> list;

    public List<ModelMetting> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ModelMetting> list) {
        this.list = list;
    }
}
