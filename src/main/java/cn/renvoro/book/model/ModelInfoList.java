/*
 * Pairs a totalSize value, stored as a String rather than a number, with a list of ModelInfo
 * entries; both getters substitute empty values for null.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelInfoList {

    private String totalSize;

    private List<ModelInfo> list;

    public String getTotalSize() {
        return totalSize == null ? "" : totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public List<ModelInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ModelInfo> list) {
        this.list = list;
    }
}
