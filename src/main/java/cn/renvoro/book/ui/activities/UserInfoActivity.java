/*
 * Shows the personal-info screen titled "Personal info", with account and phone rows. initView
 * registers both rows with this activity, so their taps reach onClickListener.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;

import butterknife.BindView;

import cn.renvoro.book.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;

@Route(path = "/mine/userinfo")
public class UserInfoActivity extends BaseActivityEx implements SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.stv_account)
    SuperTextView stvAccount;
    @BindView(R.id.stv_phone)
    SuperTextView stvPhone;

    @Override
    protected void initTitle() {
        initTitleToolbar("个人信息");
    }

    @Override
    public int getLayoutId() {
        // The layout reused here is activity_setting. It must contain stv_account and stv_phone,
        // or the binding class throws when looking them up.
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        stvAccount.setOnSuperTextViewClickListener(this);
        stvPhone.setOnSuperTextViewClickListener(this);
    }

    @Override
    public void onClickListener(SuperTextView view) {
        switch (view.getId()) {
            case R.id.stv_account://账号管理
                break;
            case R.id.stv_phone://手机号码变更
                break;
            default:
                break;
        }
    }
}
