/*
 * Shows the signed-in user's department activities as a paged, pull-to-refresh list, rendering
 * each title in a WebView with its creation time beside it. initData must run before initView,
 * because the adapter is built around the same mList that getData later clears and refills.
 * Pull-to-refresh resets mPage to 1 and load-more increments it, and both then call getData. Its
 * success callback replaces or extends mList and decides whether another page may be requested.
 * Tapping a row routes to a detail screen for that activity's id.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelActivity;
import cn.renvoro.book.model.ModelActivityList;
import cn.renvoro.book.utils.FastJsonUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 我的活动
 */
@Route(path = "/mine/activity")
public class MyActivityActivity extends BaseActivityEx {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Backing list shared by reference with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ModelActivity> mList;
    private BaseQuickAdapter<ModelActivity, BaseViewHolder> mAdapter;
    /**
     * One-based page number sent as pageNum; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int mPage = 1;

    @Override
    protected void initTitle() {
        initTitleToolbar("我的活动");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_divider));
        rvList.addItemDecoration(decoration);
        // convert wraps the title in an inline-styled paragraph and passes it through the
        // inherited getHtmlData before loading it, so any markup inside the title is rendered as
        // HTML.
        mAdapter = new BaseQuickAdapter<ModelActivity, BaseViewHolder>(R.layout.item_list_common_mine, mList) {
            @Override
            protected void convert(BaseViewHolder holder, ModelActivity item) {
                WebView webview = holder.getView(R.id.webview);
                initWebView(webview);
                String bodyHTML = "<p style='color:#333333;padding:0;margin:0'>\n" + item.getTitle() + "</p>\n";
                webview.loadDataWithBaseURL(null, getHtmlData(bodyHTML), "text/html", "UTF-8", null);

                holder.setText(R.id.tv_time, item.getCreateTime());
            }
        };
        rvList.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData();
        }, rvList);
        // position indexes mList directly because the adapter displays mList itself.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/url/detail")
                .withString("title", "活动详情")
                .withString("url", "http://203.0.113.1:8081//app/html/activity?actId=" + mList.get(position).getId())
                .navigation());
        mAdapter.setEmptyView(R.layout.list_no_data);
        getData();
    }

    /**
     * Requests page mPage of 10 items for the current user's department. On page 1 the returned
     * list replaces mList; otherwise it is appended. Exactly 10 items keeps load-more enabled, and
     * anything shorter turns it off. Example: 23 activities arrive as 10, 10 and 3, and the third
     * reply disables load-more. A null list leaves mList and the load-more state untouched.
     */
    private void getData() {
        Map<String, Object> json = new HashMap<>();
        json.put("deptid", MyApplication.getInstance().getmUser().getDeptid());
        json.put("pageNum", mPage);
        json.put("pageSize", 10);

        addRequest("app/queryBranchActivitysList");
        BaseAPI.json(mContext, "app/queryBranchActivitysList", json, new IBaseSubscriber() {
            @Override
            public void onSuccess(String s) {
                // The spinner is cleared as soon as a reply arrives and before parsing, so it
                // stops even when the list turns out null.
                swipeRefreshLayout.setRefreshing(false);
                ModelActivityList response = FastJsonUtil.toObject(s, ModelActivityList.class);
                List<ModelActivity> list = response.getList();
                if (list != null) {
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() != 0) {
                        mList.addAll(list);
                    }
                    if (list != null && list.size() == 10) {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Shares the bookshelf layout, which supplies the refresh_layout and rv_list views bound
        // here.
        return R.layout.activity_my_bookrack;
    }
}
