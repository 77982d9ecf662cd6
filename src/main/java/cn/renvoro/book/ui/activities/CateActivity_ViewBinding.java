/*
 * Looks up the four views of CateActivity's layout by id and stores them in its fields, failing
 * through Utils if any is missing or of the wrong type. unbind clears those fields and may run
 * only once per binding; a second call throws IllegalStateException.
 */
package cn.renvoro.book.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.renvoro.book.R;

public class CateActivity_ViewBinding extends BaseActivity_ViewBinding{
    private CateActivity target;

    @UiThread
    public CateActivity_ViewBinding(CateActivity target){
        // With no view given, the lookup runs over the activity window's decor view.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CateActivity_ViewBinding(CateActivity target, View source){
        super(target,source);
        this.target = target;
        target.rvCat = Utils.findRequiredViewAsType(source,R.id.rv_cat,"field 'rvCat'",RecyclerView.class);
        target.line = Utils.findRequiredView(source,R.id.line,"field 'line'");
        target.tvTotal = Utils.findRequiredViewAsType(source,R.id.tv_total,"field 'tvTotal'",TextView.class);
        target.rvSecondCat = Utils.findRequiredViewAsType(source,R.id.rv_second_cat,"field 'rvSecondCat'",RecyclerView.class);
    }

    @Override
    public void unbind(){
        CateActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvCat = null;
        target.line = null;
        target.tvTotal = null;
        target.rvSecondCat = null;

        super.unbind();
    }
}
