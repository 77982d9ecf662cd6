/*
 * Edits the signed-in user's profile on the user center screen. The form starts filled from the
 * account, then refuses an empty phone, email and real name in turn. The avatar goes through the
 * image chooser: a denied permission gives a toast, and a granted one starts the camera or the
 * album for a result. The picked image goes to UCrop, and its output is uploaded. Saving updates
 * the cached user, and a fresh sign-in shows that the server kept every change.
 */
package cn.renvoro.book.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.model.ModelUser;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.ui.activities.UserCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterJobTest extends JobTestBase {

    /** Taps the avatar row and then the given button of the choose-image dialog. */
    private static void chooseImage(UserCenterActivity center, int button) {
        click(center, R.id.stv_avatar);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(button).performClick();
    }

    /**
     * Denies every permission the chooser asked for and waits for the matching toast. The results
     * array has one entry per requested permission, matching what the callback expects.
     */
    private static void deny(UserCenterActivity center, int button, String toast) {
        chooseImage(center, button);
        PermissionsRequest asked = shadowOf(center).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The callback is called directly, because Robolectric does not answer permission requests
        // by itself.
        center.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        waitForToast(toast);
    }

    @Test
    public void editsProfileAndAvatar() throws Exception {
        signIn();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The form starts filled with the test account's data.
        assertEquals("13800000000", text(center, R.id.edit_phone));
        assertEquals("test@example.com", text(center, R.id.edit_email));
        assertEquals("张测试", text(center, R.id.edit_realname));
        assertEquals("test", rightText(center, R.id.stv_account));

        type(center, R.id.edit_phone, "");
        click(center, R.id.sb_complete);
        waitForToast("手机号码格式不正确");
        type(center, R.id.edit_phone, "13900000000");
        type(center, R.id.edit_email, "");
        click(center, R.id.sb_complete);
        waitForToast("邮箱格式不正确");
        type(center, R.id.edit_email, "new@example.com");
        type(center, R.id.edit_realname, "");
        click(center, R.id.sb_complete);
        waitForToast("姓名不能为空");
        type(center, R.id.edit_realname, "王新");

        deny(center, R.id.tv_camera, "请打开手机拍照权限");
        deny(center, R.id.tv_file, "请打开手机储存权限");
        // Permissions are granted on the application, so the same buttons now start their intents
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseImage(center, R.id.tv_camera);
        IntentForResult camera = nextStartedForResult(center);
        // The camera and the album must use request codes 5001 and 5002.
        assertEquals(5001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        chooseImage(center, R.id.tv_file);
        IntentForResult album = nextStartedForResult(center);
        assertEquals(5002, album.requestCode);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        // 相册选中一张图，UCrop 裁剪后写到它的输出文件
        Uri picked = Uri.fromFile(new File(center.getCacheDir(), "picked.png"));
        // The album result carries the picked file's URI. The screen must pass that URI to UCrop
        // as a new request with REQUEST_CROP.
        shadowOf(center).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = nextStartedForResult(center);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // No real cropping happens here, so a few bytes are written at the output path UCrop was
        // given, giving the upload a file.
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Returning the output URI in the same way UCrop does starts the upload, which is
        // confirmed by its toast.
        shadowOf(center).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitForToast("上传成功");

        click(center, R.id.sb_complete);
        waitForToast("修改成功");
        assertTrue(center.isFinishing());
        // Saving updates the cached user, and the avatar becomes a path under upload/avatar/.
        ModelUser cached = MyApplication.getInstance().getmUser();
        assertEquals("new@example.com", cached.getEmail());
        assertEquals("王新", cached.getRealName());
        assertTrue(cached.getAvatar().startsWith("upload/avatar/"));
        // the form reopens with the new phone
        assertEquals("13900000000", text(Robolectric.buildActivity(UserCenterActivity.class).setup().get(), R.id.edit_phone));

        // the server keeps them: a fresh sign-in brings them back
        String avatar = cached.getAvatar();
        // Signing in again reloads the user from the server. Matching phone, email and avatar show
        // that the changes were stored there.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_name, "test");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.sb_login);
        waitForToast("登录成功");
        ModelUser fresh = MyApplication.getInstance().getmUser();
        assertEquals("13900000000", fresh.getPhonenumber());
        assertEquals("new@example.com", fresh.getEmail());
        assertEquals(avatar, fresh.getAvatar());
    }
}
