/*
 * Common base for the app's activities. onCreate registers the activity in XActivityStack, makes
 * the splash and welcome screens fullscreen, sets the layout from getLayoutId and binds the views.
 * It then tints the status bar and calls initData followed by initView. onDestroy undoes this: it
 * pops the stack, dismisses any loading dialog, unbinds the views and cancels the request URLs
 * recorded with addRequest under mTag.
 */
package cn.renvoro.book.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renvoro.book.R;
import cn.renvoro.book.utils.ToastUtil;

import com.jaeger.library.StatusBarUtil;
import com.tamic.novate.RxApiManager;
import com.youth.xframe.base.ICallback;
import com.youth.xframe.common.XActivityStack;
import com.youth.xframe.utils.XDensityUtils;
import com.youth.xframe.utils.permission.XPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAppActivity extends AppCompatActivity implements ICallback {


    public int lineHeight = 1;
    /**
     * Request URLs are kept per mTag; this class never reassigns mTag, so all of an activity's
     * URLs share one list.
     */
    protected Map<String, List<String>> requestMap = new HashMap<>();

    /**
     * Filled from R.color.app_color by the generated binding when ButterKnife.bind runs, then used
     * as the status bar color.
     */
    @BindColor(R.color.app_color)
    int mainColor;

    public String mTag = BaseAppActivity.class.getSimpleName();

    private Unbinder mUnbinder;
    /**
     * 当前对象
     */
    protected Context mContext;
    /**
     * 加载动画对象
     */
    private Dialog mLoadingDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加入到栈进行管理
        XActivityStack.getInstance().addActivity(this);

        // requestWindowFeature must run before setContentView below, otherwise Android throws.
        if (this instanceof SplashActivity || this instanceof WelcomeActivity) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //设置设置全屏 通知栏不显示
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 已存在的任务被带到前台时，不再重复显示启动页
        if (this instanceof SplashActivity &&
                (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish(); // 结束掉当前Activity
            return; // 直接返回,结束此方法,避免ButterKnife报错
        }

        // When getLayoutId returns 0 or less, setContentView is skipped and binding then runs
        // against a window with no content set here.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        // The splash screen keeps its fullscreen look; every other screen gets the app color with
        // an alpha of 0.
        if (!(this instanceof SplashActivity)) {
            StatusBarUtil.setColor(this, mainColor, 0);
        }
        /** 数据初始化 */
        initData(savedInstanceState);
        /** 视图初始化 */
        initView();



        // 隐藏 actionBar
        try {
            // Runs after initView. Any exception from either action bar call is swallowed, so a
            // theme without an action bar does not stop onCreate.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            if (getActionBar() != null) {
                getActionBar().hide();
            }
        } catch (Exception e) {
        }

    }

    public void initTitleHeight(ImageView ivTitle) {

        ViewGroup.LayoutParams params = ivTitle.getLayoutParams();
        // The title height is 45 dp plus the status bar height; for example, at density 3 with a
        // 72 px status bar that gives 135 + 72 = 207 px.
        params.height = XDensityUtils.dp2px(45) + XDensityUtils.getStatusBarHeight();
        ivTitle.setLayoutParams(params);
    }


    /**
     * 重置版本支持6.0权限管理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // XPermission handles the result first, then the framework's default handling runs.
        XPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finishActivity is called only when the stack is not empty.
        if (XActivityStack.getInstance().getCount() != 0) {
            XActivityStack.getInstance().finishActivity();
        }

        /** 关闭加载对话框 */
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();// 避免内存泄漏
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }


        // Each URL recorded through addRequest is passed to cancel, so a URL that was added twice
        // is cancelled twice.
        if (requestMap.containsKey(mTag) && requestMap.get(mTag) != null) {
            for (String url : requestMap.get(mTag)) {
                RxApiManager.get().cancel(url);
            }
        }

    }

    /**
     * 添加一个请求方法
     */
    public void addRequest(String url) {
        //当前管理的请求
        if (requestMap.get(mTag) != null) {
            // A URL that is already in the list is appended again; the list itself is created on
            // first use.
            requestMap.get(mTag).add(url);
        } else {
            List<String> requests = new ArrayList<>();
            requests.add(url);
            requestMap.put(mTag, requests);
        }
    }


    public void showToast(String content) {
        ToastUtil.showToast(content);
    }

    // 增加showToastAsync这个方法，可以在线程中弹出Toast
    public void showToastAsync(final String content) {
        // Only for threads without a Looper: prepare throws if one already exists, and loop blocks
        // this thread until the looper quits, once the short toast (2 s) has shown and hidden.
        Looper.prepare();
        ToastUtil.showToast(content);
        new Handler().postDelayed(() -> Looper.myLooper().quit(), 3000);
        Looper.loop();
    }


    public void showLoadingDialog() {
        // Dismisses a dialog that is still showing, then drops the reference to it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            dismissLoadingDialog();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog = null;
        }

    }


    protected void toLoginActivity() {
        dismissLoadingDialog();

    }

    public void showLoadingDialog(String txt) {
        if (mLoadingDialog != null) {// 避免内存泄漏
            dismissLoadingDialog();
            mLoadingDialog = null;
        }

    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog exists or the dialog is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
