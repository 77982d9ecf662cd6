/*
 * Turns a raw Novate response body into callbacks: onNext parses the body as JSON and sends the
 * data field text to onSuccess when the code equals BaseAPI.RESULT_SUCCESS. Otherwise it shows a
 * toast and, when the body has no message, calls onFail. Errors reported by Novate show a toast
 * and reach onFail with code 0.
 */
package cn.renvoro.book.http.callback;

import android.text.TextUtils;
import android.util.Log;

import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.NoData;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tamic.novate.BaseSubscriber;

import okhttp3.ResponseBody;

public abstract class IBaseSubscriber extends BaseSubscriber<ResponseBody> {

    @Override
    public void onError(com.tamic.novate.Throwable e) {
        ToastUtil.showToast("出错了 ，请稍后重试");
        // A request that fails to arrive reaches onFail too, so a list can step its page back.
        onFail(0, e.getMessage());
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // Reads the whole body into memory and decodes it with the platform default charset.
            String res = new String(responseBody.bytes());
            Log.d("lic","res ="+res);
            JSONObject json = JSON.parseObject(res);

            // The code is read as text, so a numeric or quoted code both parse, while a
            // non-numeric code throws and lands in the catch below.
            if (!TextUtils.isEmpty(json.getString("code")) && Integer.parseInt(json.getString("code"))==BaseAPI.RESULT_SUCCESS ) {
                // A missing or empty data field still calls onSuccess, with a serialized NoData,
                // so subclasses always receive JSON text.
                if(json.containsKey("data")){
                    String data = json.getString("data");
                    if(!TextUtils.isEmpty(data)){
                        onSuccess(data);
                    }else {
                        onSuccess(FastJsonUtil.toJsonString(new NoData()));
                    }
                }else {
                    onSuccess(FastJsonUtil.toJsonString(new NoData()));
                }

            } else {
                if(json.containsKey("msg")&&!TextUtils.isEmpty(json.getString("msg"))){
                    ToastUtil.showToast(json.getString("msg"));
                }else {
                    // Without a usable msg, onFail gets the body's code, or 0 when the key is
                    // absent.
                    onFail(json.containsKey("code")?json.getIntValue("code"):0,"失败");
                    ToastUtil.showToast("失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("出错了 ，请稍后重试");
        }
    }

    public abstract void onSuccess(String response);

    /**
     * Does nothing by default, so failures stay silent apart from the toast unless a subclass
     * overrides this.
     */
    public void onFail(int code,String msg){
    }

}
