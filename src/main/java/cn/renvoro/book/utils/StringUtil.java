/*
 * Returns an input's text trimmed, so all-blank input reads as empty.
 */
package cn.renvoro.book.utils;

import android.widget.EditText;

public class StringUtil {

    /**
     * 输入框内容，去掉首尾空白
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
