/*
 * Starts the camera or the gallery for a result, and the caller tells the two replies apart by
 * request codes 5001 and 5002. For the camera, the caller reads the photo from the static
 * imageUriFromCamera in onActivityResult, since the camera app writes its image to that Uri.
 */
package cn.renvoro.book.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 拍照 / 相册选图，结果回到调用页面的 onActivityResult
 */
public class ImagePhotoUtil {

    /**
     * 拍照请求码
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    /**
     * 相册请求码
     */
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    /**
     * 拍照保存位置，拍照返回后由调用方读取
     */
    public static Uri imageUriFromCamera;

    /**
     * 打开相机拍照，照片写入媒体库中新建的一条记录 imageUriFromCamera
     */
    public static void openCameraImage(Activity activity) {
        ContentValues values = new ContentValues();
        // The millisecond clock names the record, so two captures in the same millisecond would
        // share a name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting the record first yields the Uri the camera writes into. It replaces any
        // earlier value, so only the latest capture can be found.
        imageUriFromCamera = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /**
     * 打开相册选图，选中图片的 Uri 在返回 Intent 的 data 中
     */
    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }
}
