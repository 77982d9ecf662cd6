/*
 * Lists the current user's downloaded files by title in a paged, pull-to-refresh list that shares
 * its layout with the bookshelf screen. Refresh sets mPage to 1 and load-more increments it, and
 * both call getData. Its callback rebuilds or extends mList, the same list the adapter displays.
 * The spinner is stopped in onNext rather than onSuccess, so it ends for every response body that
 * reaches the subscriber, even an empty one. Rows have no click handling.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelFile;
import cn.renvoro.book.model.ModelFileRespone;
import cn.renvoro.book.utils.FastJsonUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * @description: 我的文件
 */
@Route(path = "/mine/file")
public class MyFileActivity extends BaseActivityEx {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private List<ModelFile> mList;
    private BaseQuickAdapter<ModelFile, BaseViewHolder> mAdapter;
    /**
     * One-based page index; only getData's callback decides whether paging may advance again.
     */
    private int mPage = 1;

    @Override
    protected void initTitle() {
        initTitleToolbar("我的文件");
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
        mAdapter = new BaseQuickAdapter<ModelFile, BaseViewHolder>(R.layout.item_list_file, mList) {
            @Override
            protected void convert(BaseViewHolder holder, ModelFile item) {
                holder.setText(R.id.tv_name, item.getResTitle());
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
        mAdapter.setEmptyView(R.layout.list_no_data);
        getData();
    }

    private void getData() {
        Map<String, Object> json = new HashMap<>();
        json.put("pageNum", mPage);
        json.put("pageSize", 10);
        // userId is sent only when a user is signed in; otherwise the request carries just the
        // paging fields.
        if (MyApplication.getInstance().getmUser() != null)
            json.put("userId", MyApplication.getInstance().getmUser().getUserId());

        addRequest("fileDownload/queryFileDownloadListByUserId");
        BaseAPI.json(mContext, "fileDownload/queryFileDownloadListByUserId", json, new IBaseSubscriber() {
            @Override
            public void onSuccess(String s) {
                // An empty reply body is ignored, leaving mList and the load-more state as they
                // were.
                if (!TextUtils.isEmpty(s)) {
                    ModelFileRespone response = FastJsonUtil.toObject(s, ModelFileRespone.class);
                    if (response != null) {
                        List<ModelFile> list = response.getList();
                        // Page 1 clears mList before appending, so a refresh replaces rows rather
                        // than duplicating them.
                        if (mPage == 1) {
                            mList.clear();
                        }
                        if (list != null && list.size() != 0) {
                            mList.addAll(list);
                        }
                        // A full page of 10 keeps load-more on. Fewer items, or a null list, calls
                        // loadMoreEnd to stop further requests. Example: 4 files arrive as one
                        // page of 4, so paging ends after the first request.
                        if (list != null && list.size() == 10) {
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.setEnableLoadMore(false);
                            mAdapter.loadMoreEnd();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The base handling runs first; after it, the spinner is stopped whatever the body
                // contained.
                super.onNext(responseBody);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Reuses the bookshelf layout, which supplies the refresh_layout and rv_list views bound
        // here.
        return R.layout.activity_my_bookrack;
    }
}
