/*
 * Maps each of the ten group names to the class that loads that group's routes, giving the router
 * its group-to-loader index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Values are Class objects rather than instances. Each key matches the group string passed to
    // RouteMeta.build in that class, and a group with no key here has no loader in this index.
    routes.put("book", ARouter$$Group$$book.class);
    routes.put("cate", ARouter$$Group$$cate.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("url", ARouter$$Group$$url.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("video", ARouter$$Group$$video.class);
    routes.put("voice", ARouter$$Group$$voice.class);
  }
}
