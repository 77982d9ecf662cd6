/*
 * Fills the router's path table for the "cate" group with one entry, sending "/cate/book" to
 * BookByActivity. The group name matches both the path's first segment and the root's "cate" key.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.BookByActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$cate implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/cate/book", RouteMeta.build(RouteType.ACTIVITY, BookByActivity.class, "/cate/book", "cate", null, -1, Integer.MIN_VALUE));
    }
}
