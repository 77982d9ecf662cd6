/*
 * Shows the books of one category, passed in as the Parcelable extra "cate", in a three-column
 * grid that loads pages of 10 from the server as the user scrolls. initData must run before
 * initTitle because initTitle reads mCate for the toolbar title, and the parent onCreate keeps
 * that order. mBooks is the list the adapter displays, so each page is added to it and then
 * followed by notifyDataSetChanged. Tapping a book opens the detail route with its id, and the
 * right toolbar icon opens search.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IHttpListCallBack;
import cn.renvoro.book.model.ModelBook;
import cn.renvoro.book.model.ModelCate;
import cn.renvoro.book.utils.GlideUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.xframe.utils.XDensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other screens open it by route.
 */
@Route(path = "/cate/book")
public class BookByActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BaseQuickAdapter<ModelBook, BaseViewHolder> mAdapter;
    private List<ModelBook> mBooks;
    /**
     * Must be supplied by the launching intent, because initTitle and getBook read it without a
     * null check.
     */
    private ModelCate mCate;

    /**
     * 1-based page number sent as pageNum; page 1 replaces the list and later pages append to it.
     */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_by;
    }

    @Override
    protected void initTitle() {
        initTitleToolbar(mCate.getTypeName());
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setImageResource(R.mipmap.search);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCate = getIntent().getParcelableExtra("cate");
        mBooks = new ArrayList<>();
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The adapter is built over mBooks itself, so changes to mBooks appear after
        // notifyDataSetChanged.
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<ModelBook, BaseViewHolder>(R.layout.item_list_book, mBooks) {
            @Override
            protected void convert(BaseViewHolder helper, ModelBook item) {
                ImageView ivPic = helper.getView(R.id.iv_pic);
                GlideUtil.loadImageView(mContext, item.getCover_image_path(), ivPic, R.mipmap.no_data_book, R.mipmap.no_data_book);
                helper.setText(R.id.tv_name, item.getBook_name());

                ConstraintLayout cl = helper.getView(R.id.cl_root);
                // Each cell is forced to one third of the screen width, for example 360 px on a
                // 1080 px screen, to match the three-column grid.
                cl.setLayoutParams(new ConstraintLayout.LayoutParams(XDensityUtils.getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT));

            }
        });
        // Load-more increments the page before fetching, and it stays enabled only while full
        // pages keep arriving.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getBook();

        }, rvList);

        mAdapter.setEmptyView(R.layout.list_no_data);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id is turned into a String by concatenation with "" before it is passed as the
            // bookId extra.
            ARouter.getInstance().build("/book/detail").withString("bookId", "" + mAdapter.getData().get(position).getRes_book_id()).navigation();
        });

        //第一次进来先获取第一页的数据
        getBook();
    }

    @OnClick({R.id.toolbar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                ARouter.getInstance().build("/search/result").navigation();
                break;
        }
    }

    private void getBook() {
        String uri = "resourceBookInfo/queryResourceBookInfoByCategtory";
        // The URL is recorded under the activity's tag so that onDestroy cancels the request if it
        // is still pending.
        addRequest(uri);
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", mCate.getTypeId());
        map.put("pageNum", mPage);
        // pageSize 10 must match the size check in onSuccess, which treats any other count as the
        // last page.
        map.put("pageSize", 10);

        BaseAPI.post(mContext, uri, map, new IHttpListCallBack<List<ModelBook>>() {

            @Override
            public void onSuccess(List<ModelBook> books) {

                // Page 1 clears the old rows first, so a reload does not duplicate books.
                if (mPage == 1) {
                    mBooks.clear();
                }

                if (!(books == null || books.size() == 0)) {
                    mBooks.addAll(books);
                }
                mAdapter.notifyDataSetChanged();
                // 不足一页时说明没有更多数据
                if (books == null || books.size() != 10) {
                    // A short page (for example 7 books) or a null page ends paging: load-more is
                    // marked done and disabled. Exactly 10 books keeps it enabled, so when the
                    // total is a multiple of 10 one more request follows and returns the empty
                    // last page.
                    mAdapter.loadMoreComplete();
                    mAdapter.setEnableLoadMore(false);

                } else {
                    //有数据
                    mAdapter.loadMoreComplete();
                    mAdapter.setEnableLoadMore(true);
                }
            }
        });
    }

}
