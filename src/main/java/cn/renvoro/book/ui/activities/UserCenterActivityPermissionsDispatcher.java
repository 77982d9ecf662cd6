/*
 * Gates UserCenterActivity's camera and gallery actions behind runtime permissions. Each
 * WithPermissionCheck method runs the action at once when every listed permission is held.
 * Otherwise it requests them under its own request code, and onRequestPermissionsResult later maps
 * that code back to the action or to the matching denied handler. Only the camera path checks for
 * a rationale first; there the activity gets a request object that can ask again or report the
 * denial.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserCenterActivityPermissionsDispatcher {
  /**
   * The two request codes tell the flows apart when results come back, so they must differ from
   * each other and from any other code the activity uses.
   */
  private static final int REQUEST_ONNEEDCAMERA = 1;

  private static final int REQUEST_ONNEEDPHOTO = 2;

  private static final String[] PERMISSION_ONNEEDCAMERA = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONNEEDPHOTO = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private UserCenterActivityPermissionsDispatcher() {
  }

  static void onNeedCameraWithPermissionCheck(@NonNull UserCenterActivity target) {
    // hasSelfPermissions is true only when every listed permission is already granted.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDCAMERA)) {
      target.onNeedCamera();
    } else {
      // When a rationale should be shown, no system dialog appears here; the activity's
      // onShowRationale decides whether to proceed.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDCAMERA)) {
        target.onShowRationale(new UserCenterActivityOnNeedCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDCAMERA, REQUEST_ONNEEDCAMERA);
      }
    }
  }

  static void onNeedPhotoWithPermissionCheck(@NonNull UserCenterActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDPHOTO)) {
      target.onNeedPhoto();
    } else {
      // No rationale step on this path: the system dialog is requested directly.
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDPHOTO, REQUEST_ONNEEDPHOTO);
    }
  }

  static void onRequestPermissionsResult(@NonNull UserCenterActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDCAMERA:
        // The action runs only if verifyPermissions finds every result granted; any denial goes to
        // onDeniedCamera.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeedCamera();
        } else {
          target.onDeniedCamera();
        }
        break;
      case REQUEST_ONNEEDPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeedPhoto();
        } else {
          target.onDeniedSDcard();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Passed to onShowRationale. It holds the activity weakly, so a pending rationale does not keep
   * a finished activity reachable, and both methods do nothing once it is gone.
   */
  private static final class UserCenterActivityOnNeedCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<UserCenterActivity> weakTarget;

    private UserCenterActivityOnNeedCameraPermissionRequest(UserCenterActivity target) {
      this.weakTarget = new WeakReference<UserCenterActivity>(target);
    }

    @Override
    public void proceed() {
      UserCenterActivity target = weakTarget.get();
      if (target == null) return;
      // proceed reuses REQUEST_ONNEEDCAMERA, so the answer lands in the camera case of
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDCAMERA, REQUEST_ONNEEDCAMERA);
    }

    @Override
    public void cancel() {
      UserCenterActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeniedCamera();
    }
  }
}
