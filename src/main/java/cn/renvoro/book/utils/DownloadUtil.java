/*
 * Downloads a URL to a file on an OkHttp worker thread and reports progress, success or failure
 * through a handler on the main looper. One shared instance holds the client and the handler. Each
 * download call enqueues its own request and streams the body to disk through an 8 KB buffer. It
 * posts at most one progress update per whole percent.
 */
package cn.renvoro.book.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（OkHttp）。监听回调都在主线程执行，可直接更新界面。
 */
public class DownloadUtil {

    private static DownloadUtil mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mMainHandler;

    private DownloadUtil() {
        mOkHttpClient = new OkHttpClient();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized DownloadUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadUtil();
        }
        return mInstance;
    }

    /**
     * @param url      下载地址
     * @param dir      保存目录
     * @param fileName 保存文件名
     * @param listener 进度（百分比）、成功（文件路径）、失败回调
     */
    public void download(String url, String dir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and the callback below runs later on OkHttp's thread, not the
        // caller's.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures before any response, such as no connection or a timeout, land here
                // before the file is opened, so there is nothing to delete.
                mMainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then only the final
                    // success is posted.
                    long total = body.contentLength();
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int lastProgress = -1;
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Example: 30,000 of 120,000 bytes gives 3,000,000 / 120,000 = 25.
                                // Multiplying before dividing keeps small fractions from
                                // truncating to 0, and the long arithmetic holds for large files.
                                int progress = (int) (sum * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mMainHandler.post(() -> listener.onDownloading(progress));
                                }
                            }
                        }
                    }
                    // Success is posted only after both streams have closed, so the file is
                    // complete when the listener gets its path.
                    String path = file.getAbsolutePath();
                    mMainHandler.post(() -> listener.onDownloadSuccess(path));
                } catch (IOException e) {
                    // A partial file would later be taken for a finished download.
                    file.delete();
                    mMainHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功，path 为文件的完整路径
         */
        void onDownloadSuccess(String path);

        /**
         * 下载进度，0 - 100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
