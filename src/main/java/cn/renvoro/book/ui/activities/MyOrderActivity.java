/*
 * Lists the user's orders page by page, showing the order number, the amount to two decimals, the
 * item, the time, a resource-type label and the payment method. initView binds the adapter to the
 * shared mList and requests page 1. getData posts the page number, and the callback clears the
 * list (page 1) or appends to it, then enables load-more only when exactly ten rows arrive. The
 * refresh listener turns load-more back on and resets the page, and the load-more listener
 * advances it.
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
import cn.renvoro.book.http.callback.IHttpListCallBack;
import cn.renvoro.book.model.ModelOrder;
import cn.renvoro.book.utils.NumberUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/mine/order")
public class MyOrderActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Wraps mList; the rows change only by editing that list and then notifying.
     */
    private BaseQuickAdapter<ModelOrder, BaseViewHolder> mAdapter;
    /**
     * Page number sent to order/list; page 1 also means the success callback replaces the rows.
     */
    private int mPage = 1;
    private List<ModelOrder> mList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bookrack;
    }

    @Override
    protected void initTitle() {
        initTitleToolbar("我的订单");
    }

    @Override
    public void initData(Bundle bundle) {
        // Created before initView so the adapter receives this instance.
        mList = new ArrayList<>();
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration
                .VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_divider));
        rvList.addItemDecoration(itemDecoration);
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<ModelOrder, BaseViewHolder>(R.layout.item_list_order, mList) {
            @Override
            protected void convert(BaseViewHolder holder, ModelOrder item) {
                // The amount goes through NumberUtils.getDecimalsTwo; the other fields are shown
                // as returned, with a label in front.
                holder.setText(R.id.tv_no, "订单编号：" + item.getOut_trade_no())
                        .setText(R.id.tv_money, "￥" + NumberUtils.getDecimalsTwo(item.getPayment()))
                        .setText(R.id.tv_commodity, "商品：" + item.getBook_name())
                        .setText(R.id.tv_time, "订单时间：" + item.getCreate_time());
                // Resource types 1 to 4 map to book, audio, video and image; any other code,
                // including 0, shows the "other" label.
                switch (item.getRes_type()) {
                    case 1:
                        holder.setText(R.id.tv_type, "类型：图书");
                        break;
                    case 2:
                        holder.setText(R.id.tv_type, "类型：音频");
                        break;
                    case 3:
                        holder.setText(R.id.tv_type, "类型：视频");
                        break;
                    case 4:
                        holder.setText(R.id.tv_type, "类型：图片");
                        break;
                    default:
                        holder.setText(R.id.tv_type, "类型：其它");
                }
                // Any other value empties tv_payway, so a recycled row keeps no earlier text.
                switch (item.getPayment_method()) {
                    case 0:
                        holder.setText(R.id.tv_payway, "支付宝支付");
                        break;
                    case 1:
                        holder.setText(R.id.tv_payway, "微信支付");
                        break;
                    default:
                        holder.setText(R.id.tv_payway, "");
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A short page earlier turned load-more off, so it is switched back on before the list
            // starts again from page 1.
            mAdapter.setEnableLoadMore(true);
            mPage = 1;
            getData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getData();
        }, rvList);
        mAdapter.setEmptyView(R.layout.list_no_data);
        getData();

    }

    /**
     * No loading dialog here; the only progress shown is the refresh spinner, stopped in onNext.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        addRequest("order/list");
        BaseAPI.post(mContext, "order/list", map, new IHttpListCallBack<List<ModelOrder>>() {
            @Override
            public void onSuccess(List<ModelOrder> list) {
                // A null list changes nothing, so the rows and load-more state stay as they were.
                if (list != null) {
                    if (mPage == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() != 0)
                        mList.addAll(list);
                    // Rows are redrawn before the load-more state changes, so the footer updates
                    // against the new row count.
                    mAdapter.notifyDataSetChanged();
                    if (list != null && list.size() == 10) {
                        mAdapter.loadMoreComplete();
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        // Fewer than ten rows means the last page; passing true to loadMoreEnd
                        // hides the end-of-list footer.
                        mAdapter.loadMoreEnd(true);
                        mAdapter.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onNext(Object o, int code, String msg, List<ModelOrder> list) {
                super.onNext(o, code, msg, list);
                // Stops the refresh spinner after the base callback has handled the response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
