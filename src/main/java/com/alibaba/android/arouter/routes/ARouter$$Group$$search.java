/*
 * Contributes the single "search" group route. "/search/result" is put into the path table with
 * SearchActivity as its activity destination and "search" as its group name.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.SearchActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/result", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/result", "search", null, -1, Integer.MIN_VALUE));
  }
}
