/*
 * Shows the current user's bookshelf as a four-column grid of covers, loaded ten at a time with
 * pull-to-refresh and load-more, and lets a long press remove a book. mList is the adapter's own
 * data list, so getData, removeBook and the click listeners all read and change the same list in
 * place. When a page comes back short, getData appends an empty ModelBook. The adapter and both
 * listeners recognise it as the last item with resBookId 0 and treat it as a link tile rather than
 * a book. Tapping that tile posts a TabChangeEvent and closes the screen; tapping a real book
 * routes to its detail page by bookId.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.TabChangeEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.http.response.BookrackResponse;
import cn.renvoro.book.model.ModelBook;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.views.dialog.SureAndCancelDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.xframe.utils.XDensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 我的书架
 */
@Route(path = "/mine/bookrack")
public class MyBookrackActivity extends BaseActivityEx {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_title)
    ConstraintLayout clTop;

    /**
     * Holds the loaded books plus, once the last page is reached, the trailing placeholder entry,
     * so its size counts that entry.
     */
    private List<ModelBook> mList;
    private BaseQuickAdapter<ModelBook, BaseViewHolder> mAdapter;
    private int mPage = 1;
    /**
     * The single confirmation dialog kept at a time; it is replaced each time a long press opens a
     * new one.
     */
    private SureAndCancelDialog mDialog;

    @Override
    protected void initTitle() {
        initTitleToolbar("我的书架");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new BaseQuickAdapter<ModelBook, BaseViewHolder>(R.layout.item_list_book, mList) {
            @Override
            protected void convert(BaseViewHolder holder, ModelBook book) {
                ConstraintLayout rootView = holder.getView(R.id.cl_root);
                // Each cell is forced to a quarter of the screen width, matching the four-column
                // GridLayoutManager.
                rootView.setLayoutParams(new ConstraintLayout.LayoutParams(XDensityUtils.getScreenWidth() / 4, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                ImageView imageView = holder.getView(R.id.iv_pic);
                // the trailing empty entry links to the book city
                if (holder.getAdapterPosition() == mList.size() - 1 && book.getResBookId() == 0) {
                    holder.setText(R.id.tv_name, "");
                    imageView.setImageResource(R.mipmap.mine_book_city);
                } else {
                    GlideUtil.loadImageViewThumbnail(mContext, book.getCoverImagePath(), imageView, R.mipmap.no_data_book, R.mipmap.no_data_book);
                    holder.setText(R.id.tv_name, book.getBookName());
                }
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
        // The same last-position and resBookId check used in convert keeps the placeholder tile
        // from offering removal; every other item opens the confirmation dialog.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!(position == mList.size() - 1 && mList.get(position).getResBookId() == 0)) {
                showEnsureDialog(mList.get(position));
            }
            return false;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: with 7 books plus the placeholder, mList has 8 entries, and only position 7
            // takes this branch.
            if (position == mList.size() - 1 && mList.get(position).getResBookId() == 0) {
                EventBus.getDefault().post(new TabChangeEvent(2));
                finish();
            } else {
                ARouter.getInstance()
                        .build("/book/detail")
                        .withString("bookId", mAdapter.getData().get(position).getBookId() + "")
                        .navigation();
            }
        });
        mAdapter.setEmptyView(R.layout.list_no_data);
        getData();
    }

    /**
     * Dismisses any dialog still showing before building a new one, so at most one confirmation is
     * visible. The chosen book is captured by the sure listener and passed to removeBook only
     * after the dialog closes.
     */
    private void showEnsureDialog(ModelBook book) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new SureAndCancelDialog(mContext);
        mDialog.setTitle("确定要移除此本书吗？");
        mDialog.setSureListener(view -> {
            mDialog.dismiss();
            // removeBook sends the removeShelf request for this book.
            removeBook(book);
        });
        mDialog.setCancelListener(view -> {
            mDialog.dismiss();
        });
        mDialog.show();
    }

    /**
     * Sends the shelf entry's id together with the user's id. On success the same object is
     * removed from mList with List.remove and the grid is redrawn, with no reload from the server.
     */
    private void removeBook(ModelBook modelBook) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", modelBook.getId());
        paramMap.put("userId", MyApplication.getInstance().getmUser().getUserId());
        addRequest("resourceBookInfo/removeShelf");
        BaseAPI.json(mContext, "resourceBookInfo/removeShelf", paramMap, new IBaseSubscriber() {
            @Override
            public void onSuccess(String s) {
                showToast("移除成功");
                mList.remove(modelBook);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Unlike the other list screens, this request sends pageNum and pageSize as strings.
     */
    private void getData() {
        Map json = new HashMap();
        json.put("userId", MyApplication.getInstance().getmUser().getUserId());
        json.put("pageNum", mPage + "");
        json.put("pageSize", "10");

        addRequest("resourceBookInfo/queryBookShelfListByUserId");
        BaseAPI.json(mContext, "resourceBookInfo/queryBookShelfListByUserId", json, new IBaseSubscriber() {
            @Override
            public void onSuccess(String s) {
                swipeRefreshLayout.setRefreshing(false);
                BookrackResponse response = FastJsonUtil.toObject(s, BookrackResponse.class);
                if (response != null) {
                    List<ModelBook> list = response.getBooks();
                    if (list != null) {
                        // A first page replaces the whole shelf, which also drops any placeholder
                        // appended after an earlier short page.
                        if (mPage == 1) {
                            mList.clear();
                        }
                        if (list != null && list.size() != 0) {
                            mList.addAll(list);
                        }
                        // Exactly 10 books means another page may exist. A shorter page, including
                        // an empty one, ends paging and appends the placeholder, so even an empty
                        // shelf shows the link tile. Example: 13 books arrive as 10 then 3, and
                        // the placeholder is added only after the 3.
                        if (list != null && list.size() == 10) {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(false);
                            mList.add(new ModelBook());
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bookrack;
    }
}
