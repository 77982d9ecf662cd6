/*
 * Shows the signed-in user's study history as a paged list. initView sets up the RecyclerView, the
 * adapter, pull-to-refresh and load-more, then calls getData, which posts the current page number
 * to the userOperHistory endpoint. The adapter holds mList by reference, so rows change only by
 * clearing or adding to mList and then calling notifyDataSetChanged. mPage is the shared state:
 * refresh sets it to 1, load-more increments it, and the response callback uses it to decide
 * whether to replace the list or append to it.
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
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelStudy;
import cn.renvoro.book.model.ModelStudyResponse;
import cn.renvoro.book.utils.FastJsonUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

@Route(path = "/mine/study")
public class MyStudyActivity extends BaseActivityEx {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BaseQuickAdapter<ModelStudy, BaseViewHolder> mAdapter;
    /**
     * The adapter is built over this same list instance, so it must be created in initData before
     * initView passes it to the adapter.
     */
    private List<ModelStudy> mList;
    /**
     * One-based page number sent as pageNum. Page 1 means the response replaces the list; any
     * higher page means it is appended.
     */
    private int mPage = 1;

    @Override
    protected void initTitle() {
        initTitleToolbar("我的学习");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bookrack;
    }

    @Override
    public void initData(Bundle bundle) {
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_divider));
        rvList.addItemDecoration(divider);
        // Each row draws its text as HTML in a WebView instead of using the row's plain time view.
        mAdapter = new BaseQuickAdapter<ModelStudy, BaseViewHolder>(R.layout.item_list_common_mine, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ModelStudy item) {
                WebView webView = helper.getView(R.id.webview);
                initWebView(webView);
                // Title, model tag and create time each pass through htmlText before they are
                // placed in the markup, so a title like "A<B" shows literally and is not parsed as
                // a tag.
                String data = "<div>" +
                        "<p style='color:#333333;padding:0;margin:0'>" + htmlText(item.getTitle()) + "<span style='font-size:12px;color:ce0000;background-color:#ffd3d4;border-radius:15px;padding:0px 6px; margin:0 8px;verticle-align:middle; border:1px solid #F45A5A;'>" + htmlText(item.getModel()) + "</span></p>" +
                        "<p style='font-size:14px;color:#8a8a8a;margin:10px 0 0 0;padding:0'>" + htmlText(item.getCreateTime()) + "</p>" +
                        "</div>";
                webView.loadDataWithBaseURL(null, getHtmlData(data), "text/html", "UTF-8", null);
                webView.setVisibility(View.VISIBLE);
                // The plain time view is hidden because the WebView markup already shows the
                // create time.
                helper.getView(R.id.tv_time).setVisibility(View.GONE);
            }
        };
        rvList.setAdapter(mAdapter);
        // Resetting to page 1 before fetching makes the callback clear mList, so a refresh
        // replaces the list instead of appending a duplicate first page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (mPage != 1) {
                mPage = 1;
            }
            getData();
        });
        // The page is incremented before the request, so the next request sends the new value.
        // Page 2 follows the first load.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData();
        }, rvList);
        mAdapter.setEmptyView(R.layout.list_no_data);
        getData();

    }

    /**
     * String.valueOf turns a null field into the text "null" instead of throwing. htmlEncode then
     * escapes markup characters, so "a&b" becomes "a&amp;b".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * The request asks for pages of 10 for the current user and relies on the application already
     * holding a user object.
     */
    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", mPage);
        param.put("pageSize", 10);
        param.put("userId", MyApplication.getInstance().getmUser().getUserId());
        addRequest("userOperHistory/queryUserOperHistoryList");
        BaseAPI.json(mContext, "userOperHistory/queryUserOperHistoryList", param, new IBaseSubscriber() {
            @Override
            public void onSuccess(String response) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                // An empty body changes nothing beyond stopping the refresh spinner. The list and
                // the load-more state stay as they were.
                if (!TextUtils.isEmpty(response)) {
                    ModelStudyResponse result = FastJsonUtil.toObject(response, ModelStudyResponse.class);
                    List<ModelStudy> list = result.getList();
                    // A null list leaves mList and the load-more state untouched.
                    if (list != null) {
                        if (mPage == 1) {
                            mList.clear();
                        }
                        if (list != null && list.size() != 0) {
                            mList.addAll(list);
                        }
                        // A full page of 10 is taken as a sign that more may exist, so load-more
                        // stays on. If page 3 returns 7 items, it is treated as the last page and
                        // load-more is ended and disabled. This 10 must match pageSize above.
                        if (list != null && list.size() == 10) {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The spinner is stopped here as well. The null check covers the case where the
                // view bindings have already been cleared.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
