/*
 * Wraps a list of ModelStudy entries, and an unset list reads as a new empty ArrayList, never
 * null.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelStudyResponse {
    private List<ModelStudy> list;

    public List<ModelStudy> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ModelStudy> list) {
        this.list = list;
    }
}
