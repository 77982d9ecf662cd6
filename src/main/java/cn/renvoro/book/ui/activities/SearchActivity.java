/*
 * Lets the user search books by keyword and keeps a local keyword history in greenDAO. A keyword
 * can come from the keyboard search action, a tapped history row or a tapped hot-word tag, and
 * each of these resets mPage to 1 and calls search. The search request fills mList in place, and
 * mResultAdapter shows that same list; load-more raises mPage and searches again with the field's
 * text. Visibility toggles between the llNoSearch placeholder and rvResult. The history list is
 * read once during view setup, so keywords saved later appear the next time the screen opens.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IBaseSubscriber;
import cn.renvoro.book.http.response.CateBookResponse;
import cn.renvoro.book.model.ModelBook;
import cn.renvoro.book.third.greendao.GreenDaoManager;
import cn.renvoro.book.third.greendao.ModelHistory;
import cn.renvoro.book.third.greendao.ModelHistoryDao;
import cn.renvoro.book.utils.FastJsonUtil;
import cn.renvoro.book.utils.GlideUtil;
import cn.renvoro.book.utils.StringUtil;
import cn.renvoro.book.views.dialog.SureAndCancelDialog;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.xframe.utils.XKeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Registers this screen with ARouter under "/search/result" so other screens can open it by path.
 */
@Route(path = "/search/result")
public class SearchActivity extends BaseAppActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tag_layout)
    TagContainerLayout tagLayout;
    @BindView(R.id.iv_del)
    ImageView ivDel;

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_no_search)
    LinearLayout llNoSearch;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;

    /**
     * Shows the saved history keywords; its data is replaced in getHistory and emptied after a
     * confirmed delete.
     */
    private BaseQuickAdapter<ModelHistory, BaseViewHolder> mHistoryAdapter;
    private BaseQuickAdapter<ModelBook, BaseViewHolder> mResultAdapter;

    /**
     * The same list instance is handed to mResultAdapter, so search edits it in place and then
     * calls notifyDataSetChanged instead of handing over new data.
     */
    private List<ModelBook> mList;
    /**
     * 1-based page number sent as pageNum. It is reset to 1 for each new keyword and raised by one
     * for each load-more.
     */
    private int mPage = 1;
    private SureAndCancelDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();

        tvBack.setOnClickListener(v -> finish());
        tvCancel.setOnClickListener(v -> finish());
    }

    @Override
    public void initView() {
        // Handles only the keyboard's search action; returning false leaves the event unconsumed
        // for the default handling.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = StringUtil.getText(editSearch);
                // An empty keyword shows a prompt and stops here, so nothing is saved to history
                // and no request is sent.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索关键字");
                    return false;
                }

                try {
                    ModelHistoryDao modelHistoryDao = GreenDaoManager.getInstance().getmDaoSession().getModelHistoryDao();
                    // A row is inserted only when no row already holds this word, so this path
                    // never adds a duplicate. Any exception from the lookup or the insert is
                    // swallowed, so the search below still runs.
                    ModelHistory keywordBean = modelHistoryDao.queryBuilder().where(ModelHistoryDao.Properties.Word.eq(keyword)).unique();
                    if (keywordBean == null) {
                        modelHistoryDao.insertOrReplace(new ModelHistory(StringUtil.getText(editSearch)));
                    }
                } catch (Exception e) {
                }
                mPage = 1;
                search(keyword);
            }
            return false;
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field hides old results and brings back the placeholder. Typing
                // text never shows results again; only a successful search does that.
                if (TextUtils.isEmpty(StringUtil.getText(editSearch))) {
                    llNoSearch.setVisibility(View.VISIBLE);
                    rvResult.setVisibility(View.GONE);
                }
            }
        });
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // History and tag clicks call clearFocus, which lands here and closes the
                // keyboard.
                if (!hasFocus) { // 失去焦点
                    XKeyboardUtils.closeKeyboard(SearchActivity.this);
                }
            }
        });


        // 搜索历史关键字记录 recyclerView
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        // One divider is shared by the history list and the result list.
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_divider));
        rvSearch.addItemDecoration(divider);

        mHistoryAdapter = new BaseQuickAdapter<ModelHistory, BaseViewHolder>(R.layout.item_history_keyword) {
            @Override
            protected void convert(BaseViewHolder helper, ModelHistory item) {
                helper.setText(R.id.tv_keyword, item.getWord());
            }
        };
        rvSearch.setAdapter(mHistoryAdapter);
        // Searches first and then copies the word into the field. setText triggers
        // afterTextChanged, which acts only when the field is empty, so the results shown by the
        // search stay visible.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPage = 1;
            search(mHistoryAdapter.getData().get(position).getWord());

            // 关闭键盘 & 清除焦点
            XKeyboardUtils.closeKeyboard(this);
            editSearch.setText(mHistoryAdapter.getData().get(position).getWord());
            // Moves the cursor to the end of the copied word.
            editSearch.setSelection(StringUtil.getText(editSearch).length());
            editSearch.clearFocus();
        });

        // 搜索结果
        rvResult.setLayoutManager(new LinearLayoutManager(mContext));
        rvResult.addItemDecoration(divider);

        mResultAdapter = new BaseQuickAdapter<ModelBook, BaseViewHolder>(R.layout.item_search_result, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ModelBook item) {
                helper.setText(R.id.tv_title, item.getBookName())
                        .setText(R.id.tv_author, "作者：" + item.getAuthor())
                        .setText(R.id.tv_introduce, item.getDigest());
                ImageView imageView = helper.getView(R.id.iv_pic);
                // The no_data_book image is passed for both placeholder arguments of the cover
                // load.
                GlideUtil.loadImageView(mContext, item.getCoverImagePath(), imageView, R.mipmap.no_data_book, R.mipmap.no_data_book);
            }
        };
        rvResult.setAdapter(mResultAdapter);
        // Requests the next page with the text currently in the field. search appends the new page
        // because mPage is no longer 1.
        mResultAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            search(StringUtil.getText(editSearch));
        }, rvResult);
        mResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/book/detail")
                    .withString("bookId", "" + mResultAdapter.getData().get(position).getResBookId())
                    .navigation();
        });
        // The adapter shows this layout whenever mList is empty.
        mResultAdapter.setEmptyView(R.layout.list_no_data);

        // Initial state: the placeholder is shown and the results are hidden until a search
        // returns items.
        rvResult.setVisibility(View.GONE);
        llNoSearch.setVisibility(View.VISIBLE);


        tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Works like a history click. It also saves the tag as a keyword, reading the
                // field just after setText(text), so the saved word equals the tag.
                mPage = 1;
                search(text);
                editSearch.setText(text);
                editSearch.clearFocus();

                try {
                    ModelHistoryDao modelHistoryDao = GreenDaoManager.getInstance().getmDaoSession().getModelHistoryDao();
                    ModelHistory keywordBean = modelHistoryDao.queryBuilder().where(ModelHistoryDao.Properties.Word.eq(text)).unique();
                    if (keywordBean == null) {
                        modelHistoryDao.insertOrReplace(new ModelHistory(StringUtil.getText(editSearch)));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // Loads the server hot words into the tags, then fills the history list from the local
        // database.
        getSearchKeyword();
        getHistory();
    }

    /**
     * 获取历史数据
     */
    private void getHistory() {
        // Reads every history row in the DAO's default order. The delete icon is hidden when there
        // are no rows.
        ModelHistoryDao modelHistoryDao = GreenDaoManager.getInstance().getmDaoSession().getModelHistoryDao();
        List<ModelHistory> historyList = modelHistoryDao.queryBuilder().list();

        mHistoryAdapter.setNewData(historyList);
        if (mHistoryAdapter.getData() != null && mHistoryAdapter.getData().size() == 0) {
            ivDel.setVisibility(View.INVISIBLE);
        } else {
            ivDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取页面搜索关键字
     */
    private void getSearchKeyword() {
        addRequest("app/primary/list");
        BaseAPI.json(mContext, "app/primary/list", new IBaseSubscriber() {
            @Override
            public void onSuccess(String json) {
                // An empty body leaves the tags as they are. Otherwise the body is parsed as a
                // JSON array of strings and becomes the tag set.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                List<String> response = FastJsonUtil.toList(json, String.class);
                if (response != null) {
                    tagLayout.setTags(response);
                }
            }
        });
    }

    private void search(String bookName) {
        if (TextUtils.isEmpty(bookName)) {
            showToast("请输入搜索关键字");
        }

        // Asks for pages of 10 books; for example, mPage 3 asks for items 21 to 30.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("bookName", bookName);
        paramMap.put("pageNum", mPage);
        paramMap.put("pageSize", 10);

        addRequest("resourceBookInfo/queryResourceBookInfoByCategtory");
        BaseAPI.json(mContext, "resourceBookInfo/queryResourceBookInfoByCategtory", paramMap, new IBaseSubscriber() {
            @Override
            public void onSuccess(String json) {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                CateBookResponse response = FastJsonUtil.toObject(json, CateBookResponse.class);
                if (response != null) {
                    List<ModelBook> list = response.getList();
                    Log.e("SearchDebug", "response =" + JSON.toJSONString(list));
                    // Page 1 means a new keyword, so old results are cleared; later pages are
                    // appended after them.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() != 0) {
                        mList.addAll(list);
                    }
                    mResultAdapter.notifyDataSetChanged();

                    // A full page of exactly 10 may have more after it, so load-more stays on; a
                    // shorter page (say 7) or a null list turns it off. loadMoreComplete runs in
                    // both cases to end the loading footer.
                    if (list != null && list.size() == 10) {
                        mResultAdapter.loadMoreComplete();
                        mResultAdapter.setEnableLoadMore(true);
                    } else {
                        mResultAdapter.loadMoreComplete();
                        mResultAdapter.setEnableLoadMore(false);
                    }
                }
                // Visibility follows the whole accumulated mList, not just this page. This also
                // runs when parsing returned null.
                if (mList != null && mList.size() > 0) {
                    rvResult.setVisibility(View.VISIBLE);
                    llNoSearch.setVisibility(View.GONE);
                } else {
                    rvResult.setVisibility(View.GONE);
                    llNoSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(ResponseBody t) {
                super.onNext(t);
            }
        });
    }

    @OnClick({R.id.iv_del})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                showDelDialog();
                break;
        }
    }


    /**
     * Any dialog already showing is dismissed and replaced, so only one delete prompt is open at a
     * time.
     */
    private void showDelDialog() {
        // 取消确定提醒
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new SureAndCancelDialog(mContext);
        mDialog.setTitle("确定要删除历史记录吗？");
        mDialog.setSureListener(v -> {
            // On confirm: deletes every history row, empties the adapter, hides the delete icon
            // and closes the dialog.
            ModelHistoryDao modelHistoryDao = GreenDaoManager.getInstance().getmDaoSession().getModelHistoryDao();
            modelHistoryDao.deleteAll();
            mHistoryAdapter.setNewData(null);
            ivDel.setVisibility(View.INVISIBLE);
            mDialog.dismiss();
        });
        mDialog.setCancelListener(v -> mDialog.dismiss());
        mDialog.show();
    }
}
