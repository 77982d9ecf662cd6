/*
 * Checks the two category screens. CateActivity shows the top categories with a selection mark
 * next to sub-categories with book counts and a total. Opening a sub-category lists its books page
 * by page, with a detail link and a search button. CateBookActivity shows one tab per top
 * category, and each page is a CateFragment with sub-category tabs and a book list. The helpers
 * turn the visible rows into one string, so a whole screen state is compared at once.
 */
package cn.renvoro.book.browse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.ui.activities.BookByActivity;
import cn.renvoro.book.ui.activities.BookDetailActivity;
import cn.renvoro.book.ui.activities.CateActivity;
import cn.renvoro.book.ui.activities.CateBookActivity;
import cn.renvoro.book.ui.activities.SearchActivity;
import cn.renvoro.book.ui.fragments.CateFragment;

import static org.junit.Assert.assertEquals;

public class CateJobTest extends JobTestBase {

    /** Names, counts and selection marks of the two lists, e.g. "*文学|小说 14部,散文 3部,诗歌 2部|共19部". */
    private static String shown(CateActivity cate) {
        RecyclerView cats = cate.findViewById(R.id.rv_cat);
        RecyclerView subs = cate.findViewById(R.id.rv_second_cat);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows(cats); i++) {
            View row = row(cats, i);
            // A row gets * when its selection mark is visible. Entries are joined by commas and
            // each list ends with |, so two top and three sub-categories give *文学,社科|小说 14部,散文
            // 3部,诗歌 2部| before the total.
            s.append(row.findViewById(R.id.iv_status).getVisibility() == View.VISIBLE ? "*" : "").append(text(row, R.id.tv_name)).append(i + 1 < rows(cats) ? "," : "|");
        }
        for (int i = 0; i < rows(subs); i++) {
            s.append(text(row(subs, i), R.id.tv_name)).append(' ').append(text(row(subs, i), R.id.tv_number)).append(i + 1 < rows(subs) ? "," : "|");
        }
        return s.append(text(cate, R.id.tv_total)).toString();
    }

    @Test
    public void categoriesOpenTheBooksOfASubCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CateActivity.class);
        CateActivity cate = Robolectric.buildActivity(CateActivity.class, intent).setup().get();
        assertEquals("分类", text(cate, R.id.toolbar_title));
        // The lists fill later, so the string is read only once both top rows exist.
        waitFor(() -> rows(cate.findViewById(R.id.rv_cat)) == 2);
        assertEquals("*文学,社科|小说 14部,散文 3部,诗歌 2部|共19部", shown(cate));
        // Selecting 社科 moves the mark and replaces the sub-categories and the total with its own.
        row(cate.findViewById(R.id.rv_cat), 1).performClick();
        assertEquals("文学,*社科|历史 3部,政治 2部,经济 3部|共8部", shown(cate));
        // Back on 文学, its first sub-category 小说 opens a book list titled with that name.
        row(cate.findViewById(R.id.rv_cat), 0).performClick();
        row(cate.findViewById(R.id.rv_second_cat), 0).performClick();

        BookByActivity books = Robolectric.buildActivity(BookByActivity.class, opened(BookByActivity.class)).setup().get();
        assertEquals("小说", text(books, R.id.toolbar_title));
        RecyclerView list = books.findViewById(R.id.rv_list);
        waitFor(() -> rows(list) >= 10);
        // 14 books: a page of 10, then the other 4 once the list reaches its end
        scrollToEnd(list);
        waitForRows(list, 14);
        // Row 12 is the thirteenth book and must open id 13.
        row(list, 12).performClick();
        assertEquals("13", opened(BookDetailActivity.class).getStringExtra("bookId"));
        click(books, R.id.toolbar_right);
        opened(SearchActivity.class);
    }

    /** The sub-category tab titles of the CateFragment page of a top category; its first list holds that many books. */
    private static String page(CateBookActivity screen, int position, int books) {
        // The screen's fragment at this position must be a CateFragment. Each tab title is
        // followed by a comma, as in 小说,散文,诗歌,.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(position);
        assertEquals(CateFragment.class, page.getClass());
        TabLayout tabs = page.getView().findViewById(R.id.tab_cate);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            s.append(tabs.getTabAt(i).getText()).append(',');
        }
        RecyclerView first = page.getView().findViewById(R.id.rv_list);
        // The first page shows at most 10 rows. With 3 books it waits for 3, and with 14 it waits
        // for 10, after which the scroll to the end loads the other 4.
        waitFor(() -> rows(first) >= Math.min(books, 10));
        scrollToEnd(first);
        waitForRows(first, books);
        return s.toString();
    }

    @Test
    public void bookCategoriesScreenShowsTopAndSubCategoryTabs() {
        CateBookActivity screen = Robolectric.buildActivity(CateBookActivity.class).setup().get();
        assertEquals("图书", text(screen, R.id.toolbar_title));
        TabLayout top = screen.findViewById(R.id.tab_cate);
        // Tabs appear once the categories load, so both must exist before they are read.
        waitFor(() -> top.getTabCount() == 2);
        assertEquals("文学", top.getTabAt(0).getText());
        assertEquals("社科", top.getTabAt(1).getText());
        assertEquals("小说,散文,诗歌,", page(screen, 0, 14));
        top.getTabAt(1).select();
        waitFor(() -> ((ViewPager) screen.findViewById(R.id.vp_cate)).getCurrentItem() == 1);
        // 历史, the first sub-category of 社科, holds 3 books, matching 历史 3部 on the other screen.
        assertEquals("历史,政治,经济,", page(screen, 1, 3));
        click(screen, R.id.toolbar_right);
        opened(SearchActivity.class);
    }
}
