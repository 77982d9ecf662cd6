/*
 * Wraps the read action in a storage permission check. With read and write external storage both
 * held, it calls acceptSDPermission at once; otherwise it requests them under code 0. When the
 * activity forwards the result, it calls acceptSDPermission if every permission was granted, or
 * deniedSDPermission if not.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BookDetailActivityPermissionsDispatcher {
  private static final int REQUEST_ACCEPTSDPERMISSION = 0;

  private static final String[] PERMISSION_ACCEPTSDPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private BookDetailActivityPermissionsDispatcher() {
  }

  static void acceptSDPermissionWithPermissionCheck(@NonNull BookDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ACCEPTSDPERMISSION)) {
      target.acceptSDPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ACCEPTSDPERMISSION, REQUEST_ACCEPTSDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull BookDetailActivity target, int requestCode,
      @NonNull int[] grantResults) {
    // Any other request code is ignored.
    switch (requestCode) {
      case REQUEST_ACCEPTSDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.acceptSDPermission();
      } else {
        target.deniedSDPermission();
      }
      break;
    default:
      break;
    }
  }
}
