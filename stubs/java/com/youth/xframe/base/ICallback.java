// Stand-in for com.youth.xframe.base.ICallback (the xframe library is served by no registry):
// what a screen supplies: its layout and its two set-up steps.
package com.youth.xframe.base;

import android.os.Bundle;

public interface ICallback {

    int getLayoutId();

    void initData(Bundle savedInstanceState);

    void initView();
}
