// Stand-in for com.youth.xframe.utils.XEmptyUtils (the xframe library is served by no registry).
package com.youth.xframe.utils;

import java.util.Collection;
import java.util.Map;

public class XEmptyUtils {

    /** True for null, an empty text, an empty collection or an empty map. */
    public static boolean isEmpty(Object obj) {
        return obj == null
                || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
                || obj instanceof Collection && ((Collection<?>) obj).isEmpty()
                || obj instanceof Map && ((Map<?, ?>) obj).isEmpty();
    }
}
