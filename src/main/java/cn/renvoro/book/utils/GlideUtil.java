/*
 * Loads images into ImageViews through Glide, each request tied to the lifecycle of the given
 * Context or Activity. The overloads differ in whether the url string is appended to a fixed
 * server prefix or loaded as given, and in the transform: none, fixed-radius rounding, center crop
 * then rounding, or circle crop. Loading and Error are drawable resource ids shown while loading
 * and on failure. The last two methods clear Glide's shared disk and memory caches.
 */
package cn.renvoro.book.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {


    /**
     * Unlike the other prefixed overloads, this one appends url after an extra api path segment,
     * and applies no placeholder, error image or transform.
     */
    public static void loadImageView(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext).load("http://203.0.113.10:8081/api/"+url).into(mImageView);
    }

    /**
     * dontAnimate sets the result straight over the placeholder, without the default cross-fade.
     */
    public static void loadImageView(Context mContext, String url, ImageView mImageView, int Loading, int Error) {
        Glide.with(mContext)
                .load("http://203.0.113.10:8081/"+url)
                .apply(
                        new RequestOptions()
                                .placeholder(Loading)
                                .dontAnimate()
                                .error(Error)
                ).into(mImageView);
    }

    //圆角
    public static void loadRoundRectImageViewLoding(Context mContext, String url, ImageView mImageView, int Loading, int Error){
        // bitmapTransform makes the rounding (radius 45 px, margin 0, all corners) the only
        // transform, so no center crop runs first.
        Glide.with(mContext).load("http://203.0.113.10:8081/"+url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45,
                        0, RoundedCornersTransformation.CornerType.ALL)).placeholder(Loading).error(Error))
                .into(mImageView);
    }
    //圆角
    public static void loadRoundRectImageViewLoding(Context mContext, String url, ImageView mImageView){
        // Same 45 px rounding, but url is loaded as given, so it must already be a complete source
        // Glide can load.
        Glide.with(mContext).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45,
                        0, RoundedCornersTransformation.CornerType.ALL)))
                .into(mImageView);
    }

    //圆角
    public static void loadRoundRectImageViewLoding(Context mContext, String url, ImageView mImageView, int roundingRadius, int Loading, int Error){
        // CenterCrop runs before RoundedCorners so the corners are rounded on the image as it
        // fills the view; the other order could crop the rounded corners away.
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().
                        placeholder(Loading).
                        error(Error).
                        transforms(new CenterCrop(), new RoundedCorners(roundingRadius)))
                .into(mImageView);
    }

    //圆角
    public static void loadRoundRectImageViewLoding(Context mContext, String url, ImageView mImageView, int roundingRadius, int Loading, int Error , RequestListener mRequestListener){
        // If the listener returns true, Glide does not set the result or error image itself.
        Glide.with(mContext).load(url)
                .listener(mRequestListener)
                .apply(new RequestOptions().
                        placeholder(Loading).
                        error(Error).
                        transforms(new CenterCrop(), new RoundedCorners(roundingRadius)))
                .into(mImageView);
    }

    //圆角
    public static void loadRoundRectImageViewLoding(Context mContext, String url, ImageView mImageView, int roundingRadius) {
        // A caller passing an Activity-typed argument resolves to the next overload, which loads
        // url without the prefix; only a Context-typed argument lands here.
        Glide.with(mContext).load("http://203.0.113.10:8081/"+url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(roundingRadius)))
                .into(mImageView);
    }

    public static void loadRoundRectImageViewLoding(Activity mActivity, String url, ImageView mImageView, int roundingRadius) {
        Glide.with(mActivity).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(roundingRadius)))
                .into(mImageView);
    }

    //圆角显示UR
    public static void loadRoundRectImageViewLoding(Context mContext,Uri url, ImageView mImageView) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(45)))
                .into(mImageView);
    }
    public static void loadRoundRectImageViewLoding(Context mContext,Uri url, ImageView mImageView, int roundingRadius) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(roundingRadius)))
                .into(mImageView);
    }

    //圆形
    public static void loadCircleImageViewLoding(Context mContext, String url, ImageView mImageView) {
        // circleCrop center-crops to a square and masks it to a circle; url is loaded as given.
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().circleCrop())
                .into(mImageView);
    }

    //圆形显示UR
    public static void loadCircleImageViewLoding(Context mContext,Uri url, ImageView mImageView) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().circleCrop())
                .into(mImageView);
    }

    /**
     * Placeholder and error drawables are shown without the circle crop, since Glide transforms
     * only the loaded image.
     */
    public static void loadCircleImageViewLoding(Context mContext, String url, ImageView mImageView, int Loading, int Error) {
        Glide.with(mContext).load("http://203.0.113.10:8081/"+url)
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(Loading)
                        .dontAnimate()
                        .error(Error)
                )
                .into(mImageView);
    }

    /**
     * thumbnail(0.1f) runs a second load at 10% of the target size, e.g. 40 x 30 for a 400 x 300
     * view, shown until the full image arrives; DiskCacheStrategy.ALL keeps both downloaded data
     * and resized results on disk.
     */
    public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView, int Loading, int Error) {
        Glide.with(mContext)
                .load("http://203.0.113.10:8081/"+url).apply(new RequestOptions()
                .placeholder(Loading)
                .dontAnimate()
                .error(Error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        ).thumbnail(0.1f).into(mImageView);
    }

    public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext).load("http://203.0.113.10:8081/"+url)
                .thumbnail(0.1f)
                .into(mImageView);
    }

    /**
     * 清理磁盘缓存
     * <p>
     * 需要在子线程中执行
     */
    public static void GuideClearDiskCache(Context mContext) {
        Glide.get(mContext).clearDiskCache();
    }

    /**
     * 清理内存缓存
     * <p>
     * 可以在UI主线程中进行
     */
    public static void GuideClearMemory(Context mContext) {
        // Glide requires this call on the main thread and throws elsewhere, the reverse of
        // clearDiskCache.
        Glide.get(mContext).clearMemory();
    }

}
