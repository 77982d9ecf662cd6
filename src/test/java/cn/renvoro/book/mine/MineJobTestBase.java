package cn.renvoro.book.mine;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the personal-list jobs: rows of a list screen, paging, pull-to-refresh, setup calls to the stand-in. */
abstract class MineJobTestBase extends JobTestBase {

    /** Asks the backend stand-in directly (setup and checks), e.g. "read/add?userId=1&amp;bookId=2". */
    String api(String actionAndQuery) {
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/api/" + actionAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    static void waitForRows(Activity a, int n) {
        try {
            waitFor(() -> rows(a) == n);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + rows(a) + ", wanted " + n);
        }
    }

    /** The row at this position, scrolled into view and laid out. */
    static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row as a user does, which asks for the next page. */
    static void scrollToEnd(Activity a) {
        row(a, rows(a) - 1);
    }

    /** Pulls the list down: the spinner shows and the screen's refresh listener runs; waits until it stops. */
    static void pullToRefresh(Activity a) throws Exception {
        SwipeRefreshLayout layout = a.findViewById(R.id.refresh_layout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        waitFor(() -> !layout.isRefreshing());
    }

    /** True when the list shows its empty view (list_no_data) instead of rows. */
    static boolean showsEmpty(Activity a) {
        return rows(a) == 1 && list(a).getAdapter().getItemViewType(0) != 0;
    }
}
