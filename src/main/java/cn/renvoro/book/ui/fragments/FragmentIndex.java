/*
 * Fills a home screen from one aggregate request: a banner, a row of audio cards, a scrolling
 * notice marquee and four lists (news, books, video, education). initView builds every adapter and
 * click handler, then calls getIndexData; pull-to-refresh calls getIndexData again. The book
 * header's "more" link moves a page counter forward and calls refreshBook, which replaces only the
 * book row. The adapters are created in initView, and the callbacks of both requests call
 * setNewData on them, so initView must run before any response arrives. Taps either open an
 * ARouter route, often a web detail page built from the item id plus the user id when someone is
 * logged in, or post a TabChangeEvent.
 */
package cn.renvoro.book.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.TabChangeEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.model.ModelAudio;
import cn.renvoro.book.model.ModelBook;
import cn.renvoro.book.model.ModelEducation;
import cn.renvoro.book.model.ModelHome;
import cn.renvoro.book.model.ModelIndexBookList;
import cn.renvoro.book.model.ModelInfo;
import cn.renvoro.book.model.ModelNotice;
import cn.renvoro.book.model.ModelVideo;
import cn.renvoro.book.ui.activities.BaseAppActivity;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.views.HeaderView;
import cn.renvoro.book.views.UPMarqueeView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.youth.xframe.utils.XDensityUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FragmentIndex
        extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_cat)
    TextView tvCat;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.vbAnnouncement)
    UPMarqueeView vbAnnouncement;
    @BindView(R.id.hv_watch)
    HeaderView hvWatch;
    @BindView(R.id.rv_watch)
    RecyclerView rvWatch;
    @BindView(R.id.hv_book)
    HeaderView hvBook;
    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.hv_voice)
    HeaderView hvVoice;
    @BindView(R.id.tv_banner_text)
    TextView tvBannerText;
    @BindView(R.id.hv_video)
    HeaderView hvVideo;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.hv_education)
    HeaderView hvEducation;
    @BindView(R.id.rv_education)
    RecyclerView rvEducation;
    /**
     * All four adapters are assigned inside initView's setAdapter calls. Their data is replaced
     * wholesale by getIndexData, and also by refreshBook for the book row.
     */
    private BaseQuickAdapter<ModelVideo, BaseViewHolder> mVideoAdapter;
    private BaseQuickAdapter<ModelEducation, BaseViewHolder> mEducationAdapter;
    private BaseQuickAdapter<ModelBook, BaseViewHolder> mBookAdapter;
    private BaseQuickAdapter<ModelInfo, BaseViewHolder> mWatchAdapter;

    /**
     * Starts at 0 because each "more" tap increments it before calling refreshBook, so the first
     * tap requests page 1.
     */
    private int mBookPageNum = 0;
    /**
     * Recomputed only from a page-1 response. Until then, 1 lets the first tap (page 1) through
     * without wrapping.
     */
    private int mTotalPage = 1;
    /**
     * Serves as both the requested page size and the divisor for the page count.
     */
    private int PAGE_SIZE = 4;

    public static FragmentIndex newInstance() {
        return new FragmentIndex();
    }

    /**
     * Registers the request path with the hosting activity, wraps the page counter if it passed
     * the last page, then posts pageNum and pageSize. Called only from the book header's "more"
     * handler, after the increment.
     */
    private void refreshBook() {
        ((BaseAppActivity) getActivity()).addRequest("resourceBookInfo/queryResourceBookInfoByHotAndRecommanded");
        Map<String, Object> map = new HashMap<>();
        // Example: totalSize "10" with PAGE_SIZE 4 gives mTotalPage 3, rounded up. Taps then
        // request pages 1 to 3, and the fourth tap (4 > 3) restarts at 1.
        if (mBookPageNum > mTotalPage) {
            // Putting mTotalPage back to 1 means that if the page-1 request fails, the next tap (2
            // > 1) wraps to page 1 again instead of running past the end.
            mBookPageNum = 1;
            mTotalPage = 1;
        }
        map.put("pageNum", mBookPageNum);
        map.put("pageSize", PAGE_SIZE);
        BaseAPI.json(mContext, "resourceBookInfo/queryResourceBookInfoByHotAndRecommanded", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String response) {
                ModelIndexBookList list = JSON.parseObject(response, ModelIndexBookList.class);
                // A response that parses to null leaves both the row and the page count untouched.
                if (list != null) {
                    if (mBookPageNum == 1) {
                        // Ceiling division. A totalSize of "0" gives 0 pages, so the next tap (2 >
                        // 0) wraps straight back to page 1.
                        mTotalPage = (Integer.parseInt(list.getTotalSize()) + PAGE_SIZE - 1) / PAGE_SIZE;
                    }
                    // A null or empty page keeps the books already shown rather than clearing the
                    // row.
                    if (list.getList() != null && list.getList().size() != 0) {
                        mBookAdapter.setNewData(list.getList());
                    }
                }
            }
        });
    }

    /**
     * One request fills the banner, the audio strip, the announcements and all four lists and
     * stops the pull-to-refresh spinner. setNewData replaces each list, so repeated refreshes do
     * not append duplicates. The book row is overwritten with
     * home.getBooks() whatever page the "more" header had reached, and the paging counters are
     * left unchanged.
     */
    private void getIndexData() {
        ((BaseAppActivity) getActivity()).addRequest("homePage/app");
        // The home request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        BaseAPI.json(mContext, "homePage/app", map, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                ModelHome home = JSON.parseObject(result, ModelHome.class);
                // The spinner is stopped only in the success callback, so a failed refresh leaves
                // it spinning.
                swipeLayout.setRefreshing(false);
                mEducationAdapter.setNewData(home.getEducations());
                mVideoAdapter.setNewData(home.getVideos());
                mBookAdapter.setNewData(home.getBooks());
                mWatchAdapter.setNewData(home.getInfos());
                setbanner(home.getBanner());
                setVoice(home.getSjzs());
                setNotice(home.getNews());
            }
        });
    }

    /**
     * Rebuilds the audio strip from scratch. Removing the old views first keeps repeated refreshes
     * from stacking cards.
     */
    private void setVoice(List<ModelAudio> list) {
        llSound.removeAllViews();

        for (ModelAudio datum : list) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_sound, null);
            ImageView imageView = view.findViewById(R.id.iv_pic);
            // Each picture is half the screen wide minus 10dp, at a 7:4 ratio. For example, a
            // 1080px screen at density 3 gives 1080/2 - 30 = 510 wide and 510*4/7 = 291 tall.
            int width = XDensityUtils.getScreenWidth() / 2 - XDensityUtils.dp2px(10);
            int height = width * 4 / 7;
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
            ((TextView) view.findViewById(R.id.tv_title)).setText(datum.getVideo_name());
            ((TextView) view.findViewById(R.id.tv_time)).setText(datum.getVideo_time());
            // The lambda captures this iteration's datum, so each card opens its own item by
            // res_audio_id.
            view.setOnClickListener(v -> {
                ARouter.getInstance().build("/url/detail").withString("title", "视频详情").withString("url", "http://203.0.113.10:8081//app/html/video?videoId=" + datum.getRes_audio_id()).navigation();
            });
            llSound.addView(view);
        }
    }

    /**
     * The banner is the screen width minus 20dp wide, and its height is 0.4 of the screen width
     * minus 40dp. On a 1080px screen at density 3 that is 1020 by (1080-120)*0.4 = 384.
     */
    private void setbanner(List<String> list) {
        banner.setLayoutParams(new LinearLayout.LayoutParams(XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(20), (int) ((XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(40)) * 0.4)));
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each image path is cast to String, so the banner list must hold URL strings.
                // index_banner is shown while loading and on error.
                GlideUtil.loadImageView(mContext, (String) path, imageView, R.mipmap.index_banner, R.mipmap.index_banner);
            }
        });
        banner.setImages(list);
        banner.setIndicatorGravity(7);
        // start is called after the loader and images are set, so the banner displays the new
        // list.
        banner.start();
    }

    /**
     * Only the news titles reach the marquee, in server order. Each is turned into a row view by
     * setviews.
     */
    private void setNotice(List<ModelNotice> list) {
        List<String> titles = new ArrayList<>();
        for (ModelNotice modelNotice : list) {
            titles.add(modelNotice.getNewsTitle());
        }
        vbAnnouncement.setViews(setviews(titles));
    }

    /**
     * One view for each entry; an empty list yields none.
     */
    private List<View> setviews(List<String> list) {
        List<View> viewList = new ArrayList<>();
        for (int pos = 0; pos < list.size(); pos++) {
            LinearLayout marqueeView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_v_banner_item, null);
            TextView tv1 = marqueeView.findViewById(R.id.tv_notice);
            tv1.setText(list.get(pos).toString());
            viewList.add(marqueeView);
        }
        return viewList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initView() {
        hvWatch.setmMoreClickListener(v -> {
            // "More" on the watch header switches to the news tab (1) through the event bus
            // instead of opening a route.
            EventBus.getDefault().post(new TabChangeEvent(1));
        });
        // The first news item is drawn as a large card showing its introduction and a big image.
        // Every later item is a small row showing its title and time.
        rvWatch.setAdapter(mWatchAdapter = new BaseQuickAdapter<ModelInfo, BaseViewHolder>(R.layout.item_list_watch) {
            @Override
            protected void convert(BaseViewHolder helper, ModelInfo item) {
                if (helper.getAdapterPosition() == 0) {
                    // In BaseViewHolder, setGone's boolean means "visible": true shows the view
                    // and false hides it as GONE.
                    helper.setGone(R.id.cl_big, true);
                    helper.setGone(R.id.cl_small, false);
                    helper.setText(R.id.tv_title_big, item.getIntroduction());
                    ImageView imageView = helper.getView(R.id.iv_pic_big);
                    helper.setGone(R.id.tv_title_big, true);
                    GlideUtil.loadImageView(mContext, item.getThumbnal(), imageView, R.mipmap.no_data_big_news, R.mipmap.no_data_big_news);
                } else {
                    helper.setGone(R.id.cl_big, false);
                    helper.setGone(R.id.cl_small, true);
                    helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, item.getCreateTime());
                    helper.setGone(R.id.tv_title_big, false);
                    ImageView imageView = helper.getView(R.id.iv_pic);
                    GlideUtil.loadImageView(mContext, item.getThumbnal(), imageView, R.mipmap.no_data_news, R.mipmap.no_data_news);
                }
            }
        });
        rvWatch.setNestedScrollingEnabled(false);
        rvWatch.setHasFixedSize(true);
        mWatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id and the URL-encoded title are sent as query parameters. type=1 marks news,
            // while education uses type=2. userId is added only when a user is logged in.
            String url = "http://203.0.113.10:8081//app/html/infomation?resId=" + mWatchAdapter.getData().get(position).getId() + "&type=1&title=" + Uri.encode(mWatchAdapter.getData().get(position).getTitle());
            if (MyApplication.getInstance().getmUser() != null) {
                url += "&userId=" + MyApplication.getInstance().getmUser().getUserId();
            }
            ARouter.getInstance().build("/url/detail").withString("title", "资讯详情").withString("url", url).navigation();
        });

        rvBook.setNestedScrollingEnabled(false);
        rvBook.setHasFixedSize(true);
        // A horizontal row. With each cell a quarter of the screen wide, a page of four books
        // spans exactly one screen.
        rvBook.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvBook.setAdapter(mBookAdapter = new BaseQuickAdapter<ModelBook, BaseViewHolder>(R.layout.item_list_book_index) {
            @Override
            protected void convert(BaseViewHolder helper, ModelBook item) {
                ImageView imageView = helper.getView(R.id.iv_pic);
                GlideUtil.loadImageViewThumbnail(mContext, item.getCoverImagePath(), imageView, R.mipmap.no_data_book, R.mipmap.no_data_book);
                helper.setText(R.id.tv_name, item.getBookName());
                TextView textView = helper.getView(R.id.tv_name);
                textView.setLines(1);
                ConstraintLayout layout = helper.getView(R.id.cl_root);
                // Each book cell is a quarter of the screen wide, so a PAGE_SIZE of 4 fills one
                // screen width.
                layout.setLayoutParams(new ConstraintLayout.LayoutParams(XDensityUtils.getScreenWidth() / 4, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            }
        });
        mBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The numeric book id is turned into a String with + "" because the route expects a
            // string extra.
            ARouter.getInstance().build("/book/detail").withString("bookId", mBookAdapter.getData().get(position).getResBookId() + "").navigation();
        });
        // Pages through the book row one page of PAGE_SIZE at a time, wrapping after the last
        // page.
        hvBook.setmMoreClickListener(v -> {
            mBookPageNum++;
            refreshBook();
        });
        // The voice section's "more" link opens the same video list route as the tv_video
        // shortcut.
        hvVoice.setmMoreClickListener(v -> {
            ARouter.getInstance().build("/video/list").navigation();
        });
        // Pull-to-refresh reloads every section. The spinner is cleared in getIndexData's success
        // callback.
        swipeLayout.setOnRefreshListener(() -> {
            getIndexData();
        });

        // Position 0 gets an inline player fed from the server base plus resPath, with its
        // thumbnail loaded into the player's own image. The other rows show a picture and a
        // digest.
        rvVideo.setAdapter(mVideoAdapter = new BaseQuickAdapter<ModelVideo, BaseViewHolder>(R.layout.item_list_video) {
            @Override
            protected void convert(BaseViewHolder helper, ModelVideo item) {
                int position = helper.getAdapterPosition();
                ConstraintLayout playerLayout = helper.getView(R.id.cl_player);
                JCVideoPlayerStandard player = helper.getView(R.id.videoplayer);
                ImageView ivPlay = helper.getView(R.id.iv_play);
                ImageView iv = helper.getView(R.id.iv_pic);
                if (position == 0) {
                    playerLayout.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                    helper.getView(R.id.tv_desc).setVisibility(View.GONE);
                    player.setUp("http://203.0.113.10:8081/" + item.getResPath(), 0, item.getVideoName());
                    GlideUtil.loadImageViewThumbnail(mContext, item.getThumbnail(), player.thumbImageView, R.mipmap.no_data_news, R.mipmap.no_data_news);
                } else {
                    // The player is hidden on non-first rows, and its click listener is cleared so
                    // a recycled holder carries no handler from an earlier first-row binding.
                    player.setOnClickListener(null);
                    playerLayout.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_desc, item.getDigest());
                    GlideUtil.loadImageViewThumbnail(mContext, item.getThumbnail(), iv, R.mipmap.no_data_news, R.mipmap.no_data_news);
                }
                helper.setText(R.id.tv_name, item.getVideoName());
                helper.setText(R.id.tv_time, item.getPublishTime());
            }
        });

        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setHasFixedSize(true);
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The first row plays inline, so tapping it does not open a detail page.
            if (position == 0) {
                return;
            }
            String url = "http://203.0.113.10:8081//app/html/video?videoId=" + mVideoAdapter.getData().get(position).getResAudioId() + "&title=" + Uri.encode(mVideoAdapter.getData().get(position).getVideoName());
            if (MyApplication.getInstance().getmUser() != null) {
                url += "&userId=" + MyApplication.getInstance().getmUser().getUserId();
            }

            ARouter.getInstance().build("/url/detail").withString("title", "视听详情").withString("url", url).navigation();
        });

        // Only the first education item shows its picture; the others hide it. The image is still
        // requested for every row.
        rvEducation.setAdapter(mEducationAdapter = new BaseQuickAdapter<ModelEducation, BaseViewHolder>(R.layout.item_list_education) {
            @Override
            protected void convert(BaseViewHolder helper, ModelEducation item) {
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.iv_pic, true);
                } else {
                    helper.setGone(R.id.iv_pic, false);
                }
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getIntroduction());
                helper.setText(R.id.tv_time, item.getCreateTime());
                GlideUtil.loadImageView(mContext, item.getThumbnal(), helper.getView(R.id.iv_pic), R.mipmap.no_data_news, R.mipmap.no_data_news);
            }
        });
        rvEducation.setNestedScrollingEnabled(false);
        rvEducation.setLayoutManager(new LinearLayoutManager(mContext));
        mEducationAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = "http://203.0.113.10:8081//app/html/infomation?resId=" + mEducationAdapter.getData().get(position).getId() + "&type=2&title=" + Uri.encode(mEducationAdapter.getData().get(position).getTitle());
            if (MyApplication.getInstance().getmUser() != null) {
                url += "&userId=" + MyApplication.getInstance().getmUser().getUserId();
            }
            ARouter.getInstance().build("/url/detail").withString("title", "教育资讯").withString("url", url).navigation();
        });
        // Runs the first load only after every adapter exists, because the response callback fills
        // all of them.
        getIndexData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Receives clicks from the four shortcut views, which the binding class wires up. The book
     * shortcut posts a tab change, and the others open routes.
     */
    @OnClick({R.id.tv_cat, R.id.tv_book, R.id.tv_voice, R.id.tv_video})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cat:
                ARouter.getInstance().build("/home/cate").navigation();
                break;
            case R.id.tv_book:
                // The book shortcut switches to the book tab (2) through the event bus; the other
                // shortcuts open routes.
                EventBus.getDefault().post(new TabChangeEvent(2));
                break;
            case R.id.tv_voice:
                ARouter.getInstance().build("/voice/list").navigation();
                break;
            case R.id.tv_video:
                ARouter.getInstance().build("/video/list").navigation();
                break;
        }
    }
}
