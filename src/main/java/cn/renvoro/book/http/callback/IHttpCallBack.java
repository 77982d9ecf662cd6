package cn.renvoro.book.http.callback;

/**
 * 网络请求回调函数封装
 */
public interface IHttpCallBack<T> {
    /**
     * 成功回调
     *
     * @param data 请求结果数据
     */
    void onSuccess(T data);
}
