/*
 * Shows the books of one category in a four-column grid, fetched ten per page. The category comes
 * in as the "cate" argument; initData reads it and creates mBooks, and initRecyclerView hands that
 * same list to the adapter. Pull-to-refresh, load-more and the first load all go through getBook
 * with the current mPage. onSuccess merges each page into mBooks and switches load-more on or off.
 */
package cn.renvoro.book.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.http.response.CateBookResponse;
import cn.renvoro.book.model.ModelBook;
import cn.renvoro.book.model.ModelCate;
import cn.renvoro.book.ui.activities.BaseAppActivity;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.GlideUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 书籍列表
 *
 */
public class BookFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * One-based page number: refresh resets it to 1, load-more adds one, and a failed load-more
     * takes it back.
     */
    private int mPage = 1;
    private ModelCate mCate;
    /**
     * The adapter holds this same list instance, so changes here plus notifyDataSetChanged update
     * the grid; it must not be replaced after initRecyclerView.
     */
    private List<ModelBook> mBooks;
    private BaseQuickAdapter<ModelBook, BaseViewHolder> mAdapter;

    /**
     * Stores the category under "cate", the key initData reads back.
     */
    public static BookFragment newInstance(ModelCate cate) {
        BookFragment fragment = new BookFragment();
        Bundle args = new Bundle();
        args.putParcelable("cate", cate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCate = getArguments().getParcelable("cate");
        }
        mBooks = new ArrayList<>();
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // mAdapter is assigned inside the call so the listeners set below can use it.
        rvList.setAdapter(mAdapter =
                new BaseQuickAdapter<ModelBook, BaseViewHolder>(R.layout.item_list_book, mBooks) {
                    @Override
                    protected void convert(BaseViewHolder helper, ModelBook item) {
                        ImageView ivPic = helper.getView(R.id.iv_pic);
                        // A cover is requested only for a non-empty path; no_data_book is shown
                        // while loading and on error.
                        if (ivPic != null && item != null && !TextUtils.isEmpty(item.getCoverImagePath())) {
                            GlideUtil.loadImageView(mContext, item.getCoverImagePath(), ivPic, R.mipmap.no_data_book, R.mipmap.no_data_book);
                        }
                        if (item != null) {
                            helper.setText(R.id.tv_name, item.getBookName());
                        }
                    }
                });
        // Clears the rows at once so stale books vanish before page 1 returns.
        refreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mBooks.clear();
            mAdapter.notifyDataSetChanged();
            getBook();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPage = mPage + 1;
            getBook();
        }, rvList);
        // The position indexes the adapter's data; the numeric id is turned into a string for the
        // "bookId" extra.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/book/detail")
                .withString("bookId", mAdapter.getData().get(position).getResBookId() + "")
                .navigation());
        mAdapter.setEmptyView(R.layout.list_no_data);
        getBook();
    }

    /**
     * Needs mCate set and a host activity of type BaseAppActivity; the request path is also passed
     * to the activity's addRequest.
     */
    private void getBook() {
        ((BaseAppActivity) getActivity()).addRequest("resourceBookInfo/queryResourceBookInfoByCategtory");
        Map<String, Object> params = new HashMap<>();
        params.put("category", "" + mCate.getCategoryId());
        params.put("pageNum", "" + mPage);
        // The "10" here must match the full-page check in onSuccess.
        params.put("pageSize", "10");
        BaseAPI.json(mContext, "resourceBookInfo/queryResourceBookInfoByCategtory", params, new IBaseSubscriber() {
            @Override
            public void onNext(ResponseBody value) {
                // Stops the refresh spinner once a body arrives, in addition to onSuccess doing
                // so.
                super.onNext(value);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String json) {
                refreshLayout.setRefreshing(false);
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                CateBookResponse response = FastJsonUtil.toObject(json, CateBookResponse.class);
                if (response == null) {
                    return;
                }
                List<ModelBook> books = response.getList();
                Log.e("dev", "response =" + JSON.toJSONString(books));
                // Page 1 replaces whatever the list holds, so a first load or refresh never
                // appends to older rows.
                if (mPage == 1) {
                    mBooks.clear();
                }
                if (books != null && books.size() != 0) {
                    mBooks.addAll(books);
                }
                mAdapter.notifyDataSetChanged();
                // A full page means more may follow. For example, 10 books leave load-more on for
                // page 2, while 7 books, an empty list or null turn it off.
                if (books != null && books.size() == 10) {
                    mAdapter.loadMoreComplete();
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure on page 1 only stops the spinner, and mPage stays 1.
                super.onFail(code, msg);
                refreshLayout.setRefreshing(false);
                // A failed page is asked for again on the next load-more.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

}
