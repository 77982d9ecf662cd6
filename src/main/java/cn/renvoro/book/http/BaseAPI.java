/*
 * Static helpers send GET, POST, JSON, upload and download requests through a Novate client that
 * is built fresh for every call with URL_BASE as its base. The get and post helpers pass their
 * parameters through RequestUtil, which adds token, userId and sign. Most helpers then register
 * the returned subscriber with RxApiManager under the relative url. JSON requests send the map as
 * an unsigned JSON body, and uploads build multipart bodies either through getFileRequestBody or
 * inline for images.
 */
package cn.renvoro.book.http;

import android.content.Context;
import android.util.Log;

import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.callback.IBaseSubscriber;

import com.alibaba.fastjson.JSON;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.callback.RxGenericsCallback;
import com.tamic.novate.callback.RxStringCallback;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.observers.SafeSubscriber;

/**
 * 网络请求常规封装
 */
public class BaseAPI {

    public static final int RESULT_SUCCESS = 0;

    private static final String baseurl = BaseURL.URL_BASE;

    /**
     * A new client is built on every call, so requests share no client state; caching and logging
     * are both turned off.
     */
    private static Novate getNovate(Context context) {
        Novate.Builder builder = new Novate.Builder(context);
        builder.baseUrl(baseurl)
                .connectTimeout(20)
                .writeTimeout(15)
                .addCache(false)
                .addLog(false);
        return builder.build();
    }

    public static <T> void get(Context mContext, String url, Map<String, Object> parameters, RxGenericsCallback mCallBack) {
        // The url stays relative to the base set in getNovate, and the parameters are signed by
        // RequestUtil before sending.
        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxGet(url, RequestUtil.getRequestParamers(parameters), mCallBack);
        // Only a non-null subscriber is registered, keyed by the relative url, so two requests to
        // the same path use the same key.
        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }

    /**
     * Unlike get and post, this builds the absolute URL itself and sends the map as a JSON string
     * without the token, userId or sign that RequestUtil would add. The full parameter map is
     * written to the debug log, and the subscriber is not registered.
     */
    public static <T> void json(Context mContext, String url, Map<String, Object> parameters, IBaseSubscriber subscriber) {

        Log.d("Liyc", "请求参数：" + JSON.toJSONString(parameters));
        getNovate(mContext).json(BaseURL.URL_BASE + url, JSON.toJSONString(parameters), subscriber);
    }

    public static <T> void json(Context mContext, String url, IBaseSubscriber subscriber) {
        Map<String, Object> parameters = new HashMap<>();
        // Sends an empty JSON object, since fastjson serialises an empty HashMap as {}.
        getNovate(mContext).json(BaseURL.URL_BASE + url, JSON.toJSONString(parameters), subscriber);
    }


    public static <T> void get(Context mContext, String url, RxGenericsCallback mCallBack) {
        // With no caller parameters, only the token and userId are signed.
        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxGet(url, RequestUtil.getRequestParamers(), mCallBack);
        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }

    /**
     * post 请求带参数
     */
    public static <T> void post(Context mContext, String url, Map<String, Object> parameters, RxGenericsCallback mCallBack) {
        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxPost(url, RequestUtil.getRequestParamers(parameters), mCallBack);

        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }

    /**
     * This string-callback variant does not register its subscriber with RxApiManager.
     */
    public static <T> void post(Context mContext, String url, Map<String, Object> parameters, RxStringCallback mCallBack) {
        getNovate(mContext).rxPost(url, RequestUtil.getRequestParamers(parameters), mCallBack);
    }

    /**
     * post 请求
     */
    public static <T> void post(Context mContext, String url, RxGenericsCallback mCallBack) {
        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxPost(url, RequestUtil.getRequestParamers(), mCallBack);

        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }

    public static <T> void upload(Context mContext, String url, File file, Map<String, String> parameters,
                                  RxGenericsCallback mCallBack) {
        // The file goes into the multipart part named "file". getFileRequestBody adds the text
        // parameters first and gives the file the filename 1.png. The upload call receives both
        // the relative url and its absolute form.
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        RequestBody body = getFileRequestBody(parameters, fileMap);
        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxUploadWithBody(url, baseurl + url, body, mCallBack);
        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }

    /**
     * Same as the upload above but without text parts, so the body holds only the file part.
     */
    public static <T> void upload(Context mContext, String url, File file, RxGenericsCallback mCallBack) {
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        RequestBody body = getFileRequestBody(null, fileMap);
        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxUploadWithBody(url, baseurl + url, body, mCallBack);
        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }


    public static <T> void download(Context mContext, String url, ResponseCallback mCallBack) {
        // Downloads use the absolute URL, while the registration key stays the relative url.
        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxDownload(baseurl + url, mCallBack);
        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }

    public static <T> void download(Context mContext, String url, String saveFileName, DownLoadCallBack mCallBack) {

        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext)
                .download(baseurl + url, saveFileName, mCallBack);


        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }

    }

    public static <T> void downloadMin(Context mContext, String url, String folderName, String saveFileName, DownLoadCallBack mCallBack) {

        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext)
                .downloadMin(null, baseurl + url, saveFileName, folderName, mCallBack);

        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }

    }

    /**
     * 上传图片接口
     */
    public static <T> void upload(Context mContext, String url, File file, String type, RxGenericsCallback mCallBack) {
        // With no signed-in user, the userId part is sent as an empty string.
        String userId = MyApplication.getInstance().getmUser() != null ? MyApplication.getInstance().getmUser().getUserId() : "";
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The parts are type, userId, and the image under its own file name. None of them goes
        // through RequestUtil, so no token or sign is added.
        builder.addFormDataPart("type", type)
                .addFormDataPart("userId", userId)
                .addFormDataPart("image", file.getName(), imageBody);
        MultipartBody body = builder.build();

        SafeSubscriber subscriber = (SafeSubscriber) getNovate(mContext).rxUploadWithBody(url, baseurl + url, body, mCallBack);
        if (null != subscriber) {
            RxApiManager.get().add(url, subscriber);
        }
    }




    /**
     * Text parameters become plain form parts, and each file becomes a part under its map key with
     * a filename from a counter starting at 1. For example, a single entry "file" gives a part
     * named file with filename 1.png. Every key and value is written to the debug log.
     */
    private static RequestBody getFileRequestBody(Map<String, String> params, Map<String, File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Either map may be null; a null map just skips that group of parts.
        if (params != null) {

            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
                Log.d("post http", "post_Params===" + key + "====" + params.get(key));
            }

        }

        if (files != null) {

            // The counter follows HashMap iteration order, so with several files it is not fixed
            // which one gets 1.png.
            int i = 0;
            for (String key : files.keySet()) {
                i++;
                Log.d("post http", "post_Params===" + key + "====" + files.get(key));
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), files.get(key));
                builder.addFormDataPart(key, i + ".png", body);
            }

        }
        return builder.build();
    }

}
