// Stand-in for com.youth.xframe.base.XFragment (the xframe library is served by no registry): a
// support Fragment that takes the ICallback steps. The project's BaseFragment inflates the layout
// and runs initData and initView itself, so nothing more is done here.
package com.youth.xframe.base;

import android.support.v4.app.Fragment;

public abstract class XFragment extends Fragment implements ICallback {
}
