/*
 * Opens each personal-list screen for a signed-in user and checks its title. It then checks paging
 * by 10, pull-to-refresh, the row content and the detail page a row opens. Activity, meeting and
 * study rows render HTML in a WebView, while file rows show plain text. Meetings are also opened
 * for a second account, whose own user id appears in the URL, and a newly registered user gets the
 * empty view on three screens.
 */
package cn.renvoro.book.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.ui.activities.MyActivityActivity;
import cn.renvoro.book.ui.activities.MyFileActivity;
import cn.renvoro.book.ui.activities.MyNotifactionActivity;
import cn.renvoro.book.ui.activities.MyStudyActivity;
import cn.renvoro.book.ui.activities.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My activities, meetings, study history and files: the signed-in user's rows, paged by 10, refreshed. */
public class PersonalListsJobTest extends MineJobTestBase {

    private static <T extends Activity> T open(Class<T> screen, String title) {
        T a = Robolectric.buildActivity(screen).setup().get();
        assertEquals(title, text(a.findViewById(R.id.cl_title), R.id.toolbar_title));
        return a;
    }

    /** The HTML page a row's WebView was given. */
    private static String html(View row) {
        // Rows that render HTML pass it to their WebView through loadDataWithBaseURL, so the last
        // such call holds the row's markup.
        return shadowOf((WebView) row.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /** Waits for the first page, scrolls to its end and waits for the whole list; pull-to-refresh gives the same list. */
    private static void pagesAndRefreshes(Activity a, int all) {
        // The first page holds 10 rows, and reaching its end loads the next, so 11 activities
        // arrive as 10 rows and then 1.
        waitFor(() -> rows(a) >= 10);
        scrollToEnd(a);
        waitForRows(a, all);
        // Refresh starts again from the first page, so the list is scrolled to its end a second
        // time before the full count is awaited.
        pullToRefresh(a);
        scrollToEnd(a);
        waitForRows(a, all);
    }

    /**
     * Checks the started screen's title here, so callers only need to read the url extra.
     */
    private static Intent openRow(Activity a, int position, String title) {
        row(a, position).performClick();
        Intent next = opened(WebViewActivity.class);
        assertEquals(title, next.getStringExtra("title"));
        return next;
    }

    @Test
    public void activitiesOfTheDepartmentOpenTheirPage() {
        signIn();
        MyActivityActivity a = open(MyActivityActivity.class, "我的活动");
        pagesAndRefreshes(a, 11);
        assertTrue(html(row(a, 0)).contains("读书分享活动第1场</p>"));
        assertEquals("2021-06-27 10:00:00", text(row(a, 0), R.id.tv_time));
        assertTrue(html(row(a, 10)).contains("社区走访活动第11场"));
        // Row 1, the second activity, opens its page by actId alone, with no user id.
        assertEquals("http://203.0.113.1:8081//app/html/activity?actId=2", openRow(a, 1, "活动详情").getStringExtra("url"));
    }

    @Test
    public void meetingsOfTheDepartmentOpenTheirPage() {
        signIn();
        MyNotifactionActivity a = open(MyNotifactionActivity.class, "我的任务");
        pagesAndRefreshes(a, 12);
        String first = html(row(a, 0));
        assertTrue(first, first.contains("支部第1次党员大会") && first.contains("第一党支部") && first.contains("2021-06-27 14:30"));
        // Meetings hide the separate time view, and their time is part of the HTML, as the check
        // above reads.
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tv_time).getVisibility());
        assertTrue(html(row(a, 11)).contains("支部第12次支部委员会"));
        assertEquals("http://203.0.113.10:8081//app/html/meeting?userId=1&mId=3", openRow(a, 2, "会议详情").getStringExtra("url"));
        // another account, of the second branch, opens its meetings with its own id
        MyApplication.getInstance().setLogin(false);
        signIn("test2", "123456");
        MyNotifactionActivity b = open(MyNotifactionActivity.class, "我的任务");
        waitForRows(b, 2);
        // The second account sees two meetings, and its detail URL carries userId=2 and mId 13,
        // after the first branch's twelve.
        assertEquals("http://203.0.113.10:8081//app/html/meeting?userId=2&mId=13", openRow(b, 0, "会议详情").getStringExtra("url"));
    }

    @Test
    public void studyHistoryListsWhatTheUserDid() {
        signIn();
        MyStudyActivity a = open(MyStudyActivity.class, "我的学习");
        // A fresh sign-in leaves a single record, the login, before any book is shelved.
        waitForRows(a, 1);
        assertTrue(html(row(a, 0)).contains("登录系统<span"));
        // eleven books put on the shelf: eleven more records, the newest first
        for (int id = 1; id <= 11; id++) {
            api("resourceBookInfo/addShelf?userId=1&bookId=" + id);
        }
        // Each shelving adds a record, so 1 + 11 gives 12 rows. A refresh and a scroll to the end
        // show them all, with book 11 first.
        pullToRefresh(a);
        scrollToEnd(a);
        waitForRows(a, 12);
        String first = html(row(a, 0));
        assertTrue(first, first.contains("归途<span") && first.contains("加入书架</span>"));
        // As with meetings, the time view is hidden.
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tv_time).getVisibility());
        assertTrue(html(row(a, 10)).contains("山河岁月"));
    }

    @Test
    public void filesOfTheUser() {
        signIn();
        MyFileActivity a = open(MyFileActivity.class, "我的文件");
        pagesAndRefreshes(a, 12);
        assertEquals("学习资料1：会议记录表", text(row(a, 0), R.id.tv_name));
        assertEquals("学习资料12：学习笔记模板", text(row(a, 11), R.id.tv_name));
    }

    @Test
    public void emptyViewsForANewUserWithoutDepartment() {
        // A newly registered account has no department, so its activity, meeting and file lists
        // return no rows.
        api("user/register?loginName=newcomer&password=secret");
        signIn("newcomer", "secret");
        Activity[] screens = {open(MyActivityActivity.class, "我的活动"), open(MyNotifactionActivity.class, "我的任务"),
                open(MyFileActivity.class, "我的文件")};
        for (Activity a : screens) {
            // the refresh's answer has come back, and it has no rows
            pullToRefresh(a);
            assertTrue(showsEmpty(a));
        }
    }
}
