/*
 * Holds app-wide state: a static handle to the running Application, set first in onCreate, plus
 * the login flag and current user that SplashActivity sets after a login. Startup registers the
 * route groups, starts ARouter, then opens the search-history database through GreenDaoManager.
 */
package cn.renvoro.book.application;

import android.app.Application;

import cn.renvoro.book.model.ModelUser;
import cn.renvoro.book.third.greendao.GreenDaoManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * Null until onCreate assigns it; GreenDaoManager's constructor reads it as its Context, so
     * the assignment must come before GreenDaoManager.getInstance().
     */
    private static MyApplication instance;

    /**
     * 是否登录
     */
    private boolean isLogin;
    /**
     * 当前登录用户
     */
    private ModelUser mUser;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // XFrame 工具类从这里取 Context，须最先赋值
        instance = this;

        initARouter();

        // 搜索历史数据库
        GreenDaoManager.getInstance();
    }

    /**
     * 路由表无法靠扫描 dex 得到，先把生成的分组逐个注册，再初始化
     */
    private void initARouter() {
        // Both generated roots fill this one map, keyed by group name, before any group is
        // registered.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> entry : groups.entrySet()) {
                // Each group class is built with its no-argument constructor and handed to
                // ARouter; all of this must finish before ARouter.init below.
                LogisticsCenter.addRouteGroupDynamic(entry.getKey(), entry.getValue().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            // A group that cannot be built stops startup here.
            throw new RuntimeException(e);
        }
        ARouter.init(this);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public ModelUser getmUser() {
        return mUser;
    }

    public void setmUser(ModelUser mUser) {
        this.mUser = mUser;
    }

    /**
     * 登录用户的 token，未登录时为空串
     */
    public String getToken() {
        // Depends only on mUser, not on isLogin, so setting the flag without a user still yields
        // "".
        return mUser == null ? "" : mUser.getToken();
    }
}
