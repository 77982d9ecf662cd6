/*
 * Shows the books the user has read, page by page, with cover, title, author and time. Tapping a
 * row opens the book, and a long press asks to delete that reading record. initView binds the
 * adapter to mList, wires refresh, load-more and both click listeners, then fetches page 1.
 * getData replaces or extends mList depending on the page. A confirmed delete calls removeRead,
 * which removes the entry from mList only after the server reports success, without refetching.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.NoData;
import cn.renvoro.book.http.callback.IHttpListCallBack;
import cn.renvoro.book.http.callback.IHttpResultCallBack;
import cn.renvoro.book.model.ModelRead;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.views.dialog.SureAndCancelDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/mine/read")
public class MyReadActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Reads from mList; the click listener reaches the same rows through getData().
     */
    private BaseQuickAdapter<ModelRead, BaseViewHolder> mAdapter;
    /**
     * One-based page sent to read/list; the refresh listener resets it to 1 and load-more raises
     * it.
     */
    private int mPage = 1;
    private List<ModelRead> mList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bookrack;
    }

    @Override
    protected void initTitle() {
        initTitleToolbar("我已阅读");
    }

    @Override
    public void initData(Bundle bundle) {
        // The adapter keeps this instance, so removals and appends made later are visible to it.
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration
                .VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_divider));
        rvList.addItemDecoration(itemDecoration);
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<ModelRead, BaseViewHolder>(R.layout.item_list_read, mList) {
            @Override
            protected void convert(BaseViewHolder holder, ModelRead item) {
                holder.setText(R.id.tv_title, item.getBook_name())
                        .setText(R.id.tv_author, "作者：" + item.getAuthor())
                        .setText(R.id.tv_time, item.getCreate_time());
                // The same placeholder image is used while the cover loads and when it fails.
                GlideUtil.loadImageViewThumbnail(mContext, item.getCover_image_path(),
                        holder.getView(R.id.iv_pic), R.mipmap.index_img_book, R.mipmap.index_img_book);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData();
        }, rvList);
        mAdapter.setEmptyView(R.layout.list_no_data);
        // Returning true consumes the long press, so releasing it opens no book.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showEnsureDialog(mList.get(position));
            return true;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The book id is turned into a String by joining it to "", so the route gets text even
            // if the id is numeric.
            ARouter.getInstance().build("/book/detail").withString("bookId", "" + mAdapter.getData().get(position)
                    .getRes_book_id()).navigation();

        });
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        addRequest("read/list");
        BaseAPI.post(mContext, "read/list", map, new IHttpListCallBack<List<ModelRead>>() {
            @Override
            public void onSuccess(List<ModelRead> list) {
                // A null list leaves the rows and paging as they were.
                if (list != null) {
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() != 0)
                        mList.addAll(list);
                    // Exactly ten rows keeps load-more on. A shorter page ends the current load
                    // with loadMoreComplete and then turns load-more off, so no end footer is
                    // requested.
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

            @Override
            public void onNext(Object o, int code, String msg, List<ModelRead> list) {
                super.onNext(o, code, msg, list);
                // Stops the refresh spinner once the base callback has handled the response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * At most one confirm dialog is kept; a new request closes any dialog still showing before
     * replacing it.
     */
    private SureAndCancelDialog mDialog;

    private void showEnsureDialog(ModelRead modelRead) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new SureAndCancelDialog(mContext);
        mDialog.setTitle("确定要删除此条阅读记录吗？");
        // The listener keeps the ModelRead from the long press, so the record deleted is the one
        // pressed, even if the list changes meanwhile.
        mDialog.setSureListener(view -> {
            mDialog.dismiss();
            removeRead(modelRead);
        });
        mDialog.setCancelListener(view -> mDialog.dismiss());
        mDialog.show();
    }

    /**
     * Sends the record's read id. On success, List.remove(Object) takes that entry out of mList
     * and the rows are redrawn; other results leave the list unchanged.
     */
    private void removeRead(ModelRead modelRead) {
        Map<String, Object> map = new HashMap<>();
        map.put("readId", modelRead.getRead_id());
        addRequest("read/remove");
        BaseAPI.post(mContext, "read/remove", map, new IHttpResultCallBack<NoData>() {
            @Override
            public void onSuccess(NoData data) {
                showToast("移除成功");
                mList.remove(modelRead);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
