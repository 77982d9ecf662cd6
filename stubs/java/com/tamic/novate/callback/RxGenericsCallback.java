// Stand-in for com.tamic.novate.callback.RxGenericsCallback (the novate HTTP client is served by no
// registry): reads the envelope {code, msg, data} and turns data into the T that the subclass names
// as its type argument.
package com.tamic.novate.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.Throwable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class RxGenericsCallback<T> extends ResponseCallback {

    public abstract void onNext(Object tag, int code, String msg, T data);

    @Override
    public void onResponse(Object tag, byte[] body) {
        int code;
        String msg;
        T data;
        try {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            code = json.getIntValue("code");
            msg = json.getString("msg");
            data = json.getObject("data", dataType());
        } catch (RuntimeException e) {
            onError(tag, new Throwable(e));
            return;
        }
        onNext(tag, code, msg, data);
    }

    /** The type argument given for T, followed down from the concrete class (Object if none). */
    private Type dataType() {
        Map<TypeVariable<?>, Type> args = new HashMap<>();
        Class<?> c = getClass();
        while (c != RxGenericsCallback.class) {
            Type sup = c.getGenericSuperclass();
            c = c.getSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type a = actual[i];
                    args.put(vars[i], a instanceof TypeVariable && args.containsKey(a) ? args.get(a) : a);
                }
            }
        }
        Type t = args.get(RxGenericsCallback.class.getTypeParameters()[0]);
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }
}
