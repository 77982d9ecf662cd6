/*
 * Base for the app's fragments: it inflates the layout named by getLayoutId, binds annotated view
 * fields to the inflated root, and keeps the host activity as mContext. After the activity is
 * created it calls initData and then initView, so a subclass's initView can rely on objects that
 * initData made (BookFragment's initView wraps the mBooks list created in its initData).
 */
package cn.renvoro.book.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.renvoro.book.R;

import com.youth.xframe.base.ICallback;
import com.youth.xframe.base.XFragment;

public abstract class BaseFragment extends XFragment implements ICallback {

    private View mRootView;
    public Context mContext;

    public int lineHeight = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set here so subclasses can use mContext from view creation onward.
        mContext = getActivity();
        // A zero or negative id means no layout, and creating the view is left to the parent
        // class.
        if (getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            //绑定 ButterKnife
            ButterKnife.bind(this, mRootView);
            return mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData must run first, since initView implementations use what it
        // prepares.
        initData(savedInstanceState);
        initView();
    }

    /**
     * The toolbar must contain a TextView with id toolbar_title, or the lookup and cast fail.
     */
    public void initTitleToolbar(Toolbar toolbar, String title) {
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
    }

    public void initTitleToolbar(Toolbar toolbar, int id) {
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
