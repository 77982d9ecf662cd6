/*
 * Picks a download directory and turns a file Uri into a File.
 */
package cn.renvoro.book.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 下载目录：外部存储可用时为应用外部文件下的 Download，否则为应用内部文件下的 Download
     */
    public static String getDiskDownloadFileDir(Context context) {
        File dir;
        // Uses the app's external Downloads folder only when storage is mounted and the system
        // returns that folder. Otherwise it uses a Download folder under internal files, which it
        // creates if absent.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * file:// 形式的图片 Uri（裁剪结果）对应的文件
     */
    public static File getFilePhotoFromUri(Activity context, Uri uri) {
        return new File(uri.getPath());
    }
}
