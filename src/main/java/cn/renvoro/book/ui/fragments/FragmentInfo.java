/*
 * Shows one category's information items as a paged list and opens a tapped item's detail page.
 * The category arrives through the fragment arguments. A pull-to-refresh sets mPage back to 1 and
 * a load-more raises it, and both then call getInfoData. That request asks for ten items per page.
 * Its callback replaces the list on page 1 and appends on later pages, then turns load-more on or
 * off depending on whether a full page came back.
 */
package cn.renvoro.book.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelCate;
import cn.renvoro.book.model.ModelInfo;
import cn.renvoro.book.model.ModelInfoList;
import cn.renvoro.book.ui.activities.BaseAppActivity;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.GlideUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentInfo extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Read from the arguments in initData. Its category type is sent with every request and goes
     * into every detail URL, so it must be set before the first fetch.
     */
    private ModelCate mCate;
    /**
     * 1-based page number shared by refresh, load-more and both callbacks. Page 1 is the only page
     * that clears mList.
     */
    private int mPage = 1;
    /**
     * Backing list handed to the adapter. It is changed in place and never replaced, so the
     * adapter keeps seeing its contents.
     */
    private List<ModelInfo> mList;
    private BaseQuickAdapter<ModelInfo, BaseViewHolder> mAdapter;

    /**
     * Stores the category under the key "cate", the same key initData reads back.
     */
    public static FragmentInfo newInstance(ModelCate cate) {
        FragmentInfo fragment = new FragmentInfo();
        Bundle args = new Bundle();
        args.putParcelable("cate", cate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCate = getArguments().getParcelable("cate");
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getInfoData();
        });

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_divider));
        rvList.addItemDecoration(dividerItemDecoration);
        // A row with an empty thumbnail hides its image, and any other row shows one. Visibility
        // is set in both branches because row views are reused, and a hidden image would otherwise
        // stay hidden for a later row that has a thumbnail.
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<ModelInfo, BaseViewHolder>(R.layout.item_info_list, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ModelInfo item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreateTime());
                ImageView imageView = helper.getView(R.id.iv_pic);
                if (TextUtils.isEmpty(item.getThumbnal())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    GlideUtil.loadImageView(mContext, item.getThumbnal(), imageView, R.mipmap.no_data_news, R.mipmap.no_data_news);
                    imageView.setVisibility(View.VISIBLE);
                }
                TextView textView = helper.getView(R.id.tv_content);
                textView.setText(item.getIntroduction());
            }
        });
        // The page is raised before the request. onFail lowers it again if the request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getInfoData();
        }, rvList);
        mAdapter.setEmptyView(R.layout.list_no_data);
        // The first fetch runs only after the adapter exists, because the callback updates
        // mAdapter. mPage is still 1 at this point.
        getInfoData();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Id and title come from the tapped row, and type from this fragment's category. The
            // title is encoded, so a reserved character in it cannot cut the query short.
            // userId is appended only when a user is present.
            String url = "http://203.0.113.10:8081//app/html/infomation?resId=" + mList.get(position).getId() + "&type=" + mCate.getCategoryType() + "&title=" + Uri.encode(mList.get(position).getTitle());
            if (MyApplication.getInstance().getmUser() != null) {
                url += "&userId=" + MyApplication.getInstance().getmUser().getUserId();
            }
            ARouter.getInstance().build("/url/detail").withString("title", "党建详情").withString("url", url).navigation();
        });
    }

    private void getInfoData() {
        ((BaseAppActivity) getActivity()).addRequest("news/list");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        map.put("categoryType", mCate.getCategoryType());
        // deptId is added only when a user is present and has a non-empty dept id. Otherwise the
        // list is filtered by category alone.
        if (MyApplication.getInstance().getmUser() != null && !TextUtils.isEmpty(MyApplication.getInstance().getmUser().getDeptid())) {
            map.put("deptId", MyApplication.getInstance().getmUser().getDeptid());
        }
        BaseAPI.json(mContext, "app/queryInformationListByCategoryType", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The spinner stops even when the result is empty. An empty result leaves the list
                // and the load-more state unchanged.
                refreshLayout.setRefreshing(false);
                if (!TextUtils.isEmpty(result)) {
                    List<ModelInfo> list = FastJsonUtil.toObject(result, ModelInfoList.class).getList();
                    // Clearing only on page 1 is what makes a refresh replace the list while a
                    // load-more appends to it.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() != 0) {
                        mList.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Ten items means more may follow, so load-more stays on. For example, a page
                    // of 7 items, an empty page or a null list marks the last page and turns
                    // load-more off.
                    if (list != null && list.size() == 10) {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(false);
                    }

                }
            }

            @Override
            public void onFail(int code, String msg) {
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }
}
