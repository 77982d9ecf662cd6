/*
 * Formats doubles to two decimals and checks whether a double's text has more than two decimals.
 */
package cn.renvoro.book.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 保留两位小数
     */
    public static String getDecimalsTwo(double number) {
        DecimalFormat df = null;
        try {
            // The pattern always gives at least one integer digit and exactly two decimals, e.g. 3
            // becomes 3.00 and 0.5 becomes 0.50.
            df = new DecimalFormat("######0.00");
            return df.format(number);
        } catch (Exception e) {
            return number + "";
        }
    }

    /**
     * 判断数字小数点是否大于两位
     */
    public static boolean isDecimalsTwo(double number) {
        String text = number + "";
        try {
            if (text.contains(".")) {
                String decimals = text.substring(text.indexOf(".") + 1, text.length());
                if (decimals.length() > 2) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

}
