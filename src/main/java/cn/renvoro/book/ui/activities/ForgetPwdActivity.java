/*
 * First step of the password reset. sendVerifCode asks "mail/sendCode" for a code for the entered
 * mail and starts a ten-second countdown on the resend label. login sends the mail and code to
 * "mail/valiMailCode" and, on success, opens "/user/pwd2" with the mail and the returned token.
 * The activity listens on EventBus for FinishEvent, which the second step posts after a reset, and
 * then closes itself, so both steps leave together.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.event.FinishEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.utils.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/pwd")
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.tv_verifcode)
    TextView tvVerifCode;
    @BindView(R.id.sb_login)
    SuperButton sbLogin;

    /**
     * Runs for 10000 ms with a tick every 1000 ms. The label shows whole seconds left by integer
     * division, so 9500 ms left shows "9秒后可重发". onFinish enables the label again and restores its
     * text.
     */
    private CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvVerifCode.setText((millisUntilFinished / 1000) + "秒后可重发");
        }

        @Override
        public void onFinish() {

            tvVerifCode.setEnabled(true);
            tvVerifCode.setText("获取验证码");
        }
    };


    @Override
    public int getLayoutId() {//获取布局ID
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered after the base setup. onDestroy unregisters, so the bus stops delivering to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {//初始化数据

    }

    @Override
    protected void initTitle() {//初始化标题
        initTitleToolbar("");
    }

    @Override
    public void initView() {//初始化控件

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPwdEvent(FinishEvent event) {
        finish();
    }

    @OnClick({R.id.sb_login, R.id.tv_verifcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_login://登录
                login();
                break;
            case R.id.tv_verifcode://验证码
                sendVerifCode();
                break;
        }
    }

    private void sendVerifCode() {
        final String mail = StringUtil.getText(editName);
        if (TextUtils.isEmpty(mail)) {
            showToast("邮箱不能为空");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("toMail", mail);
        showLoadingDialog();
        addRequest("mail/sendCode");
        BaseAPI.json(mContext, "mail/sendCode", param, new IBaseSubscriber() {
            @Override
            public void onSuccess(String message) {
                // Shows the server's message when it has one, otherwise a default text.
                showToast(TextUtils.isEmpty(message) ? "验证码已发送" : message);
                if (timer != null) {
                    //倒计时期间禁止重复发送
                    tvVerifCode.setEnabled(false);
                    timer.start();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                dismissLoadingDialog();
            }
        });
    }

    private void login() {
        // editPwd holds the verification code here, not a password, as the toast below shows.
        final String mail = StringUtil.getText(editName);
        if (TextUtils.isEmpty(mail)) {
            showToast("邮箱不能为空");
            return;
        }
        String code = StringUtil.getText(editPwd);
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("toMail", mail);
        param.put("code", code);
        // No loading dialog is shown for this request.
        addRequest("mail/valiMailCode");
        BaseAPI.json(mContext, "mail/valiMailCode", param, new IBaseSubscriber() {
            @Override
            public void onSuccess(String token) {
                // mail is final so this callback can capture it.
                ARouter.getInstance().build("/user/pwd2")
                        .withString("mail", mail).withString("token", token)
                        .navigation();
            }
        });
    }


}
