// Stand-in for com.youth.xframe.utils.XEmptyUtils (the xframe library is served by no registry).
package com.youth.xframe.utils;

public class XEmptyUtils {

    /** True for null or an empty text; the project asks it of a stored preference value. */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj instanceof CharSequence && ((CharSequence) obj).length() == 0;
    }
}
