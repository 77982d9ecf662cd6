/*
 * Shows a paged list of branch meetings for the signed-in user's department, drawing each row as
 * escaped HTML inside a WebView. initData creates the shared list before initView hands that same
 * list to the adapter and sends the first request. getData posts the current page number, and its
 * callback either replaces the list (page 1) or appends to it. It then keeps load-more on only
 * when a full page of ten came back. Pull-to-refresh sets the page back to 1 and load-more raises
 * it before calling getData again; tapping a row routes to a detail page built from the user id
 * and meeting id.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.BaseURL;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelMetting;
import cn.renvoro.book.model.ModelMettingList;
import cn.renvoro.book.utils.FastJsonUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

@Route(path = "/mine/notifaction")
public class MyNotifactionActivity extends BaseActivityEx {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter holds a reference to mList, so every change is made to that list in place and
     * then announced with notifyDataSetChanged.
     */
    private BaseQuickAdapter<ModelMetting, BaseViewHolder> mAdapter;
    /**
     * One-based page number sent as pageNum; the listeners change it before getData reads it.
     */
    private int mPage = 1;
    private List<ModelMetting> mList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bookrack;
    }

    @Override
    protected void initTitle() {
        initTitleToolbar("我的任务");
    }

    @Override
    public void initData(Bundle bundle) {
        // Must run before initView, because the adapter is built around this exact instance;
        // assigning a new list later would leave the adapter showing the old one.
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration
                .VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_divider));
        rvList.addItemDecoration(itemDecoration);
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<ModelMetting, BaseViewHolder>(R.layout.item_list_common_mine, mList) {

            @Override
            protected void convert(BaseViewHolder holder, ModelMetting item) {
                // The WebView is set up again on every bind, because recycled rows reuse views
                // that were set up for other items.
                WebView webView = holder.getView(R.id.webview);
                initWebView(webView);
                // Title, department badge and meeting time all pass through htmlText, so markup
                // characters in the data show as text rather than tags.
                String str = "<div>" +

                        "<p style='color:#333333;padding:0;margin:0'>" + htmlText(item.getTitle()) +

                        "<span style='font-size:12px;color:#ce0000;background-color:#ffd3d4;border-radius:15px;" +
                        "padding:0px 6px; margin:0 0 2px 4px;overflow:hidden; border:1px solid #F45A5A;'>" +
                        htmlText(item.getDeptName()) + "</span>" + "</p>" +
                        "<p style='font-size:14px;color:#8a8a8a;margin:10px 0 0 0;padding:0'>" + htmlText(item.getMeetingTime()) + "</p>" +

                        "</div>";
                webView.loadDataWithBaseURL(null, getHtmlData(str), "text/html", "UTF-8", null);
                webView.setVisibility(View.VISIBLE);
                // The plain time view is hidden because the meeting time already appears inside
                // the HTML.
                holder.getView(R.id.tv_time).setVisibility(View.GONE);
                webView.loadDataWithBaseURL(null, getHtmlData(str), "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_time, item.getMeetingTime());
            }
        });
        // Resetting to page 1 makes the success callback clear the list instead of appending a
        // duplicate first page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (mPage != 1) {
                mPage = 1;
            }
            getData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData();
        }, rvList);
        // Position indexes mList directly, which is the adapter's own data; the URL is the detail
        // base plus the user id plus "&mId=" and the meeting id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build("/url/detail").withString("title", "会议详情").withString("url", BaseURL
                    .HTML_METTING_DETAIL + MyApplication.getInstance().getmUser().getUserId() + "&mId=" + mList.get(position).getId()).navigation();
        });
        // Shown by the adapter whenever mList is empty after a notify.
        mAdapter.setEmptyView(R.layout.list_no_data);
        getData();

    }

    /**
     * String.valueOf turns null into the text "null" rather than failing; htmlEncode then escapes
     * it, so "R&D" becomes "R&amp;D".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Reads mPage at call time, so the listeners must update it first; the loading dialog opened
     * here is closed in both callbacks.
     */
    private void getData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("deptId", MyApplication.getInstance().getmUser().getDeptid());
        map.put("pageSize", 10);
        addRequest("branchMeeting/queryBranchMeetingListByDetpId");
        BaseAPI.json(mContext, "branchMeeting/queryBranchMeetingListByDetpId", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String dataStr) {
                dismissLoadingDialog();
                // Ends the pull-to-refresh spinner, whether this request came from a refresh or
                // from load-more.
                swipeRefreshLayout.setRefreshing(false);
                ModelMettingList data = FastJsonUtil.toObject(dataStr, ModelMettingList.class);
                List<ModelMetting> list = data.getList();
                // A null list leaves the rows, the page number and the load-more state untouched.
                if (list != null) {
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() != 0) {
                        mList.addAll(list);
                    }
                    // A full page of ten means more may follow. With 23 meetings the pages return
                    // 10, 10 and 3, and the third ends load-more; with exactly 20, page 3 returns
                    // 0 and ends it.
                    if (list != null && list.size() == 10) {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.loadMoreEnd();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Also closes the loading dialog after the base subscriber has handled the raw
                // body.
                dismissLoadingDialog();
            }
        });
    }
}
