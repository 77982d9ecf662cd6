// Stand-in for com.youth.xframe.base.XFragment (the xframe library is served by no registry): a
// support Fragment that shows the layout named by getLayoutId. The project's BaseFragment runs
// initData and initView itself, so they are not called here.
package com.youth.xframe.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class XFragment extends Fragment implements ICallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
