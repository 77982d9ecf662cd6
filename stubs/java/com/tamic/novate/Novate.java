// Stand-in for com.tamic.novate.Novate (the novate HTTP client is served by no registry): requests
// run on OkHttp on an rx IO thread and their results are delivered on the Android main thread.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class Novate {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Runs rx work on the Android main thread. */
    private static final Scheduler MAIN = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    private final Context context;
    private final String baseUrl;
    private final OkHttpClient client;

    private Novate(Builder builder) {
        context = builder.context;
        baseUrl = builder.baseUrl;
        client = CLIENT.newBuilder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** POSTs jsonText as application/json to the absolute url. */
    public void json(String url, String jsonText, BaseSubscriber<ResponseBody> subscriber) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText)).build();
        bytes(request).map(body -> ResponseBody.create(null, body)).subscribe(subscriber);
    }

    /** GETs baseUrl + url with params as query. */
    public Subscription rxGet(String url, Map<String, Object> params, ResponseCallback callback) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(baseUrl + url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                httpUrl.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return call(url, new Request.Builder().url(httpUrl.build()).build(), callback);
    }

    /** POSTs params as a form to baseUrl + url. */
    public Subscription rxPost(String url, Map<String, Object> params, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return call(url, new Request.Builder().url(baseUrl + url).post(form.build()).build(), callback);
    }

    /** POSTs body to the absolute url. */
    public Subscription rxUploadWithBody(Object tag, String url, RequestBody body, ResponseCallback callback) {
        return call(tag, new Request.Builder().url(url).post(body).build(), callback);
    }

    /** GETs the absolute url. */
    public Subscription rxDownload(String url, ResponseCallback callback) {
        return call(url, new Request.Builder().url(url).build(), callback);
    }

    /** GETs the absolute url into saveFileName in the app's files directory. */
    public Subscription download(String url, String saveFileName, DownLoadCallBack callback) {
        return downloadMin(url, url, saveFileName, context.getFilesDir().getPath(), callback);
    }

    /** GETs the absolute url into the file saveFileName in the directory folderName. */
    public Subscription downloadMin(Object tag, String url, String saveFileName, String folderName,
                                    DownLoadCallBack callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        return Observable.fromCallable(() -> {
            File file = new File(folderName, saveFileName);
            file.getParentFile().mkdirs();
            try (Response response = success(call.execute());
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        }).doOnUnsubscribe(call::cancel).subscribeOn(Schedulers.io()).observeOn(MAIN)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String path) {
                        callback.onSuccess(tag, path);
                    }

                    @Override
                    public void onError(java.lang.Throwable e) {
                        callback.onError(tag, new Throwable(e));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /** Runs the request and hands its body to the callback; returns what subscribe returns. */
    private Subscription call(Object tag, Request request, ResponseCallback callback) {
        return bytes(request).subscribe(new Subscriber<byte[]>() {
            private boolean done;

            {
                add(Subscriptions.create(() -> {
                    if (!done) {
                        callback.onCancel(tag, new Throwable("cancelled"));
                    }
                }));
            }

            @Override
            public void onNext(byte[] body) {
                callback.onResponse(tag, body);
            }

            @Override
            public void onError(java.lang.Throwable e) {
                done = true;
                callback.onError(tag, new Throwable(e));
            }

            @Override
            public void onCompleted() {
                done = true;
                callback.onCompleted(tag);
            }
        });
    }

    /** The body of a successful response, read on an IO thread and observed on the main thread. */
    private Observable<byte[]> bytes(Request request) {
        Call call = client.newCall(request);
        return Observable.fromCallable(() -> {
            try (Response response = success(call.execute())) {
                return response.body().bytes();
            }
        }).doOnUnsubscribe(call::cancel).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }

    private static Response success(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        return response;
    }

    public static final class Builder {

        private final Context context;
        private String baseUrl;
        private int connectTimeout = 10;
        private int writeTimeout = 10;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** In seconds. */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** In seconds. */
        public Builder writeTimeout(int seconds) {
            writeTimeout = seconds;
            return this;
        }

        /** The project turns the cache off; this stand-in keeps none. */
        public Builder addCache(boolean cache) {
            return this;
        }

        /** The project turns logging off; this stand-in logs nothing. */
        public Builder addLog(boolean log) {
            return this;
        }

        public Novate build() {
            return new Novate(this);
        }
    }
}
