package cn.renvoro.book.mine;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.renvoro.book.R;
import cn.renvoro.book.event.TabChangeEvent;
import cn.renvoro.book.ui.activities.BookDetailActivity;
import cn.renvoro.book.ui.activities.MyBookrackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookrackJobTest extends MineJobTestBase {

    private int tab = -1;

    @Subscribe
    public void onTab(TabChangeEvent event) {
        tab = event.getmTabPosition();
    }

    @Test
    public void shelfPagesOpensRemovesRefreshesAndLeadsToBookCity() {
        signIn();
        // added last, shown first: book 11 heads the list
        for (int id = 1; id <= 11; id++) {
            api("resourceBookInfo/addShelf?userId=1&bookId=" + id);
        }
        MyBookrackActivity shelf = Robolectric.buildActivity(MyBookrackActivity.class).setup().get();
        assertEquals("我的书架", text(shelf.findViewById(R.id.cl_title), R.id.toolbar_title));
        // 10, then, once the grid's end is reached, the short second page of 1 and the book-city cell
        waitFor(() -> rows(shelf) >= 10);
        scrollToEnd(shelf);
        waitForRows(shelf, 12);
        assertEquals("归途", text(row(shelf, 0), R.id.tv_name));
        assertEquals("山河岁月", text(row(shelf, 10), R.id.tv_name));
        assertEquals("", text(row(shelf, 11), R.id.tv_name));
        assertEquals(R.mipmap.mine_book_city, shadowOf(((ImageView) row(shelf, 11).findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId());

        row(shelf, 1).performClick();
        assertEquals("10", opened(BookDetailActivity.class).getStringExtra("bookId"));

        // long press asks; confirming removes the book here and on the server
        row(shelf, 0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要移除此本书吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.tv_ensure).performClick();
        waitForToast("移除成功");
        assertEquals(11, rows(shelf));
        assertEquals("江南烟雨", text(row(shelf, 0), R.id.tv_name));
        assertTrue(api("app/queryMyBookShelfConunt?userId=1").contains("\"bookSize\":10"));
        // the book-city cell has no remove
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(shelf, 10).performLongClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // a book added elsewhere shows after pull-to-refresh
        api("resourceBookInfo/addShelf?userId=1&bookId=20");
        pullToRefresh(shelf);
        waitFor(() -> "古城往事".equals(text(row(shelf, 0), R.id.tv_name)));

        // the book-city cell switches to the book tab and closes the shelf
        EventBus.getDefault().register(this);
        waitForRows(shelf, 12);
        row(shelf, 11).performClick();
        waitFor(() -> tab == 2);
        assertTrue(shelf.isFinishing());
    }
}
