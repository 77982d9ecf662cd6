package cn.renvoro.book.mine;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;

/** The personal-list screens show one list, rv_list in refresh_layout: the base's list steps on it. */
abstract class MineJobTestBase extends JobTestBase {

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    static int rows(Activity a) {
        return rows(list(a));
    }

    static void waitForRows(Activity a, int n) {
        waitForRows(list(a), n);
    }

    static View row(Activity a, int position) {
        return row(list(a), position);
    }

    static void scrollToEnd(Activity a) {
        scrollToEnd(list(a));
    }

    /** Back at the top of the list, pulls it down and waits until the spinner stops. */
    static void pullToRefresh(Activity a) {
        row(a, 0);
        pullToRefresh((SwipeRefreshLayout) a.findViewById(R.id.refresh_layout));
    }

    /** True when the list shows its empty view (list_no_data) instead of rows. */
    static boolean showsEmpty(Activity a) {
        return rows(a) == 0 && list(a).getAdapter().getItemCount() == 1;
    }
}
