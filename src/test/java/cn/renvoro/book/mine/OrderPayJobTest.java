package cn.renvoro.book.mine;

import android.content.Intent;

import com.allen.library.SuperTextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.renvoro.book.R;
import cn.renvoro.book.event.PayEvent;
import cn.renvoro.book.ui.activities.OrderDetailActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * /order/buy with the served payment SDK: its PayTask.payV2 answers here with statuses of its own
 * and never with a paid one, so the order stays unpaid.
 */
public class OrderPayJobTest extends MineJobTestBase {

    private static OrderDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("image", "").putExtra("name", "山河岁月").putExtra("price", "6.00").putExtra("bookId", "1");
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** A tap; then the main looper runs, as ButterKnife takes no second click before that. */
    private static void tap(OrderDetailActivity order, int id) {
        click(order, id);
        shadowOf(getMainLooper()).idle();
    }

    private static int payIcon(OrderDetailActivity order, int row) {
        return shadowOf(((SuperTextView) order.findViewById(row)).getRightIconIV().getDrawable()).getCreatedFromResId();
    }

    /** The payV2 results the screen has handled (it logs each under "liyc"). */
    private static String payResults() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("liyc")) {
            all.append(item.msg);
        }
        return all.toString();
    }

    @Test
    public void alipayAnswersWithoutPaying() {
        signIn();
        OrderDetailActivity order = open();
        assertEquals("山河岁月", text(order, R.id.tv_name));
        assertEquals("￥6.00", text(order, R.id.tv_price));

        // Within 3 s of the device clock's start (Robolectric's starts at 0) the SDK takes the
        // request for a repeated one: 5000, which the screen lets pass without a word.
        int toasts = ShadowToast.shownToastCount();
        tap(order, R.id.sb_pay);
        waitFor(() -> payResults().contains("\"resultStatus\":\"5000\""));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Later, the SDK asks its gateway, which this host does not reach: 4000, 购买失败.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        tap(order, R.id.sb_pay);
        waitForToast("购买失败");
        assertTrue(payResults().contains("\"resultStatus\":\"4000\""));
        assertFalse(order.isFinishing());
        // each tap asked order/pay for an Alipay order of the book, and none is paid
        assertEquals(2, api("order/list?userId=1").split("\"payment_method\":0").length - 1);
    }

    @Test
    public void wechatRowWithoutWechatAndPayEvents() {
        signIn();
        OrderDetailActivity order = open();
        assertEquals(R.mipmap.pay_select, payIcon(order, R.id.stv_alipay));
        tap(order, R.id.stv_wxpay);
        assertEquals(R.mipmap.pay_normal, payIcon(order, R.id.stv_alipay));
        assertEquals(R.mipmap.pay_select, payIcon(order, R.id.stv_wxpay));
        tap(order, R.id.stv_alipay);
        assertEquals(R.mipmap.pay_select, payIcon(order, R.id.stv_alipay));
        assertEquals(R.mipmap.pay_normal, payIcon(order, R.id.stv_wxpay));
        tap(order, R.id.stv_wxpay);

        tap(order, R.id.sb_pay);
        waitForToast("手机上没有安装微信");
        assertTrue(api("order/list?userId=1").contains("\"payment_method\":1"));

        // results as the WeChat callback posts them
        EventBus.getDefault().post(new PayEvent(PayEvent.PAY_CANCEL));
        waitForToast("取消了购买");
        EventBus.getDefault().post(new PayEvent(PayEvent.PAY_FAIL));
        waitForToast("购买失败");
        assertFalse(order.isFinishing());
        EventBus.getDefault().post(new PayEvent(PayEvent.PAY_SUCCESS));
        waitForToast("购买成功");
        assertTrue(order.isFinishing());
    }
}
