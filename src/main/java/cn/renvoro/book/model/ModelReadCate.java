/*
 * Wraps a list of ModelCate entries under the name categorys, and a null list reads back as a new
 * empty ArrayList.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelReadCate {
    private List<ModelCate> categorys;

    public List<ModelCate> getCategorys() {
        return categorys == null ? new ArrayList<>() : categorys;
    }

    public void setCategorys(List<ModelCate> categorys) {
        this.categorys = categorys;
    }
}
