/*
 * Shows a paged grid of video or audio items from the server, chosen by the type argument: 1 gives
 * video in two columns, and any other value gives audio in three. getInfoData asks for page mPage
 * with ten items per page, and its callback fills mList, which the adapter displays directly.
 * Pull-to-refresh resets to page 1, load-more advances mPage, and a failed load-more steps it
 * back. Tapping an item opens a detail web page through the router with the item's id and encoded
 * title, plus the user id when a user is signed in.
 */
package cn.renvoro.book.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelListAudio;
import cn.renvoro.book.model.ModelVideoAudio;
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

public class FragmentVideoAudio extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private BaseQuickAdapter<ModelVideoAudio, BaseViewHolder> mAdapter;
    private List<ModelVideoAudio> mList;
    /**
     * Page number sent with the next request, starting at 1; raised before each load-more and
     * lowered when one fails.
     */
    private int mPage = 1;
    /**
     * Value sent as categoryType; it also picks the column count, the title field and the detail
     * page.
     */
    private int mType = 1;
    private int spancount = 1;

    public static FragmentVideoAudio newInstance(int type) {
        FragmentVideoAudio fragmentVideoAudio = new FragmentVideoAudio();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragmentVideoAudio.setArguments(args);
        return fragmentVideoAudio;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a type key getInt returns 0, which takes the audio path here.
        mType = getArguments().getInt("type");
        mList = new ArrayList<>();
        if (mType == 1) {
            spancount = 2;
        } else {
            spancount = 3;
        }
    }

    @Override
    public void initView() {
        // The refresh handler empties the list and redraws before requesting page 1, so old items
        // vanish while it loads.
        this.refreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            getInfoData();

        });

        this.rvList.setLayoutManager(new GridLayoutManager(mContext, spancount));
        this.rvList.setAdapter(mAdapter = new BaseQuickAdapter<ModelVideoAudio, BaseViewHolder>(R.layout.item_list_listen_video, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ModelVideoAudio item) {
                ImageView imageView = helper.getView(R.id.iv_pic);
                // Items without a thumbnail hide the image, because the view is recycled and may
                // still show a previous picture.
                if (TextUtils.isEmpty(item.getThumbnail())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    GlideUtil.loadImageView(mContext, item.getThumbnail(), imageView, R.mipmap.no_data_video, R.mipmap.no_data_video);
                    imageView.setVisibility(View.VISIBLE);
                }

                // Video and audio items keep their names in different fields, so the title comes
                // from the one that matches mType.
                if (mType == 1) {
                    helper.setText(R.id.tv_title, item.getVideoName());
                } else {
                    helper.setText(R.id.tv_title, item.getAudioName());
                }
            }
        });

        // Load-more is attached to rvList and fires when the list reaches its end while load-more
        // is enabled.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage = mPage + 1;
            getInfoData();
        }, this.rvList);
        mAdapter.setEmptyView(R.layout.list_no_data);
        getInfoData();

        // The adapter is backed by mList itself, so position indexes the clicked item directly. The
        // title is encoded, so a reserved character in it cannot cut the query short.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The video branch takes its id from getResAudioId and the audio branch from
            // getAudioId.
            if (mType == 1) {
                String sUrl = "http://203.0.113.10:8081//app/html/video?videoId=" + mList.get(position).getResAudioId() + "&title=" + Uri.encode(mList.get(position).getVideoName());
                if (MyApplication.getInstance().getmUser() != null) {
                    sUrl = sUrl + "&userId=" + MyApplication.getInstance().getmUser().getUserId();
                }
                ARouter.getInstance().build("/url/detail").withString("title", "视听详情").withString("url", sUrl).navigation();
            } else {
                String sUrl = "http://203.0.113.10:8081//app/html/audio?audioId=" + mList.get(position).getAudioId() + "&title=" + Uri.encode(mList.get(position).getAudioName());
                if (MyApplication.getInstance().getmUser() != null) {
                    sUrl = sUrl + "&userId=" + MyApplication.getInstance().getmUser().getUserId();
                }
                ARouter.getInstance().build("/url/detail").withString("title", "视听详情").withString("url", sUrl).navigation();
            }
        });
    }


    /**
     * Registers the request path with the host activity, then requests the current page of the
     * current type.
     */
    private void getInfoData() {
        ((BaseAppActivity) getActivity()).addRequest("app/queryVideoOrAudioListByCategoryType");
        // A raw Map carries mixed values: pageNum and pageSize go as strings, categoryType as an
        // int.
        Map map = new HashMap<>();
        map.put("pageNum", mPage + "");
        map.put("pageSize", "10");
        map.put("categoryType", mType);
        BaseAPI.json(mContext, "app/queryVideoOrAudioListByCategoryType", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The refresh spinner stops first, whether or not the body can be used.
                refreshLayout.setRefreshing(false);
                if (!TextUtils.isEmpty(result)) {
                    ModelListAudio modelList = FastJsonUtil.toObject(result, ModelListAudio.class);
                    // Page 1 replaces the list and later pages append. For example, after a
                    // refresh page 1 returns 10 items and mList holds 10; page 2 returns 4, mList
                    // holds 14 and load-more is switched off.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (modelList != null && modelList.list != null && modelList.list.size() != 0) {
                        mList.addAll(modelList.list);
                    }
                    mAdapter.notifyDataSetChanged();
                    // A full page means more data may follow
                    if (modelList != null && modelList.list != null && modelList.list.size() == 10) {
                        // Both branches end the current loading footer; they differ only in
                        // whether load-more stays enabled.
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                super.onFail(errorCode, errorInfo);
                refreshLayout.setRefreshing(false);
                // A failed page is asked for again on the next load-more.
                if (mPage > 1) {
                    // For example, a failed page 3 resets mPage to 2, so the next load-more asks
                    // for 3 again; a failed page 1 only stops the spinner.
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen_video;
    }
}
