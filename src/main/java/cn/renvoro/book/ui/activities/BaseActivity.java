/*
 * Base for screens that carry the shared toolbar, whose views are filled in by the generated
 * binding. onCreate calls the subclass's initTitle only after the parent onCreate has set the
 * layout, bound the views and run initData and initView. The initTitleToolbar overloads set the
 * title text and make the back view finish the activity.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.renvoro.book.R;

import com.youth.xframe.base.ICallback;

public abstract class BaseActivity extends BaseAppActivity implements ICallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    TextView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.toolbar_ope)
    TextView toolbarOpe;

    protected abstract void initTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so initTitle can rely on bound views and on fields prepared
        // in initData.
        initTitle();
    }


    public void initTitleToolbar(Toolbar toolbar, String title) {
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(title);
        backArrowsOnClick(toolbar);
    }

    /**
     * Uses the bound toolbar field, so it works only once the views have been bound.
     */
    public void initTitleToolbar(String title) {
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(title);
        backArrowsOnClick(toolbar);
    }

    public void initTitleToolbar(Toolbar toolbar, int title) {
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(getString(title));
        backArrowsOnClick(toolbar);
    }

    private void backArrowsOnClick(Toolbar toolbar) {
        // Looks up the back view inside the given toolbar rather than using the bound toolbarBack
        // field, so the overloads also work for a toolbar passed in.
        toolbar.findViewById(R.id.toolbar_back).setOnClickListener(view -> finish());
    }
}
