package cn.renvoro.book.browse;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.renvoro.book.JobTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Row, gesture and route helpers shared by the browsing job tests. */
abstract class BrowseJobTest extends JobTestBase {

    /** The view of row pos, scrolled to, once the list has laid it out. */
    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(pos)) != null);
        return holder[0].itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Records the row count of the list at each change of its data from now on. */
    static List<Integer> counts(RecyclerView list) {
        List<Integer> counts = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                counts.add(rows(list));
            }
        });
        return counts;
    }

    /**
     * Drags the layout's content down by half its height and lets go, as a user pulls to refresh.
     * The spinner's settle animation, at whose end the layout calls its listener, is not drawn on
     * this host, so its end is played here by calling the listener the layout holds.
     */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float to = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + to * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 10 + to, 0));
        assertTrue("pull did not start a refresh", layout.isRefreshing());
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next started screen, checks it is cls and returns its Intent. */
    static Intent opened(Class<?> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The detail page URL a row opened, with the title the row gives it. */
    static String openedUrl(Class<?> cls, String title) {
        Intent intent = opened(cls);
        assertEquals(title, intent.getStringExtra("title"));
        return intent.getStringExtra("url");
    }
}
