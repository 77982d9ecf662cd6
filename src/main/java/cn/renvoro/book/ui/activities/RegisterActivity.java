/*
 * Collects registration details and, when the button is pressed, checks them and posts them as
 * JSON to user/register, closing the screen on success. Login name, password, email and real name
 * must be non-empty; phone and occupation are sent as typed, even when empty.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.utils.StringUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/user/register")
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_occupation)
    EditText editOccupation;
    @BindView(R.id.edit_realname)
    EditText editRealName;
    @BindView(R.id.sb_login)
    SuperButton sbLogin;

    @Override
    protected void initTitle() {
        // An empty title leaves only the toolbar's navigation on this screen.
        initTitleToolbar("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.sb_login)
    void onClick(View v) {
        if (v.getId() == R.id.sb_login) {
            register();
        }
    }

    /**
     * The checks run in order: name, password, email, real name. The first empty one shows its
     * message and stops, so with a name filled in and a blank password only the password message
     * appears. Each check tests emptiness only.
     */
    private void register() {
        String name = StringUtil.getText(editName);
        if (TextUtils.isEmpty(name)) {
            showToast("账号格式不正确");
            return;
        }
        String pwd = StringUtil.getText(editPwd);
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码格式不正确");
            return;
        }
        String phone = StringUtil.getText(editPhone);
        String email = StringUtil.getText(editEmail);
        if (TextUtils.isEmpty(email)) {
            showToast("邮箱格式不正确");
            return;
        }
        String realName = StringUtil.getText(editRealName);
        if (TextUtils.isEmpty(realName)) {
            showToast("姓名不能为空");
            return;
        }
        String occupation = StringUtil.getText(editOccupation);
        Map<String, Object> param = new HashMap<>();
        param.put("occupation", occupation);
        param.put("loginName", name);
        param.put("password", pwd);
        param.put("email", email);
        param.put("realName", realName);
        param.put("phonenumber", phone);
        // regType is the fixed string "2" for every registration made here.
        param.put("regType", "2");
        addRequest("user/register");
        BaseAPI.json(mContext, "user/register", param, new IBaseSubscriber() {
            @Override
            public void onSuccess(String response) {
                // Only success is handled here: it shows a toast and closes the screen, leaving
                // the fields unsent a second time.
                showToast("注册成功");
                finish();
            }
        });

    }
}
