/*
 * Loads the nine routes of the "mine" group into the router's path table. Each entry is keyed by a
 * "/mine/..." path and builds an activity RouteMeta whose group field is "mine". Every entry
 * shares the same trailing arguments, so only the path and the target class differ from line to
 * line.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.MyActivityActivity;
import cn.renvoro.book.ui.activities.MyBookrackActivity;
import cn.renvoro.book.ui.activities.MyFileActivity;
import cn.renvoro.book.ui.activities.MyNotifactionActivity;
import cn.renvoro.book.ui.activities.MyOrderActivity;
import cn.renvoro.book.ui.activities.MyReadActivity;
import cn.renvoro.book.ui.activities.MyStudyActivity;
import cn.renvoro.book.ui.activities.SettingActivity;
import cn.renvoro.book.ui.activities.UserInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the route type, the target class, the path, the group, a
    // parameter-type map, a priority of -1 and an extra value of Integer.MIN_VALUE. The map is
    // null here, so no parameters are declared. The path appears both as the map key and as the
    // third argument, and the two are identical throughout this group.
    atlas.put("/mine/activity", RouteMeta.build(RouteType.ACTIVITY, MyActivityActivity.class, "/mine/activity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/bookrack", RouteMeta.build(RouteType.ACTIVITY, MyBookrackActivity.class, "/mine/bookrack", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/file", RouteMeta.build(RouteType.ACTIVITY, MyFileActivity.class, "/mine/file", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/notifaction", RouteMeta.build(RouteType.ACTIVITY, MyNotifactionActivity.class, "/mine/notifaction", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/order", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/mine/order", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/read", RouteMeta.build(RouteType.ACTIVITY, MyReadActivity.class, "/mine/read", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/study", RouteMeta.build(RouteType.ACTIVITY, MyStudyActivity.class, "/mine/study", "mine", null, -1, Integer.MIN_VALUE));
    // The order of the puts does not affect lookup, since entries are retrieved by key. Only a
    // repeated key would change the result, and the later put would win.
    atlas.put("/mine/userinfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/mine/userinfo", "mine", null, -1, Integer.MIN_VALUE));
  }
}
