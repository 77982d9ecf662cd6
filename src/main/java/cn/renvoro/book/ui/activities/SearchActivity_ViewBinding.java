/*
 * Connects SearchActivity's view fields to views in its layout, using ButterKnife's required
 * lookups, which fail if an id is missing or has the wrong type. It also routes clicks on iv_del
 * to the activity's onClick. unbind undoes all of this and can run only once.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

import co.lujun.androidtagview.TagContainerLayout;

public class SearchActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private SearchActivity target;

    private View ivDelView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        // The base binding gets the root's context rather than the root view itself.
        super(target, source.getContext());

        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
        // iv_del is kept both as a field and as a click source, so the view is also held in
        // ivDelView for removing the listener later.
        View view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        ivDelView = view;
        // ButterKnife's debouncing listener ignores a repeated click that arrives while one is
        // still being dispatched, and forwards the rest to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.llNoSearch = Utils.findRequiredViewAsType(source, R.id.ll_no_search, "field 'llNoSearch'", LinearLayout.class);
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvCancel = null;
        target.editSearch = null;
        target.tagLayout = null;
        target.ivDel = null;
        target.rvSearch = null;
        target.llNoSearch = null;
        target.rvResult = null;

        // Removes the click listener so the view no longer calls back into the activity.
        ivDelView.setOnClickListener(null);
        ivDelView = null;

        super.unbind();
    }
}
