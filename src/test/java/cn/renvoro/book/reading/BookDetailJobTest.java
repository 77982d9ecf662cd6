/*
 * Drives BookDetailActivity through Robolectric. One test checks the book's fields, then the
 * add-to-shelf path both signed out and signed in, then the reload after a PayEvent. The other
 * walks the read button through a refused permission, a download, the reader's chapter limit, a
 * re-open from the saved file, a corrupt file and a book with no file. Both tests build the screen
 * with open(bookId). KooReader.isBuy is a static shared across tests, so notBought resets it after
 * each one.
 */
package cn.renvoro.book.reading;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.koolearn.android.kooreader.KooReader;
import com.koolearn.android.kooreader.ReaderActivity;
import com.youth.xframe.utils.XEncryptUtils;
import com.youth.xframe.widget.XLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.renvoro.book.JobTestBase;
import cn.renvoro.book.R;
import cn.renvoro.book.application.MyApplication;
import cn.renvoro.book.event.PayEvent;
import cn.renvoro.book.ui.activities.BookDetailActivity;
import cn.renvoro.book.ui.activities.LoginActivity;
import cn.renvoro.book.utils.FileUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookDetailJobTest extends JobTestBase {

    /**
     * These are the two storage permissions the read button asks for. The denial below answers
     * with one DENIED result per entry, and grantPermissions hands over both at once.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * This runs after every test, pass or fail. readsBook sets the static KooReader.isBuy to true,
     * and without this reset that value would carry into later tests in the same JVM.
     */
    @After
    public void notBought() {
        KooReader.isBuy = false;
    }

    /**
     * Builds the screen through create, start and resume, with the id in the bookId extra. It
     * returns before the book data arrives, so callers wait for the name before checking anything
     * else.
     */
    private static BookDetailActivity open(String bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsBookAndAddsToShelf() {
        BookDetailActivity detail = open("1");
        // The name fills in asynchronously. Once it shows, the other fields are expected to be set
        // too, so they are asserted without waiting.
        waitFor(() -> "山河岁月".equals(text(detail, R.id.tv_name)));
        assertEquals("作者：王芳", text(detail, R.id.tv_author));
        assertEquals("来源：文艺出版社", text(detail, R.id.tv_source));
        assertEquals("字数：87千字", text(detail, R.id.tv_word));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_introduce).getVisibility());
        // The RecyclerView in the screen must already hold at least one item.
        assertTrue(((RecyclerView) detail.findViewById(R.id.rv_book)).getAdapter().getItemCount() > 0);
        assertEquals("加入书架", text(detail, R.id.sb_add));

        // Signed out, adding opens the login screen.
        click(detail, R.id.sb_add);
        opened(LoginActivity.class);

        // A fresh screen is opened after signing in. The first screen keeps its signed-out state
        // until the PayEvent below reloads it.
        signIn();
        BookDetailActivity other = open("1");
        waitFor(() -> "山河岁月".equals(text(other, R.id.tv_name)));
        click(other, R.id.sb_add);
        // The confirm dialog is the latest dialog ShadowDialog saw. Its tv_ensure view is the OK
        // button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要将本书加入书架吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.tv_ensure).performClick();
        waitForToast("添加成功");
        assertEquals("已加书架", text(other, R.id.sb_add));

        // A finished payment reloads the first screen, which now knows the book is on the shelf.
        EventBus.getDefault().post(new PayEvent(0));
        // The first screen still shows the old label until the event reloads it. Waiting on this
        // screen, rather than the other one, proves the reload happened.
        waitFor(() -> "已加书架".equals(text(detail, R.id.sb_add)));
        click(detail, R.id.sb_add);
        // Adding a book that is already shelved is refused with this toast.
        waitForToast("该书已在书架中！");
    }

    @Test
    public void readsBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        BookDetailActivity detail = open("1");
        waitFor(() -> "山河岁月".equals(text(detail, R.id.tv_name)));

        // The user refuses storage access.
        click(detail, R.id.sb_read);
        // Tapping read without storage permission must ask for it rather than start a download.
        assertTrue(shadowOf(detail).getLastRequestedPermission() != null);
        // Answers request code 0 with both permissions denied, which the screen reports with a
        // toast.
        detail.onRequestPermissionsResult(0, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("存储权限不允许");
        // Drops the activities queued so far, so the checks after the grant only see what the next
        // tap starts.
        shadowOf(app).clearNextStartedActivities();

        // No local file yet: the book downloads under its encrypted name, then opens in the reader.
        shadowOf(app).grantPermissions(STORAGE);
        // The expected path is the download directory plus encryptAES of the id "1" under the key
        // "book", with an .epub suffix. The screen must name the file the same way.
        File file = new File(FileUtil.getDiskDownloadFileDir(app), XEncryptUtils.encryptAES("1", "book") + ".epub");
        assertFalse(file.exists());
        click(detail, R.id.sb_read);
        // The loading dialog must be up right after the tap, and gone once ReaderActivity has
        // started.
        XLoadingDialog loading = (XLoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Intent reader = opened(ReaderActivity.class);
        assertFalse(loading.isShowing());
        assertTrue(file.exists());
        // The reader receives the downloaded file's absolute path under BOOK_PATH_KEY.
        assertEquals(file.getAbsolutePath(), reader.getStringExtra(ReaderActivity.BOOK_PATH_KEY));

        // The reader shows the chapters NsBookModel allows: fewer unless the book is bought.
        int free = paragraphs(Robolectric.buildActivity(ReaderActivity.class, reader).setup().get());
        KooReader.isBuy = true;
        int bought = paragraphs(Robolectric.buildActivity(ReaderActivity.class, reader).setup().get());
        // 6 text paragraphs a chapter: chapters 1-5 whole unbought, 1-7 bought
        assertEquals(30, free);
        assertEquals(42, bought);

        // Opening the book records the reading on the server.
        waitFor(() -> api("read/list?userId=" + MyApplication.getInstance().getmUser().getUserId()).contains("山河岁月"));

        // With the file present the book opens without a new download.
        click(detail, R.id.sb_read);
        opened(ReaderActivity.class);
        // No new loading dialog appeared: the latest dialog is still the one from the download.
        assertSame(loading, ShadowDialog.getLatestDialog());

        // An unreadable file is reported.
        Files.write(file.toPath(), "not a book".getBytes(StandardCharsets.UTF_8));
        click(detail, R.id.sb_read);
        waitForToast("图书资源文件加载失败,请重试");

        // A book the server has no file for: the download fails and its dialog closes.
        BookDetailActivity missing = open("999");
        click(missing, R.id.sb_read);
        XLoadingDialog failing = (XLoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(failing.isShowing());
        // The dialog closes asynchronously once the download fails.
        waitFor(() -> !failing.isShowing());
        // Nothing started is left waiting, so the failed download opened no reader.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Counts paragraphs through the reader's view tree. The content root's first child is a
     * ScrollView, and its single child holds one view per paragraph plus one more, which the minus
     * one leaves out. For example, 31 children give 30.
     */
    private static int paragraphs(ReaderActivity reader) {
        ScrollView scroll = (ScrollView) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup content = (ViewGroup) scroll.getChildAt(0);
        return content.getChildCount() - 1;
    }
}
