/*
 * Finds the tab bar and pager of CateBookActivity's layout by id and routes clicks on the
 * toolbar's right button to its onClick. unbind clears the fields and detaches that listener, and
 * throws IllegalStateException if called a second time.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class CateBookActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CateBookActivity target;

    /**
     * Holds the clickable view so unbind can remove its listener after the target is released.
     */
    private View view2131296816;

    @UiThread
    public CateBookActivity_ViewBinding(CateBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CateBookActivity_ViewBinding(final CateBookActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tabCate = Utils.findRequiredViewAsType(source, R.id.tab_cate, "field 'tabCate'", TabLayout.class);
        target.vpCate = Utils.findRequiredViewAsType(source, R.id.vp_cate, "field 'vpCate'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onClick'");
        view2131296816 = view;
        // A debouncing listener, so rapid repeated taps are collapsed and onClick is not run many
        // times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CateBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabCate = null;
        target.vpCate = null;

        view2131296816.setOnClickListener(null);
        view2131296816 = null;

        super.unbind();
    }
}
