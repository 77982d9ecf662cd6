/*
 * Adds the "voice" group's one route, keying "/voice/list" to VoiceListActivity as an activity
 * destination in the path table that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.VoiceListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$voice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/voice/list", RouteMeta.build(RouteType.ACTIVITY, VoiceListActivity.class, "/voice/list", "voice", null, -1, Integer.MIN_VALUE));
  }
}
