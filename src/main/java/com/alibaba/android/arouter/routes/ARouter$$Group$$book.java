/*
 * Registers the single "/book/detail" route of the "book" group. When loadInto fills the router's
 * path table, that path maps to BookDetailActivity as an activity destination.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.BookDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$book implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/book/detail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/book/detail", "book", null, -1, Integer.MIN_VALUE));
    }
}
