/*
 * Checks two reader-side pieces. In DialogActivity, OK must post one LoginExEvent on the default
 * EventBus while cancel only finishes. SureAndCancelDialogEx is set up through its setters, and
 * the test checks its text, its click listeners and its divider visibility. Listener collects
 * every LoginExEvent the bus delivers, so the test can count them.
 */
package cn.renvoro.book.reading;

import android.view.View;
import android.widget.TextView;

import com.taldano.DialogActivity;
import com.taldano.LoginExEvent;
import com.taldano.android.R;
import com.taldano.dialog.SureAndCancelDialogEx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.renvoro.book.JobTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReaderSideJobTest extends JobTestBase {

    public static class Listener {
        final List<LoginExEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(LoginExEvent event) {
            events.add(event);
        }
    }

    @Test
    public void dialogActivityOkAsksForLoginCancelOnlyCloses() {
        Listener listener = new Listener();
        // Registered before either activity is built, so the OK click's event is caught.
        EventBus.getDefault().register(listener);

        DialogActivity cancel = Robolectric.buildActivity(DialogActivity.class).setup().get();
        cancel.findViewById(R.id.cancel).performClick();
        assertTrue(cancel.isFinishing());
        // Cancel must post nothing.
        assertTrue(listener.events.isEmpty());

        DialogActivity ok = Robolectric.buildActivity(DialogActivity.class).setup().get();
        ok.findViewById(R.id.ok).performClick();
        assertTrue(ok.isFinishing());
        // Exactly one event is expected: the OK click's, with nothing from the earlier cancel.
        assertEquals(1, listener.events.size());
    }

    @Test
    public void sureAndCancelDialogEx() {
        DialogActivity host = Robolectric.buildActivity(DialogActivity.class).setup().get();
        SureAndCancelDialogEx dialog = new SureAndCancelDialogEx(host);
        // Index 0 is set by the sure listener and index 1 by the cancel listener.
        boolean[] clicked = new boolean[2];
        dialog.setTitle("确定退出阅读吗？");
        dialog.setMainTitle("提示");
        dialog.setSureListener(v -> clicked[0] = true);
        dialog.setCancelListener(v -> clicked[1] = true);
        dialog.show();

        assertEquals("确定退出阅读吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView main = dialog.findViewById(R.id.tv_main_title);
        assertEquals("提示", main.getText().toString());
        assertEquals(View.VISIBLE, main.getVisibility());
        dialog.findViewById(R.id.tv_ensure).performClick();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(clicked[0] && clicked[1]);

        // The divider stays while one button shows, and goes when both are hidden.
        dialog.setCancelVisibility(View.GONE);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_line).getVisibility());
        // Hides OK directly. Once cancel is hidden again, the divider must go as well.
        dialog.getTvEnsure().setVisibility(View.GONE);
        dialog.setCancelVisibility(View.GONE);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_line).getVisibility());
    }
}
