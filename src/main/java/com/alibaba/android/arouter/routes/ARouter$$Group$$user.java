/*
 * Fills the path table with the six routes of the "user" group, each an activity route whose key
 * starts with "/user/". The root class registers this class under "user", so these entries are
 * loaded together as one group.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.ForgetPwd2Activity;
import cn.renvoro.book.ui.activities.ForgetPwdActivity;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.ui.activities.ModifyPwdActivity;
import cn.renvoro.book.ui.activities.RegisterActivity;
import cn.renvoro.book.ui.activities.UserCenterActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put creates a fresh RouteMeta. The null parameter map, the -1 priority and the
    // Integer.MIN_VALUE extra are the same for every route in this group.
    atlas.put("/user/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/user/center", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/modifyPwd", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity.class, "/user/modifypwd", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/pwd", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/user/pwd", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/pwd2", RouteMeta.build(RouteType.ACTIVITY, ForgetPwd2Activity.class, "/user/pwd2", "user", null, -1, Integer.MIN_VALUE));
    // Keys are case-sensitive strings, so a lookup must match a key's exact spelling and case.
    atlas.put("/user/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/user/register", "user", null, -1, Integer.MIN_VALUE));
  }
}
