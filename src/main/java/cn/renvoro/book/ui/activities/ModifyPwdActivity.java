/*
 * The password change screen, reached by routing to "/user/modifyPwd". It checks three things in
 * order: the old password is non-empty, the new password is non-empty, and the confirmation equals
 * the new password. It then posts the current user's id with both passwords to
 * "user/updatePassword". On success it clears the local login and opens the login screen for a
 * result. When that result comes back, anything but 200 posts a switch to tab 0 before this screen
 * finishes.
 */
package cn.renvoro.book.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.TabChangeEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.utils.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */
@Route(path = "/user/modifyPwd")
public class ModifyPwdActivity extends BaseActivityEx {
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_confirm_pwd)
    EditText editConfirmPwd;
    @BindView(R.id.sb_complete)
    SuperButton sbComplete;

    @Override
    protected void initTitle() {
        initTitleToolbar("账户密码");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.sb_complete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_complete:
                modifyPwd();
                break;
        }
    }

    private void modifyPwd() {
        String oldPwd = StringUtil.getText(editOldPwd);
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("原密码不能为空");
            return;
        }
        String newPwd = StringUtil.getText(editNewPwd);
        if (TextUtils.isEmpty(newPwd)) {
            showToast("新密码不能为空");
            return;
        }
        String confirm = StringUtil.getText(editConfirmPwd);
        // TextUtils.equals compares contents, so an empty confirmation against a non-empty new
        // password fails this check.
        if (!TextUtils.equals(newPwd, confirm)) {
            showToast("两次密码输入不一致");
            return;
        }

        addRequest("user/updatePassword");
        Map<String, Object> params = new HashMap<>();
        // getmUser() must return a user here, so the screen assumes someone is logged in.
        params.put("userId", MyApplication.getInstance().getmUser().getUserId());
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        BaseAPI.json(mContext, "user/updatePassword", params, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                showToast("修改成功");
                // The login state is cleared before the login screen opens, so the old session is
                // gone whether or not the user logs in again.
                MyApplication.getInstance().setLogin(false);
                MyApplication.getInstance().setmUser(null);
                // Started for a result with request code 100; the answer arrives in
                // onActivityResult.
                ARouter.getInstance().build("/user/login").navigation(ModifyPwdActivity.this, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginActivity sets 200 only after a successful login. Backing out of it gives another
        // code, which sends the main screen to tab 0 and passes 200 up to this screen's caller.
        if (resultCode != 200) {
            EventBus.getDefault().post(new TabChangeEvent(0));
            setResult(200);
        }
        // Runs for any request code and any result, so this screen always closes after the login
        // screen returns.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }
}
