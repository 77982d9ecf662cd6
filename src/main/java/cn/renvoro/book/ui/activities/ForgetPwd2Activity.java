/*
 * Second step of the password reset. It takes the mail and token passed in the intent, checks the
 * two password fields and sends mail, token and password to "user/resetPassword". When the reply
 * parses to a ModelUser, it shows a toast, posts FinishEvent on EventBus so that ForgetPwdActivity
 * closes too, and finishes itself.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.event.FinishEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelUser;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/pwd2")
public class ForgetPwd2Activity extends BaseActivity {
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    @BindView(R.id.sb_login)
    SuperButton sbLogin;

    /**
     * Read from the intent extras in initData. Either is null if the launching intent had no such
     * extra, and both are sent as they are.
     */
    String mail, token;

    @Override
    protected void initTitle() {//初始化标题
        initTitleToolbar("");
    }

    @Override
    public int getLayoutId() {//获取布局ID
        return R.layout.activity_forget_pwd_2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {//初始化数据
        token = getIntent().getStringExtra("token");
        mail = getIntent().getStringExtra("mail");
    }

    @Override
    public void initView() {//初始化控件

    }

    @OnClick({R.id.sb_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_login://登录
                login();
                break;
        }
    }

    private void login() {
        String pwd = StringUtil.getText(editPwd);
        // Checks run in order and stop at the first failure: empty password, empty confirmation,
        // then mismatch. For example, "abc" and "abd" pass the first two checks and fail the
        // third, so no request is sent.
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        String pwdConfirm = StringUtil.getText(editPwdConfirm);
        if (TextUtils.isEmpty(pwdConfirm)) {
            showToast("确认密码不能为空");
            return;
        }
        if (!TextUtils.equals(pwd, pwdConfirm)) {
            showToast("确认密码和密码不一致");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("mail", mail);
        param.put("token", token);
        param.put("password", pwdConfirm);
        showLoadingDialog();
        addRequest("user/resetPassword");
        BaseAPI.json(mContext, "user/resetPassword", param, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                ModelUser user = FastJsonUtil.toObject(result, ModelUser.class);
                // If the reply does not parse to a user, nothing is shown and the screen stays
                // open.
                if(user != null) {
                    showToast("修改成功");
                    EventBus.getDefault().post(new FinishEvent());
                    finish();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Closes the dialog opened before the request once a response body comes back,
                // after the base handling has run.
                dismissLoadingDialog();
            }
        });
    }


}
