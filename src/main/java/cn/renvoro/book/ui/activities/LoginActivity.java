/*
 * The login screen, reached by routing to "/user/login". On every open, initData shows an
 * agreement dialog as long as the "is_show_first" preference is not false, and only the dialog's
 * cancel and sure buttons set it to false. The login button checks that both fields are non-empty
 * and posts them to "user/login" through BaseAPI. When the reply parses into a ModelUser, it marks
 * the application as logged in, stores the user, posts LoginEvent and saves the login name and
 * password in preferences. It then starts MainActivity, sets result 200 and finishes. The register
 * and password links only route to other screens.
 */
package cn.renvoro.book.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.LoginEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelUser;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.StringUtil;
import cn.renvoro.book.views.dialog.FirstAgreementDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;
import com.youth.xframe.utils.XEmptyUtils;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseActivity {

    private AlertDialog.Builder dialog;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.sb_login)
    SuperButton sbLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;

    /**
     * Kept in a field so the button listeners can cancel the same dialog instance they were
     * attached to.
     */
    private FirstAgreementDialog mSureDialog;

    @Override
    protected void initTitle() {
        initTitleToolbar("");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The default of true means a fresh install, with no stored flag, shows the dialog; an
        // empty value also counts as "show".
        final Object isFirstOpen = XPreferencesUtils.get("is_show_first", true);
        if (XEmptyUtils.isEmpty(isFirstOpen) || (boolean) isFirstOpen) {
            showEnsureDiaolg();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    private void showEnsureDiaolg() {
        // Each call drops the reference to any earlier dialog and builds a new one.
        mSureDialog = null;
        mSureDialog = new FirstAgreementDialog(mContext);
        mSureDialog.setTitle("在您使用红色陕西APP前，请您认真阅读并了解");
        // Cancel and sure do the same thing, close the dialog and clear the flag, so either choice
        // stops the dialog on later opens.
        mSureDialog.setCancelListener(v -> {
            mSureDialog.cancel();
            XPreferencesUtils.put("is_show_first", false);
        });
        // The agreement and user links open a detail page over the dialog without closing it or
        // touching the flag.
        mSureDialog.setAgreementListener(v -> {
            ARouter.getInstance().build("/url/detail")
                    .withString("title", "隐私协议")
                    .withString("url", "http://203.0.113.1:8081//app/html/policy")
                    .navigation();
        });
        mSureDialog.setUserListener(v -> {
            ARouter.getInstance().build("/url/detail")
                    .withString("title", "用户协议")
                    .withString("url", "http://203.0.113.1:8081//app/html/protocol")
                    .navigation();
        });
        // Tapping outside does not close the dialog, so the user is led to the buttons that clear
        // the flag.
        mSureDialog.setCanceledOnTouchOutside(false);
        mSureDialog.setSureListener(v -> {
            mSureDialog.cancel();
            XPreferencesUtils.put("is_show_first", false);
        });
        mSureDialog.show();
    }

    /**
     * One handler serves all three views and branches on the clicked view's id.
     */
    @OnClick({R.id.sb_login, R.id.tv_register, R.id.tv_pwd})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_login:
                login();
                break;
            case R.id.tv_register:
                ARouter.getInstance().build("/user/register").navigation();
                break;
            case R.id.tv_pwd:
                ARouter.getInstance().build("/user/pwd").navigation();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first empty field, so at most one toast is shown,
     * for example "账号不能为空" when both fields are blank.
     */
    private void login() {
        String username = StringUtil.getText(editName);
        if (TextUtils.isEmpty(username)) {
            showToast("账号不能为空");
            return;
        }
        String pwd = StringUtil.getText(editPwd);
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("loginName", username);
        param.put("password", pwd);
        // Registers the same path string that is passed to BaseAPI.json just below.
        addRequest("user/login");
        BaseAPI.json(mContext, "user/login", param, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                // If the result does not parse, mUser is null and nothing happens, so the screen
                // stays open with no message.
                ModelUser mUser = FastJsonUtil.toObject(result, ModelUser.class);
                if (mUser != null) {
                    showToast("登录成功");
                    // Login state and user are set before LoginEvent is posted, so handlers that
                    // read isLogin, such as MainActivity's tab guard, already see the new state.
                    MyApplication.getInstance().setLogin(true);
                    MyApplication.getInstance().setmUser(mUser);
                    EventBus.getDefault().post(new LoginEvent());
                    XPreferencesUtils.put("loginName", username);
                    XPreferencesUtils.put("password", pwd);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Result 200 tells a caller that started this screen for a result, such as
                    // ModifyPwdActivity, that login succeeded; any other way out leaves a
                    // different result code.
                    setResult(200);
                    finish();

                }
            }
        });
    }
}
