/*
 * Lets the user buy one book. Intent extras fill in the cover, name and price, the two payment
 * rows set mPayWay, and the pay button posts bookId and payType to order/pay. When mPayWay is 1,
 * the reply's weipay object becomes a WeChat PayReq; otherwise the reply's alipay string goes to
 * Alipay's PayTask on a worker thread, whose result returns through mHandler. onPayEvent turns
 * PayEvent results from the EventBus into toasts and closes the screen on success.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renvoro.book.R;
import cn.renvoro.book.event.PayEvent;
import cn.renvoro.book.http.BaseAPI;
import cn.renvoro.book.utils.GlideUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tamic.novate.callback.RxStringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/order/buy")
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.stv_alipay)
    SuperTextView stvAlipay;
    @BindView(R.id.stv_wxpay)
    SuperTextView stvWxpay;
    @BindView(R.id.sb_pay)
    SuperButton sbPay;
    private String mBookId;
    private String mImage, mName, mPrice;
    /**
     * 0 selects Alipay and is the default; 1 selects WeChat. The value is sent as payType and also
     * picks the branch that parses the reply.
     */
    private int mPayWay = 0;
    /**
     * Marks messages coming from the Alipay worker thread; the handler ignores messages with any
     * other what value.
     */
    public static final int SDK_PAY_FLAG = 257;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may show
     * toasts and call finish.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                try {
                    // If the map has no resultStatus, switching on null throws a
                    // NullPointerException, which the catch below prints and swallows. Statuses
                    // other than the three listed show nothing.
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    Log.e("liyc", JSON.toJSONString(map));
                    String resultStatus = map.get("resultStatus");
                    switch (resultStatus) {
                        // 判断resultStatus 为9000则代表支付成功
                        case "9000":
                            showToast("购买成功");
                            // Alipay success is also posted as PayEvent 0 so that every PayEvent
                            // subscriber is told about it.
                            EventBus.getDefault().post(new PayEvent(0));
                            finish();
                            break;
                        case "4000":
                            showToast("购买失败");
                            break;
                        case "6001":
                            showToast("取消了购买");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means PayEvent posts can reach onPayEvent before any payment starts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        initTitleToolbar("订单");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra is null; for the price, that makes the label read "￥null".
        mImage = getIntent().getStringExtra("image");
        mName = getIntent().getStringExtra("name");
        mPrice = getIntent().getStringExtra("price");
        mBookId = getIntent().getStringExtra("bookId");
    }

    @Override
    public void initView() {
        GlideUtil.loadImageView(mContext, mImage, ivPic, R.mipmap.no_data_book, R.mipmap.no_data_book);
        tvName.setText(mName);
        tvPrice.setText("￥" + mPrice);
    }

    /**
     * Choosing a row only sets mPayWay and swaps the two check icons. Payment starts only from the
     * pay button.
     */
    @OnClick({R.id.stv_alipay, R.id.stv_wxpay, R.id.sb_pay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_alipay:
                mPayWay = 0;
                stvAlipay.setRightIcon(R.mipmap.pay_select);
                stvWxpay.setRightIcon(R.mipmap.pay_normal);
                break;
            case R.id.stv_wxpay:
                mPayWay = 1;
                stvAlipay.setRightIcon(R.mipmap.pay_normal);
                stvWxpay.setRightIcon(R.mipmap.pay_select);
                break;
            case R.id.sb_pay:
                pay();
                break;
        }
    }

    /**
     * Result 0 shows success and closes the screen, -1 means cancelled and -2 means failed. Any
     * other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        switch (event.getResult()) {
            case 0:
                showToast("购买成功");
                finish();
                break;
            case -1:
                showToast("取消了购买");
                break;
            case -2:
                showToast("购买失败");
                break;
        }
    }

    private void pay() {
        Map<String, Object> param = new HashMap<>();
        param.put("bookId", mBookId);
        param.put("payType", mPayWay);
        addRequest("order/pay");
        // The callback reads mPayWay when the reply arrives, not when pay was pressed.
        BaseAPI.post(mContext, "order/pay", param, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {

                try {
                    // A missing data, weipay or field key throws JSONException, which is only
                    // printed, so the user sees no message.
                    JSONObject result = new JSONObject(response);
                    JSONObject data = result.getJSONObject("data");
                    if (mPayWay == 1) {
                        JSONObject weipay = data.getJSONObject("weipay");
                        // No app id is passed here; the request carries the appid from the server.
                        // The installed check runs before any request is built.
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                        if (api.isWXAppInstalled()) {
                            // The seven PayReq fields are copied from the weipay object's keys of
                            // the same meaning.
                            PayReq request = new PayReq();
                            request.appId = weipay.getString("appid");
                            request.partnerId = weipay.getString("partnerid");
                            request.prepayId = weipay.getString("prepayid");
                            request.nonceStr = weipay.getString("noncestr");
                            request.timeStamp = weipay.getString("timestamp");
                            request.packageValue = weipay.getString("package");
                            request.sign = weipay.getString("sign");
                            api.sendReq(request);
                            Log.e("liyc", "checkArgs=" + request.checkArgs());
                        } else {
                            showToast("手机上没有安装微信");
                        }
                    } else {
                        // getString throws when the alipay key is absent, so this emptiness check
                        // only covers a key that is present but empty.
                        if (!TextUtils.isEmpty(data.getString("alipay"))) {
                            aliPay(data.getString("alipay"));
                        } else {
                            showToast("支付宝支付参数为空");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {

            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map is
     * sent to mHandler tagged SDK_PAY_FLAG and handled on the main thread.
     */
    private void aliPay(String info) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderDetailActivity.this);
            Map<String, String> result = alipay.payV2(info, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
