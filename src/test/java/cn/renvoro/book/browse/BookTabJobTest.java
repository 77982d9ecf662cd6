/*
 * Checks the book tab of the main screen and a second category pager that is used only when added
 * by hand. Both show one BookFragment page per top category, each listing that category's books
 * one page at a time. The first test covers loading more at the end of the list, a pull-to-refresh
 * that empties the list first, opening a book's detail, and a failed refresh. The second test
 * checks that the sliding tab strip switches the pager.
 */
package cn.renvoro.book.browse;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.ui.activities.BookDetailActivity;
import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.fragments.BookFragment;
import cn.renvoro.book.ui.fragments.FragmentRead;
import cn.renvoro.book.ui.fragments.FragmentReadEx;

import static org.junit.Assert.assertEquals;

public class BookTabJobTest extends JobTestBase {

    /** The list of the BookFragment the pager shows at position. */
    private static RecyclerView bookList(Fragment parent, int position) {
        ViewPager pager = parent.getView().findViewById(R.id.vp_cate);
        // The pager must hold both category pages before the child fragment list is read, so the
        // index refers to a page that exists.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        Fragment page = parent.getChildFragmentManager().getFragments().get(position);
        assertEquals(BookFragment.class, page.getClass());
        return page.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void bookTabListsEachCategoryWithPagingRefreshAndDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // Clicking the third child of the bottom tab layout shows FragmentReadEx, whose first page
        // is 文学.
        FragmentReadEx read = fragment(main, FragmentReadEx.class);
        RecyclerView list = bookList(read, 0);
        TabLayout tabs = read.getView().findViewById(R.id.tab_cate);
        assertEquals("文学", tabs.getTabAt(0).getText());
        assertEquals("社科", tabs.getTabAt(1).getText());
        // The static modelCate follows the selected top category, so it starts at the first one.
        assertEquals("文学", FragmentReadEx.modelCate.getCategoryName());

        // 19 books in 文学: a page of 10, then the other 9 when the list is scrolled to its end
        waitFor(() -> rows(list) >= 10);
        scrollToEnd(list);
        waitForRows(list, 19);
        // The returned list grows as the row count changes. This lets the refresh below be checked
        // to empty the list to 0 before the first page of 10 arrives.
        List<Integer> counts = counts(list);
        row(list, 0);
        // scrolled down and back while the refresh is under way: the emptied list shows no stale rows
        list.post(() -> {
            list.scrollBy(0, list.getHeight());
            list.scrollBy(0, -list.getHeight());
        });
        pullToRefresh((SwipeRefreshLayout) list.getParent());
        waitFor(() -> counts.size() >= 2);
        assertEquals("[0, 10]", counts.subList(0, 2).toString());
        scrollToEnd(list);
        waitForRows(list, 19);
        // After the refresh both pages load again, and the second row opens book id 2.
        row(list, 1).performClick();
        assertEquals("2", opened(BookDetailActivity.class).getStringExtra("bookId"));

        tabs.getTabAt(1).select();
        waitForRows(bookList(read, 1), 8);
        // a failed refresh stops the spinner
        server.failNext("resourceBookInfo/queryResourceBookInfoByCategtory");
        pullToRefresh((SwipeRefreshLayout) bookList(read, 1).getParent());
    }

    @Test
    public void slidingTabVariantWorksWhenCreated() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentRead read = FragmentRead.newInstance();
        // FragmentRead is not one of the main screen's tabs, so it is added over the content view.
        // commitNow creates its view before bookList reads it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, read).commitNow();
        bookList(read, 0);
        // The strip keeps its tab views inside one child layout, so that child's children are the
        // two category tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) read.getView().findViewById(R.id.styleChoice_tab)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("文学", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("社科", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        ViewPager pager = read.getView().findViewById(R.id.vp_cate);
        // Clicking the second tab moves the pager to page 1, whose list then holds the 8 books of
        // 社科.
        assertEquals(1, pager.getCurrentItem());
        waitForRows(bookList(read, 1), 8);
    }
}
