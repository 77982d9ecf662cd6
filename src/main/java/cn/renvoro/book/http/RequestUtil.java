/*
 * Copies request parameters into a new map, adds the stored token and, when a user is signed in,
 * the userId, then signs the result. Each method sorts the entries by key, joins them as
 * key=value& pairs, appends the apisecret label, and puts the MD5 of that string under sign. The
 * three methods differ in value type, in whether caller parameters are taken, and in how userId is
 * checked.
 */
package cn.renvoro.book.http;

import android.text.TextUtils;

import cn.renvoro.book.application.MyApplication;

import com.youth.xframe.utils.XEncryptUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RequestUtil {

    public static Map<String, String> getRequestParamersString(Map<String, String> requestParams) {
        // The caller's map is copied rather than changed; entries named token or userId are
        // overwritten, and a null map throws NullPointerException.
        Map<String, String> params = new HashMap<>();
        params.putAll(requestParams);
        params.put("token", MyApplication.getInstance().getToken());
        if (MyApplication.getInstance().getmUser() != null &&
                !TextUtils.isEmpty(MyApplication.getInstance().getmUser().getUserId())) {
            params.put("userId", MyApplication.getInstance().getmUser().getUserId());
        }

        StringBuffer sb = new StringBuffer();
        // Keys are ordered by case-sensitive String.compareTo, so upper-case letters sort first.
        // For example, keys bookId, token and userId give bookId=…&token=…&userId=…&apisecret=.
        Map<String, String> map_sort = new TreeMap<String, String>(
                new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });
        map_sort.putAll(params);

        Set<String> keys = map_sort.keySet();
        for (String key : keys) {
            // Values are appended in their string form, so a null token appears as the text null.
            sb.append(key).append("=").append(map_sort.get(key)).append("&");
        }
        sb.append("apisecret=");
        sb.append("");
        String signFirst = XEncryptUtils.MD5(sb.toString());
        // sign is added after hashing, so it is never part of the signed string.
        params.put("sign", signFirst);
        return params;
    }

    /**
     * Same signing as getRequestParamersString but for Object values, each entering the string
     * through its string form.
     */
    public static Map<String, Object> getRequestParamers(Map<String, Object> requestParams) {
        Map<String, Object> params = new HashMap<>();
        params.putAll(requestParams);
        params.put("token", MyApplication.getInstance().getToken());
        if (MyApplication.getInstance().getmUser() != null &&
                !TextUtils.isEmpty(MyApplication.getInstance().getmUser().getUserId())) {
            params.put("userId", MyApplication.getInstance().getmUser().getUserId());
        }

        StringBuffer sb = new StringBuffer();
        Map<String, Object> map_sort = new TreeMap<>(
                new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });
        map_sort.putAll(params);

        Set<String> keys = map_sort.keySet();
        for (String key : keys) {
            sb.append(key).append("=").append(map_sort.get(key)).append("&");
        }
        sb.append("apisecret=");
        sb.append("");
        String signFirst = XEncryptUtils.MD5(sb.toString());
        params.put("sign", signFirst);
        return params;
    }

    public static Map<String, Object> getRequestParamers() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Unlike the two overloads above, this adds userId whenever a user object exists, even if
        // its id is empty or null.
        if (MyApplication.getInstance().getmUser() != null) {
            params.put("userId", MyApplication.getInstance().getmUser().getUserId());
        }

        StringBuffer sb = new StringBuffer();
        Map<String, Object> map_sort = new TreeMap<>(
                new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareTo(rhs);
                    }
                });
        map_sort.putAll(params);

        Set<String> keys = map_sort.keySet();
        for (String key : keys) {
            sb.append(key).append("=").append(map_sort.get(key)).append("&");
        }
        sb.append("apisecret=");
        sb.append("");
        String signFirst = XEncryptUtils.MD5(sb.toString());
        params.put("sign", signFirst);
        return params;
    }

}
