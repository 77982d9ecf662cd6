// Stand-in for com.youth.xframe.utils.permission.XPermission (the xframe library is served by no
// registry). Results are answered to requests made through XPermission; the project makes none
// (its permissions go through PermissionsDispatcher), so there is nothing to answer.
package com.youth.xframe.utils.permission;

public class XPermission {

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
