/*
 * Fills a signed-in user's reading history and orders through the API, then opens MyReadActivity
 * and MyOrderActivity. It checks paging by 10, the row fields, newest-first order and
 * pull-to-refresh. The reading test also holds a row down with hand-made touch events to reach the
 * delete dialog, then checks that the removal reached the server.
 */
package cn.renvoro.book.mine;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.renvoro.book.R;
import cn.renvoro.book.ui.activities.BookDetailActivity;
import cn.renvoro.book.ui.activities.MyOrderActivity;
import cn.renvoro.book.ui.activities.MyReadActivity;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadAndOrderJobTest extends MineJobTestBase {

    @Test
    public void readingHistoryPagesRemovesAndOpens() {
        signIn();
        // reading books 1..11 records them (read/add, as the reader sends it); the last read comes first
        for (int id = 1; id <= 11; id++) {
            api("read/add?userId=1&bookId=" + id);
        }
        MyReadActivity read = Robolectric.buildActivity(MyReadActivity.class).setup().get();
        assertEquals("我已阅读", text(read.findViewById(R.id.toolbar), R.id.toolbar_title));
        waitFor(() -> rows(read) >= 10);
        View first = row(read, 0);
        // Book 11 was added last, so it heads the list; 11 records give 10 rows, and then 1 more
        // after the scroll.
        assertEquals("归途", text(first, R.id.tv_title));
        assertEquals("作者：王芳", text(first, R.id.tv_author));
        scrollToEnd(read);
        waitForRows(read, 11);
        assertEquals("山河岁月", text(row(read, 10), R.id.tv_title));

        row(read, 2).performClick();
        // Rows run 11, 10, 9, so row 2 opens book 9.
        assertEquals("9", opened(BookDetailActivity.class).getStringExtra("bookId"));

        // held down past the long-press time and let go: the delete dialog, and no book opens
        View held = row(read, 0);
        // A DOWN event comes first, then the main looper runs past the long-press timeout so the
        // long press fires, then an UP event at the same point. The long press takes the gesture,
        // so no click follows and no book opens.
        long t = SystemClock.uptimeMillis();
        held.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        held.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此条阅读记录吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.tv_ensure).performClick();
        waitForToast("移除成功");
        assertEquals(10, rows(read));
        assertEquals("江南烟雨", text(row(read, 0), R.id.tv_title));
        // A page size of 20 covers all ten records left, so the removed book is absent from the
        // server's whole list.
        assertFalse(api("read/list?userId=1&pageSize=20").contains("归途"));

        api("read/add?userId=1&bookId=20");
        pullToRefresh(read);
        waitFor(() -> "古城往事".equals(text(row(read, 0), R.id.tv_title)));
    }

    @Test
    public void ordersShowNumberAmountTypeAndPayWayPagedAndRefreshed() {
        signIn();
        // orders for books 1..11, Alipay (0) and WeChat (1) by turns; the newest comes first
        for (int id = 1; id <= 11; id++) {
            // payType is id % 2, so odd books are paid by WeChat (1) and even books by Alipay (0).
            // Book 11 in row 0 therefore shows 微信支付, and book 10 in row 1 shows 支付宝支付.
            api("order/pay?userId=1&bookId=" + id + "&payType=" + (id % 2));
        }
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("我的订单", text(orders.findViewById(R.id.toolbar), R.id.toolbar_title));
        waitFor(() -> rows(orders) >= 10);
        View first = row(orders, 0);
        assertTrue(text(first, R.id.tv_no).matches("订单编号：\\d{14,}"));
        assertEquals("￥16.00", text(first, R.id.tv_money));
        assertEquals("商品：归途", text(first, R.id.tv_commodity));
        assertEquals("类型：图书", text(first, R.id.tv_type));
        assertEquals("微信支付", text(first, R.id.tv_payway));
        assertTrue(text(first, R.id.tv_time).startsWith("订单时间：20"));
        assertEquals("￥15.00", text(row(orders, 1), R.id.tv_money));
        assertEquals("支付宝支付", text(row(orders, 1), R.id.tv_payway));
        scrollToEnd(orders);
        waitForRows(orders, 11);
        assertEquals("商品：山河岁月", text(row(orders, 10), R.id.tv_commodity));

        api("order/pay?userId=1&bookId=20&payType=0");
        pullToRefresh(orders);
        waitFor(() -> "商品：古城往事".equals(text(row(orders, 0), R.id.tv_commodity)));
        // After the refresh, the new order for book 20 is on top, with that book's own price.
        assertEquals("￥5.00", text(row(orders, 0), R.id.tv_money));
    }
}
