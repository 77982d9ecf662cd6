/*
 * Shows videos as a two-column grid, fetched ten per page from ACTION_GET_VIDEO_LIST.
 * Pull-to-refresh resets to page 1 and load-more advances the page, and both call getData. Its
 * response either replaces or extends mList, the same list the adapter renders. Tapping a cell
 * opens the /url/detail web screen with the video's detail URL. The title bar comes from
 * BaseActivityEx, and the layout is the reused bookrack one.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.BaseURL;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelVideo;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.GlideUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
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
 * @description: 视频列表（首页快捷入口）
 */
@Route(path = "/video/list")
public class VideoListActivity extends BaseActivityEx {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Backing list shared with mAdapter and filled in place.
     */
    private List<ModelVideo> mList;
    private BaseQuickAdapter<ModelVideo, BaseViewHolder> mAdapter;
    /**
     * 1-based page sent as pageNum; refresh and load-more change it before the request, not after
     * the response.
     */
    private int mPage = 1;

    @Override
    protected void initTitle() {
        initTitleToolbar("视频");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter built in initView keeps this same instance, so mList must be filled in place
        // and never reassigned.
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Two cells per row; the audio list uses three with the same item layout.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new BaseQuickAdapter<ModelVideo, BaseViewHolder>(R.layout.item_list_listen_video, mList) {
            @Override
            protected void convert(BaseViewHolder holder, ModelVideo item) {
                ImageView imageView = holder.getView(R.id.iv_pic);
                GlideUtil.loadImageView(mContext, item.getThumbnail(), imageView, R.mipmap.no_data_video, R.mipmap.no_data_video);
                holder.setText(R.id.tv_title, item.getVideoName());
            }
        };
        rvList.setAdapter(mAdapter);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Going back to page 1 makes onSuccess clear the list before adding the new response.
            mPage = 1;
            getData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request goes out; getData reads it when building the
            // body.
            mPage++;
            getData();
        }, rvList);
        // No header is added, so the click position is the index into mList; the video's
        // ResAudioId is appended to HTML_VIDEO_DETAIL to form the page URL.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/url/detail")
                .withString("title", "视听详情")
                .withString("url", BaseURL.HTML_VIDEO_DETAIL + mList.get(position).getResAudioId())
                .navigation());
        // Shown while mList is empty, e.g. after a page-1 response with no items.
        mAdapter.setEmptyView(R.layout.list_no_data);
        // The first load of page 1, made without the pull gesture.
        getData();
    }

    private void getData() {
        Map<String, Object> json = new HashMap<>();
        json.put("pageNum", mPage);
        // Must stay equal to the 10 in onSuccess, which treats a full page as the sign that more
        // pages exist.
        json.put("pageSize", 10);

        addRequest(BaseURL.ACTION_GET_VIDEO_LIST);
        BaseAPI.json(mContext, BaseURL.ACTION_GET_VIDEO_LIST, json, new IBaseSubscriber() {
            @Override
            public void onSuccess(String s) {
                // An empty data string changes neither the list nor the load-more state; onNext
                // still stops the spinner.
                if (!TextUtils.isEmpty(s)) {
                    // data is a page object whose "list" holds the videos.
                    List<ModelVideo> list = FastJsonUtil.toList(JSON.parseObject(s).getString("list"), ModelVideo.class);
                    // Page 1 replaces the list and later pages append to it.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    // A null or empty page adds nothing; on page 1 the list stays cleared, so the
                    // empty view shows.
                    if (list != null && list.size() != 0) {
                        mList.addAll(list);
                    }
                    // A full page of 10, which must match pageSize, keeps paging on.
                    if (list != null && list.size() == 10) {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(false);
                    }
                    // Redraws everything, since mList was changed in place behind the adapter.
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Stopping the spinner here covers every delivered response, including ones that
            // onSuccess does not see.
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Reuses the bookrack layout, which has the refresh_layout and rv_list ids bound here.
        return R.layout.activity_my_bookrack;
    }
}
