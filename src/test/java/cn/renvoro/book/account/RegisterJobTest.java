/*
 * Drives the two account screens reached from sign-in. Registration is tried with the fields
 * filled one at a time, each click showing the next validation message, until it succeeds. The new
 * account is then signed in and checked both through the app and through the server API. The
 * password reset sends a mail code and counts down before a resend, rejects a wrong code, and
 * passes the mail and a token to its second step. That step checks the two new passwords and
 * finishes both steps, after which the old password no longer works.
 */
package cn.renvoro.book.account;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.ui.activities.ForgetPwd2Activity;
import cn.renvoro.book.ui.activities.ForgetPwdActivity;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.ui.activities.RegisterActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and the forgotten password, both reached from the sign-in screen. */
public class RegisterJobTest extends JobTestBase {

    @Test
    public void registersThenSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // The register screen is built from the intent that the tap on tv_register started, so it
        // gets the extras the app passed.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, opened(RegisterActivity.class)).setup().get();
        click(reg, R.id.sb_login);
        waitForToast("账号格式不正确");
        type(reg, R.id.edit_name, "reader");
        click(reg, R.id.sb_login);
        waitForToast("密码格式不正确");
        type(reg, R.id.edit_pwd, "654321");
        click(reg, R.id.sb_login);
        waitForToast("邮箱格式不正确");
        type(reg, R.id.edit_email, "reader@example.com");
        click(reg, R.id.sb_login);
        waitForToast("姓名不能为空");
        type(reg, R.id.edit_realname, "李读者");
        type(reg, R.id.edit_occupation, "教师");
        click(reg, R.id.sb_login);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        signIn("reader", "654321");
        assertEquals("李读者", MyApplication.getInstance().getmUser().getRealName());
        // The app model is not read for occupation here, so the raw sign-in response from the
        // server is searched for it instead.
        assertTrue(api("user/login?loginName=reader&password=654321").contains("\"occupation\":\"教师\""));
    }

    @Test
    public void resetsForgottenPasswordByMailCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_pwd);
        ForgetPwdActivity step1 = Robolectric.buildActivity(ForgetPwdActivity.class, opened(ForgetPwdActivity.class)).setup().get();
        TextView send = step1.findViewById(R.id.tv_verifcode);
        send.performClick();
        waitForToast("邮箱不能为空");
        type(step1, R.id.edit_name, "test@example.com");
        send.performClick();
        waitForToast("验证码已发送至test@example.com");
        // After a send, the button is disabled and shows a seconds countdown until a resend is
        // allowed.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+秒后可重发"));
        // Advancing the main looper by 10 seconds runs the countdown out, after which the button
        // is enabled again with its first label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        type(step1, R.id.edit_pwd, "abc");
        click(step1, R.id.sb_login);
        waitForToast("验证码错误");
        // The code the server recorded for this address is typed in, so the step passes only with
        // the real code.
        type(step1, R.id.edit_pwd, server.lastMailCode("test@example.com"));
        click(step1, R.id.sb_login);
        Intent next = opened(ForgetPwd2Activity.class);
        assertEquals("test@example.com", next.getStringExtra("mail"));
        assertFalse(next.getStringExtra("token").isEmpty());

        ForgetPwd2Activity step2 = Robolectric.buildActivity(ForgetPwd2Activity.class, next).setup().get();
        click(step2, R.id.sb_login);
        waitForToast("密码不能为空");
        type(step2, R.id.edit_pwd, "abcdef");
        click(step2, R.id.sb_login);
        waitForToast("确认密码不能为空");
        type(step2, R.id.edit_pwd_confirm, "abcdeg");
        click(step2, R.id.sb_login);
        waitForToast("确认密码和密码不一致");
        type(step2, R.id.edit_pwd_confirm, "abcdef");
        click(step2, R.id.sb_login);
        waitForToast("修改成功");
        assertTrue(step2.isFinishing());
        // A successful reset finishes the first step as well as the second.
        assertTrue(step1.isFinishing());

        type(login, R.id.edit_name, "test");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.sb_login);
        // The old password 123456 is refused and the new one signs in, which shows that the server
        // stored the change.
        waitForToast("密码错误");
        signIn("test", "abcdef");
    }
}
