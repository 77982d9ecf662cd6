// Stand-in for com.tamic.novate.download.DownLoadCallBack (the novate HTTP client is served by no
// registry): told on the main thread where a downloaded file was saved, or why it failed.
package com.tamic.novate.download;

import com.tamic.novate.Throwable;

public abstract class DownLoadCallBack {

    public abstract void onSuccess(Object tag, String path);

    public abstract void onError(Object tag, Throwable e);
}
