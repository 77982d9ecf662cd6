/*
 * Static wrappers over fastjson: they parse object or array text into instances of the given
 * class, or turn any object back into JSON text.
 */
package cn.renvoro.book.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 转换
 */
public class FastJsonUtil {

    /**
     * JSON 对象文本转为实体
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * JSON 数组文本转为实体列表
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * 实体转为 JSON 文本
     */
    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
