/*
 * Adds the "order" group's only route, mapping "/order/buy" to OrderDetailActivity, so a
 * navigation to that path resolves to that activity once this group is loaded.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.OrderDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/buy", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/buy", "order", null, -1, Integer.MIN_VALUE));
  }
}
