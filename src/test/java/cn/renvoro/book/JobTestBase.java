package cn.renvoro.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.third.greendao.GreenDaoManager;
import cn.renvoro.book.ui.activities.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job against the in-process backend stand-in, which the JVM proxy setting points the
 * app's URLs at. Static singletons of the libraries (ARouter's context, EventBus subscribers, the
 * greenDAO manager) are pointed at the fresh application of each test. The helpers below are the
 * user's steps shared by the job tests: screens started, texts shown, rows of a list.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected BackendServer server;

    @Before
    public void setUpApp() throws Exception {
        server = BackendServer.start();
        server.reset();
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field f = EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(EventBus.getDefault())).clear();
        }
        // ButterKnife takes no click until a runnable it posts has run; a test that ended right
        // after a click leaves that pending, so every test starts with clicks taken.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        setStatic(GreenDaoManager.class, "mInstance", null);
        GreenDaoManager.getInstance();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds, letting IO threads answer; fails after 30 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next activity the app starts (ARouter starts them from its own thread). */
    protected static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Waits for the next started screen, checks it is cls and returns its Intent. */
    protected static Intent opened(Class<?> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static IntentForResult nextStartedForResult(Activity from) {
        IntentForResult[] found = new IntentForResult[1];
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        return found[0];
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text a row of label, text and icon shows on its right: its last TextView. */
    protected static String rightText(Activity activity, int rowId) {
        ViewGroup row = activity.findViewById(rowId);
        int i = row.getChildCount() - 1;
        while (!(row.getChildAt(i) instanceof TextView)) {
            i--;
        }
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    /** The fragment of this class the screen shows. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getName() + " not shown");
    }

    /** The rows of data; the empty view, shown while there are none, is no row. */
    protected static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static void waitForRows(RecyclerView list, int n) {
        try {
            waitFor(() -> rows(list) == n);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + rows(list) + ", wanted " + n);
        }
    }

    /** The view of row pos, scrolled to, once the list has laid it out. */
    protected static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(pos)) != null);
        return holder[0].itemView;
    }

    /** Scrolls to the last row as a user does, which asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        row(list, rows(list) - 1);
    }

    /** Records the row count of the list at each change of its data from now on. */
    protected static List<Integer> counts(RecyclerView list) {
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
     * Drags the layout's content down by half its height and lets go, as a user pulls to refresh,
     * and waits until the spinner stops. The spinner's settle animation, at whose end the layout
     * calls its listener, is not drawn on this host, so its end is played here by calling the
     * listener the layout holds.
     */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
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
        waitFor(() -> !layout.isRefreshing());
    }

    /** Asks the backend stand-in directly (setup and checks), e.g. "read/add?userId=1&amp;bookId=2". */
    protected String api(String actionAndQuery) {
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/api/" + actionAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs in as a user does, through LoginActivity. */
    protected static void signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_name, name);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.sb_login);
        waitFor(() -> MyApplication.getInstance().isLogin());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected static void signIn() {
        signIn("test", "123456");
    }
}
