/*
 * Chooses where startup goes. With a saved login name and password it logs in and then opens the
 * main screen whatever the result. Without them it opens the guide on first launch, or the main
 * screen later. Every branch finishes this activity, so back never returns to the splash. A parsed
 * login stores the user and the login flag in MyApplication and posts a LoginEvent before
 * navigating.
 */
package cn.renvoro.book.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.LoginEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelUser;
import cn.renvoro.book.utils.FastJsonUtil;

import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页
 */
public class SplashActivity extends BaseAppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Nothing to prepare; all the work is in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Both default to "", so preferences never written read as empty and skip auto login.
        String loginName = (String) XPreferencesUtils.get("loginName", "");
        String password = (String) XPreferencesUtils.get("password", "");
        // Both values must be non-empty; a saved name with no password falls through to the guide
        // or main branch.
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
            // 已保存账号密码，自动登录
            login(loginName, password);
        } else if ((boolean) XPreferencesUtils.get(WelcomeActivity.KEY_SHOW_WELCOME, true)) {
            // 首次启动，进入引导页
            startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
            finish();
        } else {
            toMainActivity();
        }
    }

    private void login(String username, String pwd) {
        Map<String, Object> param = new HashMap<>();
        param.put("loginName", username);
        param.put("password", pwd);
        // Registered under the same key passed to BaseAPI.json.
        addRequest("user/login");
        BaseAPI.json(mContext, "user/login", param, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                // When parsing yields null, the user stays logged out, but onNext still opens the
                // main screen.
                ModelUser mUser = FastJsonUtil.toObject(result, ModelUser.class);
                if (mUser != null) {
                    MyApplication.getInstance().setLogin(true);
                    MyApplication.getInstance().setmUser(mUser);
                    EventBus.getDefault().post(new LoginEvent());
                }
            }

            // 登录成功与否（失败时只提示 msg，不回调 onFail）都进入主页
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                toMainActivity();
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                super.onError(e);
                // A failed request also goes on to the main screen, so a bad network never keeps
                // the app on the splash.
                toMainActivity();
            }
        });
    }

    private void toMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
