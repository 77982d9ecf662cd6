/*
 * Profile page for the signed-in user. The name, dept and avatar are first filled from the user
 * cached in the application. Server calls then refresh the name, avatar and bookshelf count.
 * EventBus login and logout events update the header, and each row or the avatar opens a route
 * through ARouter. Subscribing in onCreate and unsubscribing in onDestroy limits events to the
 * fragment's lifetime.
 */
package cn.renvoro.book.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.ExitLoginEvent;
import cn.renvoro.book.event.LoginEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelUserInfo;
import cn.renvoro.book.ui.activities.BaseAppActivity;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.GlideUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the row click listener so that a single onClickListener handles all seven rows by id.
 */
public class FragmentMine extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.ll_top)
    ConstraintLayout llTop;
    @BindView(R.id.stv_bookmark)
    SuperTextView stvBookmark;
    @BindView(R.id.stv_activity)
    SuperTextView stvActivity;
    @BindView(R.id.stv_metting)
    SuperTextView stvMetting;
    @BindView(R.id.stv_file)
    SuperTextView stvFile;
    @BindView(R.id.stv_study)
    SuperTextView stvStudy;
    @BindView(R.id.stv_introduce)
    SuperTextView stvIntroduce;
    @BindView(R.id.stv_setting)
    SuperTextView stvSetting;

    public static FragmentMine newInstance() {
        return new FragmentMine();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Touches bound views, so those views must already exist when this runs. It does nothing
        // when no user is signed in.
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getmUser() != null) {
            tvName.setText(MyApplication.getInstance().getmUser().getLoginName());
            tvDeptName.setText(MyApplication.getInstance().getmUser().getDeptName());
            GlideUtil.loadCircleImageViewLoding(mContext, MyApplication.getInstance().getmUser().getAvatar(), ivAvatar, R.mipmap.mine_head_white, R.mipmap.mine_head_white);
            getBookShelfNum();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Repeats the header fill and the bookshelf count request each time the fragment pauses
        // while a user is signed in.
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getmUser() != null) {
            tvName.setText(MyApplication.getInstance().getmUser().getLoginName());
            tvDeptName.setText(MyApplication.getInstance().getmUser().getDeptName());
            GlideUtil.loadCircleImageViewLoding(mContext, MyApplication.getInstance().getmUser().getAvatar(), ivAvatar, R.mipmap.mine_head_white, R.mipmap.mine_head_white);
            getBookShelfNum();
        }
    }

    /**
     * Delivered on the main thread because it changes views. It refreshes the header only and does
     * not fetch the bookshelf count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getmUser() != null) {
            tvName.setText(MyApplication.getInstance().getmUser().getLoginName());
            tvDeptName.setText(MyApplication.getInstance().getmUser().getDeptName());
            GlideUtil.loadCircleImageViewLoding(mContext, MyApplication.getInstance().getmUser().getAvatar(), ivAvatar, R.mipmap.mine_head_white, R.mipmap.mine_head_white);
        }
    }

    /**
     * Dereferences the cached user without a null check, so callers must first confirm that a user
     * is present, as every caller here does.
     */
    private void getUserInfo() {
        ((BaseAppActivity) getActivity()).addRequest("user/queryUserInfoById");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getmUser().getUserId());
        BaseAPI.json(mContext, "user/queryUserInfoById", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    ModelUserInfo info = FastJsonUtil.toObject(result, ModelUserInfo.class);
                    if (info != null) {
                        // Empty name or avatar fields in the response leave the cached values on
                        // screen.
                        if (!TextUtils.isEmpty(info.getLogin_name()))
                            tvName.setText(info.getLogin_name());
                        if (!TextUtils.isEmpty(info.getAvatar()))
                            GlideUtil.loadCircleImageViewLoding(mContext, info.getAvatar(), ivAvatar, R.mipmap.mine_head_white, R.mipmap.mine_head_white);

                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        tvName.setText("");
        ivAvatar.setImageResource(R.mipmap.mine_head_white);
    }

    @Override
    public void initView() {
        stvBookmark.setOnSuperTextViewClickListener(this);
        stvActivity.setOnSuperTextViewClickListener(this);
        stvStudy.setOnSuperTextViewClickListener(this);
        stvMetting.setOnSuperTextViewClickListener(this);
        stvFile.setOnSuperTextViewClickListener(this);
        stvIntroduce.setOnSuperTextViewClickListener(this);
        stvSetting.setOnSuperTextViewClickListener(this);
        // Shows the cached name and avatar at once, then replaces them with server values when
        // getUserInfo returns.
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getmUser() != null) {
            tvName.setText(MyApplication.getInstance().getmUser().getLoginName());
            GlideUtil.loadCircleImageViewLoding(mContext, MyApplication.getInstance().getmUser().getAvatar(), ivAvatar, R.mipmap.mine_head_white, R.mipmap.mine_head_white);
            getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both the profile and the bookshelf count on every resume while a user is
        // signed in.
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getmUser() != null) {
            getUserInfo();
            getBookShelfNum();
        }
    }

    /**
     * Like getUserInfo, this reads the cached user without checking for null.
     */
    private void getBookShelfNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getmUser().getUserId());
        ((BaseAppActivity) getActivity()).addRequest("app/queryMyBookShelfConunt");
        BaseAPI.json(mContext, "app/queryMyBookShelfConunt", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // For example, {"bookSize":3} shows "3本". A null parse result or a missing key
                // leaves the current text unchanged.
                if (jsonObject != null && jsonObject.containsKey("bookSize")) {
                    stvBookmark.setRightString(jsonObject.getIntValue("bookSize") + "本");
                }
            }
        });
    }

    @Override
    public void onClickListener(SuperTextView superTextView) {
        // Maps each row id to its route, and ids not listed do nothing. The introduce row opens
        // the shared web detail route with a fixed page URL.
        switch (superTextView.getId()) {
            case R.id.stv_bookmark:
                ARouter.getInstance().build("/mine/bookrack").navigation();
                break;
            case R.id.stv_activity:
                ARouter.getInstance().build("/mine/activity").navigation();
                break;
            case R.id.stv_metting:
                ARouter.getInstance().build("/mine/notifaction").navigation();
                break;
            case R.id.stv_file:
                ARouter.getInstance().build("/mine/file").navigation();
                break;
            case R.id.stv_study:
                ARouter.getInstance().build("/mine/study").navigation();
                break;
            case R.id.stv_introduce:
                ARouter.getInstance().build("/url/detail").withString("title", "关于我们").withString("url", "http://203.0.113.10:8081//app/html/about").navigation();
                break;
            case R.id.stv_setting:
                ARouter.getInstance().build("/mine/setting").navigation();
                break;

        }
    }

    /**
     * Only the avatar is wired to this handler, and it opens the user centre route.
     */
    @OnClick({R.id.iv_avatar})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                ARouter.getInstance().build("/user/center").navigation();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
