/*
 * Drives SearchActivity end to end. Tags load, an empty query is refused, and a keyboard search
 * pages from ten to eleven results and is stored once in the greenDAO history. A result row opens
 * BookDetailActivity, and tags and history rows start new searches from page 1. A reopened screen
 * lists the stored words, and the delete icon clears them only after OK in the confirm dialog.
 * history() reads the table straight from the DAO session, so the test checks what was stored, not
 * only what the screen shows.
 */
package cn.renvoro.book.reading;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.third.greendao.GreenDaoManager;
import cn.renvoro.book.third.greendao.ModelHistory;
import cn.renvoro.book.ui.activities.BookDetailActivity;
import cn.renvoro.book.ui.activities.SearchActivity;
import co.lujun.androidtagview.TagContainerLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchJobTest extends JobTestBase {

    private static List<ModelHistory> history() {
        return GreenDaoManager.getInstance().getmDaoSession().getModelHistoryDao().queryBuilder().list();
    }

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * TextView.onEditorAction hands IME_ACTION_SEARCH to the field's editor action listener, as
     * the keyboard's search key would.
     */
    private static void searchFromKeyboard(Activity a, String text) {
        type(a, R.id.edit_search, text);
        ((EditText) a.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView results(Activity a) {
        return a.findViewById(R.id.rv_result);
    }

    @Test
    public void searchesStoresHistoryAndClearsIt() {
        SearchActivity search = open();
        TagContainerLayout tags = search.findViewById(R.id.tag_layout);
        // Six tag views must arrive first. The delete icon stays invisible while there is no
        // history.
        waitFor(() -> tags.getChildCount() == 6);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.iv_del).getVisibility());

        searchFromKeyboard(search, "");
        waitForToast("请输入搜索关键字");

        // "的" is in eleven book names: a page of ten, then one more at the end of the list.
        searchFromKeyboard(search, "的");
        waitFor(() -> rows(results(search)) >= 10);
        scrollToEnd(results(search));
        waitForRows(results(search), 11);
        assertEquals(View.VISIBLE, results(search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_search).getVisibility());
        List<Integer> changes = counts(results(search));
        searchFromKeyboard(search, "的");
        // Seeing ten rows again after the repeat search shows that paging restarted from page 1.
        waitFor(() -> changes.contains(10));
        scrollToEnd(results(search));
        waitForRows(results(search), 11);
        // Searching the same word twice stores it only once.
        assertEquals(1, history().size());
        assertEquals("的", history().get(0).getWord());

        // A result row opens the book's detail.
        row(results(search), 0).performClick();
        // Row 0 of the results is book 2.
        assertEquals("2", opened(BookDetailActivity.class).getStringExtra("bookId"));

        // After paging, a tag searches its word from page 1 and stores it.
        tags.getChildAt(0).performClick();
        // The tag's word matches one book, so the list shrinks to a single row.
        waitForRows(results(search), 1);
        assertEquals("山河岁月", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        assertEquals(2, history().size());

        // Reopened, the screen lists the history; a row searches its word.
        SearchActivity again = open();
        RecyclerView rows = again.findViewById(R.id.rv_search);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_del).getVisibility());
        View first = row(rows, 0);
        // With two entries, row 0 holds the word searched first.
        assertEquals("的", text(first, R.id.tv_keyword));
        first.performClick();
        waitFor(() -> rows(results(again)) >= 10);
        assertEquals("的", ((EditText) again.findViewById(R.id.edit_search)).getText().toString());
        // After paging, the emptied field shows the history again; a row searches from page 1.
        scrollToEnd(results(again));
        waitForRows(results(again), 11);
        ((EditText) again.findViewById(R.id.edit_search)).setText("");
        // Row 1 is the tag's word, which matches one book.
        row(rows, 1).performClick();
        waitForRows(results(again), 1);

        // The delete icon asks first; cancel keeps the history, OK clears it.
        click(again, R.id.iv_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(2, history().size());
        click(again, R.id.iv_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertTrue(history().isEmpty());
        // Clearing also empties the history list's adapter and hides the delete icon.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_del).getVisibility());

        click(again, R.id.tv_back);
        assertTrue(again.isFinishing());
        // Both tv_back and tv_cancel finish their screen.
        click(search, R.id.tv_cancel);
        assertTrue(search.isFinishing());
    }
}
