/*
 * Supplies both routes of the "home" group, adding "/home/book" and "/home/cate" to the path table
 * passed to loadInto, each opening its own activity class.
 */
package com.alibaba.android.arouter.routes;

import cn.renvoro.book.ui.activities.CateActivity;
import cn.renvoro.book.ui.activities.CateBookActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Map keys are the full path, so putting a key that is already present replaces its
        // earlier RouteMeta.
        atlas.put("/home/book", RouteMeta.build(RouteType.ACTIVITY, CateBookActivity.class, "/home/book", "home", null, -1, Integer.MIN_VALUE));
        atlas.put("/home/cate", RouteMeta.build(RouteType.ACTIVITY, CateActivity.class, "/home/cate", "home", null, -1, Integer.MIN_VALUE));
    }
}
