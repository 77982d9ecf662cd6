/*
 * Registers the two "video" group routes, "/video/detail" and "/video/list". Each is mapped to its
 * own activity class with the same default priority and extra values.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.VideoDetailActivity;
import cn.renvoro.book.ui.activities.VideoListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries go into the same atlas map, so adding a third video route means adding another
    // put here.
    atlas.put("/video/detail", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/video/detail", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/list", RouteMeta.build(RouteType.ACTIVITY, VideoListActivity.class, "/video/list", "video", null, -1, Integer.MIN_VALUE));
  }
}
