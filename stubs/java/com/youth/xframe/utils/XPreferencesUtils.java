// Stand-in for com.youth.xframe.utils.XPreferencesUtils (the xframe library is served by no
// registry): values on one SharedPreferences file, a boolean or else a string, as the value (or
// default) given. The project stores only these two kinds.
package com.youth.xframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.renvoro.book.application.MyApplication;

public class XPreferencesUtils {

    private static final String FILE_NAME = "xframe_preferences";

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
