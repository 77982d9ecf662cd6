/*
 * Wraps a list of ModelInfo items that starts empty rather than null.
 */
package cn.renvoro.book.http.response;

import cn.renvoro.book.model.ModelInfo;

import java.util.ArrayList;
import java.util.List;

public class ListInfoResponse {

    public List<ModelInfo> list = new ArrayList<>();
}
