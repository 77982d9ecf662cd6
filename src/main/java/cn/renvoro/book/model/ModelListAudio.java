/*
 * Exposes a public list of ModelVideoAudio items, initialized empty and with no accessors.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelListAudio {
    public List<ModelVideoAudio> list = new ArrayList<>();
}
