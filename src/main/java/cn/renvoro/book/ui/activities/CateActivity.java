/*
 * Shows a two-level category browser. getCat posts one request, and on a non-empty answer it fills
 * mCats, marks the first entry selected, loads that entry's sub-categories into a two-column grid
 * and sets a total-count label. Tapping a top-level row moves the single selection to it and swaps
 * the grid's data and the label. Tapping a grid cell opens "/cate/book" with that sub-category.
 * mCats is changed in place and each change is followed by notifyDataSetChanged on the left list's
 * adapter.
 */
package cn.renvoro.book.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.renvoro.book.R;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.http.callback.IHttpResultCallBack;
import cn.renvoro.book.model.ModelCate;
import cn.renvoro.book.model.ModelReadCate;
import cn.renvoro.book.utils.GlideUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/cate")
public class CateActivity extends BaseActivity {
    @BindView(R.id.rv_cat)
    RecyclerView rvCat;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_second_cat)
    RecyclerView rvSecondCat;

    private BaseQuickAdapter<ModelCate, BaseViewHolder> mCatAdapter;
    private BaseQuickAdapter<ModelCate, BaseViewHolder> mSecCatAdapter;
    /**
     * Top-level categories shown by mCatAdapter. The list is created in initData and afterwards
     * only cleared and refilled, never replaced, so the adapter built over it keeps seeing the
     * same list.
     */
    private List<ModelCate> mCats;
    private int mPage = 1;

    @Override
    protected void initTitle() {//初始化标题
        initTitleToolbar("分类");
    }

    @Override
    public int getLayoutId() {//获取布局ID
        return R.layout.activity_cate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {//初始化数据
        mCats = new ArrayList<>();
    }

    @Override
    public void initView() {//初始化控件
        rvCat.setLayoutManager(new LinearLayoutManager(mContext));
        // Built on mCats, so initData must have created that list before this runs. Each row's
        // look follows its select flag. The selected row gets the app colour, the status icon and
        // bold text. Every other row is set back to text_3, a hidden icon and normal weight,
        // because a recycled row would otherwise keep the styling of its previous row.
        mCatAdapter = new BaseQuickAdapter<ModelCate, BaseViewHolder>(R.layout.item_cat_list,mCats){
            @Override
            protected void convert(BaseViewHolder helper, ModelCate item) {
                helper.setText(R.id.tv_name,item.getTypeName());
                if(item.isSelect()){
                    helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.app_color));
                    helper.setVisible(R.id.iv_status,true);
                    TextView tv_nameTV = helper.getView(R.id.tv_name);
                    tv_nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_3));
                    helper.setVisible(R.id.iv_status,false);
                    TextView tv_nameTV = helper.getView(R.id.tv_name);
                    tv_nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        };
        rvCat.setAdapter(mCatAdapter);
        // mSecCatAdapter is read when the tap happens, so it is set by then even though it is
        // assigned further down. Example: tapping position 2 clears every flag, sets only
        // mCats.get(2), rebinds all rows so the old highlight goes away, shows
        // mCats.get(2).getTypes() in the grid and sets the label to 共 plus its total count plus 部.
        mCatAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击后设置所有分类未选中，再设置点击的item为选中
            for(ModelCate cate : mCats){
                cate.setSelect(false);
            }
            mCats.get(position).setSelect(true);
            mCatAdapter.notifyDataSetChanged();
            mSecCatAdapter.setNewData(mCats.get(position).getTypes());
            tvTotal.setText("共" + mCats.get(position).getTotalCount() + "部");
        });
        //二级分类adapter
        rvSecondCat.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Created without data; its rows come only from setNewData calls in getCat and in the row
        // click listener.
        mSecCatAdapter = new BaseQuickAdapter<ModelCate, BaseViewHolder>(R.layout.item_cat_second_list) {
            @Override
            protected void convert(BaseViewHolder helper, ModelCate item) {
                helper.setText(R.id.tv_name, item.getTypeName())
                        .setText(R.id.tv_number, item.getCount() + "部");
                ImageView imageView = helper.getView(R.id.iv_pic);
                // The same fallback image resource is passed for both of the last two arguments.
                GlideUtil.loadImageView(mContext, item.getImg(), imageView, R.mipmap.no_data_book, R.mipmap.no_data_book);
            }
        };
        rvSecondCat.setAdapter(mSecCatAdapter);
        //点击二级分类item
        mSecCatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The target page receives the tapped sub-category under the key "cate".
            ARouter.getInstance().build("/cate/book")
                    .withParcelable("cate",mSecCatAdapter.getData().get(position))
                    .navigation();
        });
        // Called last because its success path touches both adapters, which must exist by then.
        getCat();
    }

    //获取分类列表
    private void getCat() {
        addRequest("resourceBookInfo/queryResourceBookCategorys");
        BaseAPI.post(mContext, "resourceBookInfo/queryResourceBookCategorys", new IHttpResultCallBack<ModelReadCate>() {
            @Override
            public void onSuccess(ModelReadCate modelReadCate) {
                // A null answer, a null list or an empty list leaves the screen as it was. The
                // empty check also keeps mCats.get(0) below from failing.
                if (modelReadCate != null && modelReadCate.getCategorys() != null
                        && modelReadCate.getCategorys().size() != 0) {
                    mCats.clear();
                    mCats.addAll(modelReadCate.getCategorys());
                    mCats.get(0).setSelect(true);//默认第一个选中
                    mCatAdapter.notifyDataSetChanged();
                    mSecCatAdapter.setNewData(mCats.get(0).getTypes());
                    tvTotal.setText("共" + mCats.get(0).getTotalCount() + "部");
                }
            }
        });
    }

}
