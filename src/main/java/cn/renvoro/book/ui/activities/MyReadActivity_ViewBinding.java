/*
 * Butter Knife view binding for MyReadActivity: it finds the refresh layout and list by id,
 * assigns them to the activity's fields, and nulls them on unbind, leaving the base class to
 * handle its own views.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class MyReadActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyReadActivity target;

    @UiThread
    public MyReadActivity_ViewBinding(MyReadActivity target) {
        // Looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReadActivity_ViewBinding(MyReadActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not of the requested class, naming the field
        // in the message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyReadActivity target = this.target;
        // A second unbind fails at once, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvList = null;

        // Lets the base class clear its own bindings after these fields are nulled.
        super.unbind();
    }
}
