/*
 * Maps "/url/detail", the only route in the "url" group, to WebViewActivity, registering it as an
 * activity route in the table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.WebViewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$url implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/url/detail", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/url/detail", "url", null, -1, Integer.MIN_VALUE));
  }
}
