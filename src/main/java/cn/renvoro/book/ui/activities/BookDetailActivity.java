/*
 * Shows the details of one book, fetched from the server by the "bookId" extra, and lets the user
 * add it to their shelf or read it in the KooReader reader. Reading goes through the
 * storage-permission dispatcher to acceptSDPermission. If a file with this book's encrypted name
 * is already in the download directory, it is opened; otherwise it is downloaded first and then
 * opened, and each opening posts a read record. isAddBookrack is set from the detail response and
 * after a successful add, and it decides whether the add button prompts or only shows a toast.
 * From onCreate to onDestroy the activity listens on EventBus and refetches the details when a
 * PayEvent with result 0 arrives.
 */
package cn.renvoro.book.ui.activities;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.PayEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.NoData;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.http.callback.IHttpResultCallBack;
import cn.renvoro.book.http.response.ModelBookDetailResponse;
import cn.renvoro.book.model.ModelBook;
import cn.renvoro.book.model.ModelBookDetailIfo;
import cn.renvoro.book.utils.DownloadUtil;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.FileUtil;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.views.ExpandableTextView;
import cn.renvoro.book.views.dialog.SureAndCancelDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.koolearn.android.kooreader.KooReader;
import com.koolearn.android.kooreader.libraryService.BookCollectionShadow;
import com.koolearn.kooreader.book.Book;
import com.youth.xframe.utils.XDensityUtils;
import com.youth.xframe.utils.XEncryptUtils;
import com.youth.xframe.widget.XLoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Reached through ARouter at "/book/detail". The caller must pass the "bookId" string extra, as
 * the recommended-books list does when it opens another copy of this screen.
 */
@Route(path = "/book/detail")
@RuntimePermissions
public class BookDetailActivity extends BaseAppActivity {
    @BindView(R.id.cl_title)
    ConstraintLayout ivHeader;
    @BindView(R.id.toolbar_back)
    TextView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    @BindView(R.id.tv_introduce)
    ExpandableTextView tvIntroduce;
    @BindView(R.id.sb_add)
    SuperButton sbAdd;
    @BindView(R.id.sb_read)
    SuperButton sbRead;
    private BaseQuickAdapter<ModelBook, BaseViewHolder> mAdapter;
    private ModelBookDetailResponse mBook;
    private XLoadingDialog mDownloadDialog;
    /**
     * Static and overwritten in initData by each new detail screen, so with several of these
     * screens stacked it holds the id of the one created last.
     */
    public static String mOwnBookId;
    /**
     * True when the server reports the book on the shelf or after addBook succeeds. onClick reads
     * it to choose between a toast and the confirmation dialog.
     */
    private boolean isAddBookrack;
    /**
     * Bound to the reader's library service before each file lookup and unbound in onDestroy.
     */
    private final BookCollectionShadow myCollection = new BookCollectionShadow();
    private String mBookId;//图书资源id
    /**
     * Only one confirmation dialog is kept; showEnsureDialog dismisses an open one before making a
     * new one, and onDestroy closes any that is still showing.
     */
    SureAndCancelDialog mDialog;
    private boolean isBuy = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onPayEvent only receives events while
        // the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // The translucent status bar set above lets content draw beneath it, so the header is 50dp
        // plus the status bar height. For example, at density 3 with a 72px status bar that is 150
        // + 72 = 222px.
        ivHeader.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, XDensityUtils.dp2px(50) + XDensityUtils.getStatusBarHeight()));
        toolbarTitle.setText("详情");
        mBookId = getIntent().getStringExtra("bookId");
        mOwnBookId = mBookId;

    }

    @Override
    public void initView() {
        // The recommended books scroll horizontally.
        rvBook.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvBook.setAdapter(mAdapter = new BaseQuickAdapter<ModelBook, BaseViewHolder>(R.layout.item_list_book) {
            @Override
            protected void convert(BaseViewHolder helper, ModelBook item) {
                helper.setText(R.id.tv_name, item.getBookName());
                GlideUtil.loadImageView(mContext, item.getCoverImagePath(), helper.getView(R.id.iv_pic), R.mipmap.no_data_book, R.mipmap.no_data_book);
                ConstraintLayout clRoot = helper.getView(R.id.cl_root);
                // Each item is a quarter of the screen width, so about four covers fit at once; on
                // a 1080px-wide screen each is 270px.
                clRoot.setLayoutParams(new ConstraintLayout.LayoutParams(XDensityUtils.getScreenWidth() / 4, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            }
        });
        // The id is turned into a string with "" + because the route reads a string extra. A tap
        // opens a new detail screen on top of this one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/book/detail").withString("bookId", "" + mAdapter.getData().get(position).getId()).navigation());
        // Fetched only after the adapter exists, because the success callback fills mAdapter.
        getData();
    }

    //获取图书详情
    private void getData() {
        //图书资源id
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", mBookId);
        // Logged-out users send only bookId.
        if (MyApplication.getInstance().getmUser() != null) {
            params.put("userId", MyApplication.getInstance().getmUser().getUserId());
        }
        addRequest("resourceBookInfo/queryResourceBookInfoById");
        BaseAPI.json(mContext, "resourceBookInfo/queryResourceBookInfoById", params, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                ModelBookDetailIfo bookDetailIfo = FastJsonUtil.toObject(result, ModelBookDetailIfo.class);
                ModelBookDetailResponse book = bookDetailIfo.getBookDetail();
                // When the response has no detail, the text views keep what they showed before,
                // but the recommendation list below is still replaced.
                if (book != null) {
                    mBook = book;
                    tvName.setText(mBook.getBookName());
                    tvAuthor.setText("作者：" + book.getAuthor());
                    tvSource.setText("来源：" + book.getPublisherComName());
                    tvType.setText("类型：暂无");
                    tvWord.setText("字数：" + book.getWordsCount() + "千字");

                    // A null or empty digest hides the introduction entirely.
                    if (TextUtils.isEmpty(book.getDigest())) tvIntroduce.setVisibility(View.GONE);
                    else {
                        tvIntroduce.setVisibility(View.VISIBLE);

                        Display display = getWindowManager().getDefaultDisplay();
                        int paddingH = XDensityUtils.sp2px(20);
                        // The available width is the display width minus 20sp in pixels; at scale
                        // 3 on a 1080px display that is 1080 - 60 = 1020px.
                        int width = display.getWidth() - paddingH;

                        tvIntroduce.initWidth(width);
                        // Collapsed to five lines, with expand and collapse suffixes in the accent
                        // colour.
                        tvIntroduce.setMaxLines(5);
                        tvIntroduce.setHasAnimation(true);
                        tvIntroduce.setCloseInNewLine(false);
                        tvIntroduce.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
                        tvIntroduce.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
                        tvIntroduce.setOriginalText(book.getDigest());
                    }
                    // Only the value 1 counts as "on the shelf"; any other value clears the flag,
                    // so a refetch can also switch the button back.
                    if (book.getAddBookShelf() == 1) {
                        isAddBookrack = true;
                        sbAdd.setText("已加书架");
                    } else {
                        isAddBookrack = false;
                        sbAdd.setText("加入书架");
                    }
                    GlideUtil.loadImageView(mContext, book.getCoverImagePath(), ivPic, R.mipmap.no_data_book, R.mipmap.no_data_book);
                }
                // Replaces, not appends to, the recommendation list on every fetch.
                mAdapter.setNewData(bookDetailIfo.getRecommandedBooks());
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.sb_add, R.id.sb_read})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.sb_add:
                // Logged-out users are sent to the login screen; the shelf flag matters only once
                // logged in.
                if (MyApplication.getInstance().isLogin()) {
                    if (isAddBookrack) {
                        showToast("该书已在书架中！");
                    } else {
                        showEnsureDialog();
                    }

                } else
                    ARouter.getInstance().build("/user/login").navigation();
                break;
            case R.id.sb_read:
                // The dispatcher calls acceptSDPermission at once if storage permissions are held,
                // otherwise after they are granted.
                BookDetailActivityPermissionsDispatcher.acceptSDPermissionWithPermissionCheck(this);
                break;
            default:
                break;
        }
    }

    //获取文件名，通过bookId加密后+".epub"
    private String getFileName() {
        // The name depends only on the book id, so acceptSDPermission can rebuild it to find an
        // earlier download. If encryption throws, the plain id is used instead.
        String encodeBookId = mBookId;
        try {
            encodeBookId = XEncryptUtils.encryptAES(mBookId, "book");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeBookId + ".epub";
    }

    //下载图书资源
    private void downLoadBook() {
        // A new dialog per download, made non-cancelable so it stays up until the download
        // succeeds or fails.
        mDownloadDialog = new XLoadingDialog(mContext);
        mDownloadDialog.setCanceled(false);
        mDownloadDialog.setMessage("正在下载……");
        mDownloadDialog.show();
        // The file is saved in the download directory under getFileName(), the same place
        // acceptSDPermission checks before downloading.
        DownloadUtil.getInstance().download("http://203.0.113.10:8081/api/resourceBookInfo/download/" + mBookId,
                FileUtil.getDiskDownloadFileDir(mContext), getFileName(),
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        mDownloadDialog.dismiss();
                        // The library service must be bound before getBookByFile, so the lookup
                        // runs in the Runnable passed to bindToService.
                        myCollection.bindToService(mContext, new Runnable() {
                            @Override
                            public void run() {
                                final Book book = myCollection.getBookByFile(path);
                                if (book != null) {
                                    openBook(book);
                                } else {
                                    showToast("图书资源文件加载失败,请重试");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // progress is shown as a whole-number percentage while the dialog stays
                        // open.
                        mDownloadDialog.setMessage("正在下载 " + progress + " %");
                    }

                    @Override
                    public void onDownloadFailed() {
                        // On failure only the dialog is closed; nothing is shown and nothing is
                        // retried.
                        mDownloadDialog.dismiss();
                    }
                });
    }

    //阅读图书
    private void readBook() {
        // Records a read of this book on the server; the empty success callback means the result
        // does not change the screen.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("bookId", mBookId);
        BaseAPI.post(mContext, "read/add", mMap, new IHttpResultCallBack<NoData>() {
            @Override
            public void onSuccess(NoData result) {
            }
        });
    }

    //确认对话框
    private void showEnsureDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new SureAndCancelDialog(mContext);
        mDialog.setTitle("确定要将本书加入书架吗？");
        // Confirming closes the dialog first and then sends the shelf request.
        mDialog.setSureListener(v -> {
            mDialog.dismiss();
            addBook();
        });
        mDialog.setCancelListener(v -> mDialog.dismiss());
        mDialog.show();
    }

    /**
     * 添加当前图书到书架
     */
    private void addBook() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("bookId", mBookId);
        // onClick only reaches this after isLogin() succeeds, so a logged-in user is expected
        // here.
        mMap.put("userId", MyApplication.getInstance().getmUser().getUserId());
        addRequest("resourceBookInfo/addShelf");
        BaseAPI.json(mContext, "resourceBookInfo/addShelf", mMap, new IBaseSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The flag and label change only on success, so after a failed request the button
                // prompts again.
                showToast("添加成功");
                sbAdd.setText("已加书架");
                isAddBookrack = true;
            }
        });
    }

    private void openBook(final Book book) {
        // The read record and fade transition follow the reader launch; overridePendingTransition
        // applies to the activity just started.
        KooReader.openBookActivity(this, book, true, null);
        readBook();
        overridePendingTransition(R.anim.tran_fade_in, R.anim.tran_fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the service binding made by bindToService.
        myCollection.unbind();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void acceptSDPermission() {
        // Same directory and name that downLoadBook writes to, so an existing file means an
        // earlier download.
        String path = FileUtil.getDiskDownloadFileDir(mContext) + "/" + getFileName();
        File f = new File(path);
        Log.d("devlog", "path = " + path);
        if (f.exists()) {
            myCollection.bindToService(mContext, new Runnable() {
                @Override
                public void run() {
                    final Book book = myCollection.getBookByFile(path);
                    if (book != null) {
                        openBook(book);
                    } else {
                        showToast("图书资源文件加载失败,请重试");
                    }
                }
            });
        } else {
            downLoadBook();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Only result 0 triggers a refetch, which refreshes the details and shelf status.
        if (event.getResult() == 0) {
            Log.e(mTag, "书籍详情的购买事件");
            getData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can match its request code and run the granted or denied
        // handler.
        BookDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void deniedSDPermission() {
        // Denial only shows a toast; the read action is dropped.
        showToast("存储权限不允许");
    }
}
