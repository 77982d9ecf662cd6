/*
 * Butter Knife view binding for MyNotifactionActivity: it finds the refresh layout and list by id,
 * stores them in the activity's fields, and clears them on unbind, leaving the base class to
 * handle its own views.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class MyNotifactionActivity_ViewBinding extends BaseActivityEx_ViewBinding {
    private MyNotifactionActivity target;

    @UiThread
    public MyNotifactionActivity_ViewBinding(MyNotifactionActivity target) {
        // Uses the window's decor view as the root that the ids are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNotifactionActivity_ViewBinding(MyNotifactionActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyNotifactionActivity target = this.target;
        // A second unbind throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvList = null;

        // The base bindings are cleared after this class's own fields.
        super.unbind();
    }
}
