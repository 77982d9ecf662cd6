/*
 * Adapts Novate's list callback: onNext passes data to onSuccess only when the code equals
 * BaseAPI.RESULT_SUCCESS, and otherwise shows the server message or a generic failure text as a
 * toast.
 */
package cn.renvoro.book.http.callback;

import android.text.TextUtils;

import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.utils.ToastUtil;

import com.tamic.novate.callback.RxListCallback;

/**
 * 网络请求回调函数封装
 */
public abstract class IHttpListCallBack<T> extends RxListCallback<T> implements IHttpCallBack<T> {
    @Override
    public void onNext(Object tag, int code, String msg, T data) {
        if (code == BaseAPI.RESULT_SUCCESS) {
            onSuccess(data);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg);
            } else {
                ToastUtil.showToast("操作失败");
            }
        }
    }

    /**
     * Errors only show a toast, and onSuccess is not called.
     */
    @Override
    public void onError(Object tag, com.tamic.novate.Throwable e) {
        ToastUtil.showToast("出错了，请稍后再试");
    }

    /**
     * Cancellation is ignored, with no toast and no callback.
     */
    @Override
    public void onCancel(Object tag, com.tamic.novate.Throwable e) {

    }

}
