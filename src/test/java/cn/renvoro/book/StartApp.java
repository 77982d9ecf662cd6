/*
 * Launches the app from its splash screen and follows each started screen until the main screen
 * appears, turning the welcome pager to its last page when that pager shows up. It then waits for
 * the book list to fill, draws the window into target/start.png and prints the texts on screen.
 * Each screen is built from the intent the previous one started, so the walk follows the app's own
 * navigation. Rendering uses native graphics at a fixed 360x800dp xhdpi size, so the picture has
 * real pixels.
 */
package cn.renvoro.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.renvoro.book.ui.activities.MainActivity;
import cn.renvoro.book.ui.activities.SplashActivity;
import cn.renvoro.book.ui.activities.WelcomeActivity;

/**
 * The start command (see README): launches the app from SplashActivity against the backend
 * stand-in, follows the started screens to MainActivity, writes target/start.png and prints the
 * texts shown. Not a test of the default run (its name matches no surefire pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof WelcomeActivity) {
                // 引导页：翻到最后一页，点“立即体验”
                ((ViewPager) screen.findViewById(R.id.vp_welcome)).setCurrentItem(2);
                // The lambda needs an effectively final variable, so the changing loop variable is
                // copied first.
                Activity welcome = screen;
                waitFor(() -> welcome.findViewById(R.id.tv_welcome_start) != null);
                click(screen, R.id.tv_welcome_start);
            }
            // Robolectric records a started activity instead of running it, so the target is built
            // by hand from the class name in that intent.
            Intent next = nextStarted();
            System.out.println("[start] " + next.getComponent().getShortClassName());
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        RecyclerView books = screen.findViewById(R.id.rv_book);
        waitFor(() -> books.getAdapter() != null && books.getAdapter().getItemCount() > 0);
        // Gives images a fixed 1500 ms after the list has rows, by keeping waitFor polling until
        // that moment has passed.
        long imagesBy = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > imagesBy);

        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size. ARGB_8888 keeps full colour and alpha.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 does not change the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] target/start.png " + decor.getWidth() + "x" + decor.getHeight());
        printTexts(decor);
    }

    /**
     * Walks the view tree depth first. A TextView is printed only if part of it is visible on
     * screen and its text is not empty. A group's children are visited only while the group is
     * shown, so hidden subtrees are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("[text] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
