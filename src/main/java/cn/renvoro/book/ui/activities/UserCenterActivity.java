/*
 * Lets the signed-in user edit their profile and replace their avatar. initView fills the form
 * from the user cached in MyApplication, and the avatar row opens DialogChooseImage. A camera or
 * gallery choice goes through UserCenterActivityPermissionsDispatcher before the picker is
 * launched. onActivityResult then passes the picked image to UCrop and uploads the cropped file,
 * keeping the returned URL in mUrl. The complete button checks the fields and posts them to
 * user/updateAvatar, adding mUrl when an upload succeeded; on success it updates the cached user
 * and closes the screen.
 */
package cn.renvoro.book.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.http.callback.IHttpResultCallBack;
import cn.renvoro.book.model.ModelImage;
import cn.renvoro.book.utils.FileUtil;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.utils.ImagePhotoUtil;
import cn.renvoro.book.utils.StringUtil;
import cn.renvoro.book.views.dialog.DialogChooseImage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/user/center")
@RuntimePermissions
public class UserCenterActivity extends BaseActivityEx implements SuperTextView.OnSuperTextViewClickListener, DialogChooseImage.ChooseImageClickListener {

    /**
     * These fields are assigned by UserCenterActivity_ViewBinding, and its unbind sets them back
     * to null.
     */
    @BindView(R.id.stv_avatar)
    SuperTextView stvAvatar;
    @BindView(R.id.stv_account)
    SuperTextView stvAccount;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.edit_occupation)
    EditText editOccupation;
    @BindView(R.id.ll_occupation)
    LinearLayout llOccupation;
    @BindView(R.id.edit_realname)
    EditText editRealname;
    /**
     * Created once by initDialog in initView. onDestroy dismisses it if it is still showing.
     */
    private DialogChooseImage dialogChooseImage;
    /**
     * The cropped image as a File, taken from UCrop's output in onActivityResult and sent by
     * uploadImage.
     */
    private File mFile;
    /**
     * URL of the uploaded avatar. It stays empty until an upload returns data, and saveData adds
     * an avatar entry only when it is non-empty.
     */
    private String mUrl = "";

    @Override
    protected void initTitle() {
        initTitleToolbar("编辑资料");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The avatar row is a SuperTextView, so its taps arrive through onClickListener rather
        // than through @OnClick.
        stvAvatar.setOnSuperTextViewClickListener(this);
        //拍照初始化
        initDialog();
        // With no cached user every field stays blank. Email and real name are written only when
        // non-empty, while phone and login name are set as they are.
        if (MyApplication.getInstance().getmUser() != null) {
            // Logs the whole cached user as JSON at error level under the tag UserCenter.
            Log.e("UserCenter", JSON.toJSONString(MyApplication.getInstance().getmUser()));
            // Loads the current avatar as a circle into the row's right icon, using the gray head
            // image both while loading and on error.
            GlideUtil.loadCircleImageViewLoding(mContext, MyApplication.getInstance().getmUser().getAvatar(), stvAvatar.getRightIconIV(), R.mipmap.mine_head_gray, R.mipmap.mine_head_gray);
            editPhone.setText(MyApplication.getInstance().getmUser().getPhonenumber());
            stvAccount.setRightString(MyApplication.getInstance().getmUser().getLoginName());
            if (!TextUtils.isEmpty(MyApplication.getInstance().getmUser().getEmail())) {
                editEmail.setText(MyApplication.getInstance().getmUser().getEmail());
            }
            if (!TextUtils.isEmpty(MyApplication.getInstance().getmUser().getRealName())) {
                editRealname.setText(MyApplication.getInstance().getmUser().getRealName());
            }
        }
    }

    private void getUserInfo() {

    }

    /**
     * Only the complete button is bound here. UserCenterActivity_ViewBinding wraps it in a
     * debouncing listener before it reaches this method.
     */
    @OnClick({R.id.sb_complete,})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_complete:
                saveData();
                break;
            default:
                break;
        }
    }

    /**
     * 保存
     */
    private void saveData() {
        //手机号
        final String phone = StringUtil.getText(editPhone);
        // These checks only test for empty text. The first empty field, taken in the order phone,
        // email, name, shows its toast and stops the save.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        //邮箱
        final String email = StringUtil.getText(editEmail);
        if (TextUtils.isEmpty(email)) {
            showToast("邮箱格式不正确");
            return;
        }

        //姓名
        final String realname = StringUtil.getText(editRealname);
        if (TextUtils.isEmpty(realname)) {
            showToast("姓名不能为空");
            return;
        }
        // userId is read from the cached user without a null check, so this path needs a user to
        // be cached. With no new photo mUrl is empty, and the map holds only userId, phonenumber,
        // email and realName.
        Map<String, Object> map = new HashMap<>();
        //id userId
        map.put("userId", MyApplication.getInstance().getmUser().getUserId());
        //手机号
        map.put("phonenumber", phone);
        //邮箱
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }

        //姓名
        if (!TextUtils.isEmpty(realname)) {
            map.put("realName", realname);
        }
        //头像
        if (!TextUtils.isEmpty(mUrl)) {
            map.put("avatar", mUrl);
        }
        // The request is tagged with the same path string that is passed to BaseAPI.json.
        addRequest("user/updateAvatar");
        BaseAPI.json(mContext, "user/updateAvatar", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String data) {
                // The cached user changes only after the server accepts the update, so a failed
                // request leaves local state as it was.
                showToast("修改成功");
                //更新
                MyApplication.getInstance().getmUser().setPhonenumber(phone);
                if (!TextUtils.isEmpty(email)) {
                    MyApplication.getInstance().getmUser().setEmail(email);
                }

                if (!TextUtils.isEmpty(realname)) {
                    MyApplication.getInstance().getmUser().setRealName(realname);
                }

                if (!TextUtils.isEmpty(mUrl)) {
                    MyApplication.getInstance().getmUser().setAvatar(mUrl);
                }

                // The screen closes only on success. Otherwise the user stays on the form with
                // their edits intact.
                finish();
            }
        });
    }

    @Override
    public void onClickListener(SuperTextView view) {
        // initView registers only the avatar row with this listener.
        switch (view.getId()) {
            case R.id.stv_avatar:
                //头像修改
                showImageDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Dialog选择拍照方式
     */
    private void initDialog() {
        dialogChooseImage = new DialogChooseImage(mContext);
        dialogChooseImage.setImageClickListener(this);
    }

    /**
     * 显示选择图片的对话框
     */
    private void showImageDialog() {
        // 显示
        if (dialogChooseImage != null && !dialogChooseImage.isShowing()) {
            dialogChooseImage.show();
        }
    }

    @Override
    public void onCameraClick() {
        // Goes through the dispatcher, so onNeedCamera runs only once the camera and storage
        // permissions are held or have just been granted.
        UserCenterActivityPermissionsDispatcher.onNeedCameraWithPermissionCheck(this);
    }

    @Override
    public void onFileClick() {
        // The gallery path asks only for storage permission and has no rationale step.
        UserCenterActivityPermissionsDispatcher.onNeedPhotoWithPermissionCheck(this);
    }

    /**
     * 取消
     */
    @Override
    public void onCancelClick() {

    }

    /**
     * 第一次拒绝，一般弹出提示框
     *
     * @param request
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onShowRationale(PermissionRequest request) {
    }

    /**
     * 拍照，需要运行时权限
     */
    @NeedsPermission({android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNeedCamera() {
        // The camera result comes back to onActivityResult, whose GET_IMAGE_BY_CAMERA case reads the
        // photo location from ImagePhotoUtil.imageUriFromCamera.
        ImagePhotoUtil.openCameraImage(this);
    }

    /**
     * 相册，需要运行时权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNeedPhoto() {
        // The chosen image comes back to onActivityResult under GET_IMAGE_FROM_PHONE.
        ImagePhotoUtil.openLocalImage(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request codes and calls onNeedCamera, onNeedPhoto or the
        // matching denied handler. Without this line a permission grant would never start the
        // picker.
        UserCenterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 手机拍照权限
     */
    @OnPermissionDenied({android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDeniedCamera() {
        // Reached when the camera flow's permissions are refused in the system dialog, or when its
        // rationale request is cancelled.
        showToast("请打开手机拍照权限");
    }

    /**
     * 手机SD卡权限
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDeniedSDcard() {
        // Reached when the storage permission for the gallery flow is refused in the system
        // dialog.
        showToast("请打开手机储存权限");
    }

    /**
     * 图片选择结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the chain of camera or gallery, then crop, then upload. Any result other than
        // RESULT_OK stops the chain silently, except a crop error, which shows a toast.
        switch (requestCode) {
            case ImagePhotoUtil.GET_IMAGE_BY_CAMERA:// 调用相机拍照
                if (resultCode == RESULT_OK) {
                    // The camera result carries no image URI, so this uses the URI that
                    // ImagePhotoUtil stored when it launched the camera.
                    initUCrop(ImagePhotoUtil.imageUriFromCamera);
                }
                break;
            case ImagePhotoUtil.GET_IMAGE_FROM_PHONE:// 直接从相册获取
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's URI in the intent data.
                    Uri uri = data.getData();
                    initUCrop(uri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    // UCrop writes its output to the cache file named in initUCrop, and FileUtil
                    // turns that URI into the File that uploadImage sends.
                    mFile = FileUtil.getFilePhotoFromUri(this, resultUri);
                    //上传图片
                    showLoadingDialog();
                    uploadImage();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // The error is fetched but not kept; only the toast reports the failure.
                    UCrop.getError(data);
                    showToast("图片裁剪失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        addRequest("user/uploadAvatar");
        BaseAPI.upload(mContext, "user/uploadAvatar",
                mFile, new IHttpResultCallBack<ModelImage>() {
                    @Override
                    public void onSuccess(ModelImage data) {
                        // A null payload leaves mUrl and the displayed avatar unchanged and shows
                        // no message.
                        if (data != null) {
                            showToast("上传成功");
                            // Only this URL is sent later by saveData. The profile's avatar is not
                            // changed until the complete button's request succeeds.
                            mUrl = data.getUrl();
                            //加载图片
                            GlideUtil.loadCircleImageViewLoding(mContext, mUrl, stvAvatar.getRightIconIV(), R.mipmap.mine_head_gray, R.mipmap.mine_head_gray);
                        }
                    }
                });
    }

    /**
     * UCROP 剪切图片
     *
     * @param imageUri
     */
    private void initUCrop(Uri imageUri) {
        //时间戳
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String timeStamp = sf.format(new Date(time));

        // The destination is in the app's private cache directory.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), timeStamp + ".jpeg"));
        // The request built below fixes a 1:1 ratio and caps output at 200 by 200 pixels, so a 900
        // by 900 crop is saved at 200 by 200. start(this) returns the result under
        // UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();

        // 放缩，旋转，根据需要自己定义
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL);
        // 设置隐藏底部容器，默认显示
        options.setHideBottomControls(true);
        // 设置toolbar颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        // 设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        // 设置最大缩放比例
        options.setMaxScaleMultiplier(5);
        // 设置图片在切换比例时的动画
        options.setImageToCropBoundsAnimDuration(666);

        // 设置网格列数，行数
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);

        // 再此处传递图片
        UCrop.of(imageUri, destinationUri)
                .withAspectRatio(1, 1) // 比例
                .withMaxResultSize(200, 200)
                .withOptions(options) // 设置参数
                .start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed here, so its window
        // is not left attached.
        if (dialogChooseImage != null) {
            if (dialogChooseImage.isShowing()) {
                dialogChooseImage.dismiss();
                dialogChooseImage.cancel();
            }
        }
    }
}
