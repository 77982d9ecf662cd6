package cn.renvoro.book.third.greendao;

import cn.renvoro.book.application.MyApplication;

/**
 * 数据库管理：打开搜索历史数据库并持有当前会话
 */
public class GreenDaoManager {

    private static final String DB_NAME = "book.db";

    private static GreenDaoManager mInstance;

    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(MyApplication.getInstance(), DB_NAME);
        mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * Starts a new session and keeps it as the current one, so entities cached by the old session
     * are no longer handed out.
     */
    public DaoSession getNewSession() {
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}
