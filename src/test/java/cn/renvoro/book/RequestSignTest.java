/*
 * Checks the sign value the request helpers add to each request. Each expected value is the MD5 of
 * the caller's parameters as key=value pairs joined by & in sorted key order, followed by token
 * and userId and then an apisecret entry. For example, bookName comes before pageNum because b
 * sorts before p, and apisecret is always last even though it would sort first.
 */
package cn.renvoro.book;

import com.youth.xframe.utils.XEncryptUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.RequestUtil;

import static org.junit.Assert.assertEquals;

/** Every request is signed over all its parameters, token and user id included, in key order. */
public class RequestSignTest extends JobTestBase {

    @Test
    public void signCoversEachParameterInKeyOrder() {
        // Signing in first supplies the token, and the expected strings carry userId=1 for that
        // account.
        signIn();
        String token = MyApplication.getInstance().getToken();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 2);
        params.put("bookName", "党史");
        assertEquals(XEncryptUtils.MD5("bookName=党史&pageNum=2&token=" + token + "&userId=1&apisecret="),
                RequestUtil.getRequestParamers(params).get("sign"));
        Map<String, String> texts = new HashMap<>();
        texts.put("bookId", "3");
        assertEquals(XEncryptUtils.MD5("bookId=3&token=" + token + "&userId=1&apisecret="),
                RequestUtil.getRequestParamersString(texts).get("sign"));
        // With no parameters, only token and userId are signed.
        assertEquals(XEncryptUtils.MD5("token=" + token + "&userId=1&apisecret="),
                RequestUtil.getRequestParamers().get("sign"));
    }
}
