/*
 * Account settings screen. Each row either opens another route through ARouter or raises a confirm
 * dialog. Cache clearing and logout share the single mSureDialog field, and each returns early
 * while a dialog is showing. The password screen is opened with request code 100; a result of 200
 * from it closes this screen as well.
 */
package cn.renvoro.book.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.ExitLoginEvent;
import cn.renvoro.book.third.greendao.GreenDaoManager;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.views.dialog.SureAndCancelDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.youth.xframe.utils.XPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
@Route(path = "/mine/setting")
public class SettingActivity extends BaseActivityEx implements SuperTextView.OnSuperTextViewClickListener {
    @BindView(R.id.stv_pwd)
    SuperTextView stvPwd;
    @BindView(R.id.stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.stv_help)
    SuperTextView stvHelp;
    @BindView(R.id.stv_cache)
    SuperTextView stvCache;
    @BindView(R.id.stv_exit)
    SuperButton stvExit;
    @BindView(R.id.stv_info)
    SuperTextView stvInfo;

    /**
     * Shared by the cache prompt and the logout prompt. It is dismissed in onDestroy if it is
     * still showing.
     */
    private SureAndCancelDialog mSureDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        initTitleToolbar("账户设置");
    }

    @Override
    public void initView() {
        stvPwd.setOnSuperTextViewClickListener(this);
        stvPhone.setOnSuperTextViewClickListener(this);
        stvHelp.setOnSuperTextViewClickListener(this);
        stvCache.setOnSuperTextViewClickListener(this);
        stvInfo.setOnSuperTextViewClickListener(this);
    }

    @Override
    public void onClickListener(SuperTextView superTextView) {
        // Handles the row listeners set in initView; the stv_phone case does nothing.
        switch (superTextView.getId()) {
            case R.id.stv_pwd:
                // Request code 100 is matched in onActivityResult.
                ARouter.getInstance()
                        .build("/user/modifyPwd").navigation(this, 100);
                break;

            case R.id.stv_phone:

                break;

            case R.id.stv_help:
                // Opens the help page through the "/url/detail" route, passing the page title and
                // its address.
                ARouter.getInstance()
                        .build("/url/detail")
                        .withString("title", "使用帮助")
                        .withString("url", "http://203.0.113.10:8081//app/html/help").navigation();
                break;
            case R.id.stv_cache:
                showCacheDialog();
                break;
            case R.id.stv_info:
                ARouter.getInstance().build("/user/center")
                        .navigation(this);
                break;
        }
    }

    private void showCacheDialog() {
        // 取消确定提醒
        if (mSureDialog != null && mSureDialog.isShowing()) {
            return;
        }
        mSureDialog = null;
        mSureDialog = new SureAndCancelDialog(mContext);
        mSureDialog.setTitle("确定要清除您所有的缓存吗？");
        mSureDialog.setCancelListener(v -> mSureDialog.cancel());
        // On confirm: closes the dialog, clears Glide's memory cache and clears the cache of a
        // greenDAO session. DaoSession.clear only drops cached entities and deletes no stored
        // rows.
        mSureDialog.setSureListener(v -> {
            mSureDialog.cancel();

            // 清除
            GlideUtil.GuideClearMemory(mContext);
            showToast("清除成功");
            GreenDaoManager.getInstance().getNewSession().clear();
        });
        mSureDialog.show();
    }

    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_agreement, R.id.stv_exit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                ARouter.getInstance()
                        .build("/url/detail")
                        .withString("title", "用户协议")
                        .withString("url", "http://203.0.113.10:8081//app/html/protocol").navigation();
                break;

            case R.id.tv_privacy_agreement:
                ARouter.getInstance()
                        .build("/url/detail")
                        .withString("title", "隐私协议")
                        .withString("url", "http://203.0.113.10:8081//app/html/policy").navigation();
                break;

            case R.id.stv_exit:
                showEnsureDiaolg();
                break;
        }
    }

    private void showEnsureDiaolg() {
        // 取消确定提醒
        if (mSureDialog != null && mSureDialog.isShowing()) {
            return;
        }
        mSureDialog = null;
        mSureDialog = new SureAndCancelDialog(mContext);
        mSureDialog.setTitle("确定要退出吗？");
        mSureDialog.setCancelListener(v -> mSureDialog.cancel());
        // Logout: clears the login flag, the current user and the saved login name and password.
        // It then posts ExitLoginEvent for other listeners, opens the login screen and finishes
        // this one.
        mSureDialog.setSureListener(v -> {
            mSureDialog.cancel();
            MyApplication.getInstance().setLogin(false);
            MyApplication.getInstance().setmUser(null);
            XPreferencesUtils.put("loginName","");
            XPreferencesUtils.put("password","");
            EventBus.getDefault().post(new ExitLoginEvent());
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        });
        mSureDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires only for the password screen started with code 100, and only when it returns
        // result 200.
        if (requestCode == 100 && resultCode == 200) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a prompt that is still showing so its window does not outlive the activity.
        if (mSureDialog != null && mSureDialog.isShowing()) {
            mSureDialog.dismiss();
            mSureDialog = null;
        }
    }
}
