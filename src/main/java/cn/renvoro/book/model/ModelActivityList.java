/*
 * Wraps ModelActivity items; getList returns a new empty list in place of null, and that list is
 * not stored back.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelActivityList {


    private List<ModelActivity> list;

    public List<ModelActivity> getList() {
        return list==null?new ArrayList<ModelActivity>():list;
    }

    public void setList(List<ModelActivity> list) {
        this.list = list;
    }
}
