package com.aldano.photoTan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import android.widget.ExpandableListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import app.ui.footer.ScreenFragment;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.splash.SplashActivity;
import support.TestDevice;

/** The start: splash, main screen, drawer menu and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private static void settle() throws InterruptedException {
        settle(null);
    }

    /** Lets main and background work run a while; a shown screen is drawn as a display would. */
    static void settle(FragmentActivity shown) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shown != null) {
                View decor = shown.getWindow().getDecorView();
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            Thread.sleep(10);
        }
    }

    /** Starts the app as the launcher does and returns the main screen it opens. */
    static FragmentActivity start() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, TestDevice.ANDROID_ID);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    @Test
    public void freshStartShowsActivationScreen() throws Exception {
        FragmentActivity main = start();
        assertTrue(String.valueOf(TestDevice.shown(main)), TestDevice.shown(main) instanceof ScreenFragment);
    }

    @Test
    public void drawerListsNotActivatedMenuAndATapOnTheShownEntryKeepsItsScreen() throws Exception {
        FragmentActivity main = start();
        Fragment before = TestDevice.shown(main);
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        settle();
        ExpandableListView menu = main.findViewById(R.id.menuList);
        // activation, settings, help, imprint, privacy
        assertEquals(5, menu.getExpandableListAdapter().getGroupCount());
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        settle();
        // a request for the type already shown is ignored: the activation screen stays
        assertSame(before, TestDevice.shown(main));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerImprintButtonOpensTheImprintLink() throws Exception {
        FragmentActivity main = start();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
        settle();
        main.findViewById(R.id.secondButton).performClick();
        assertEquals(main.getString(R.string.link_imprint), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnRootScreenOpensDrawerThenLeaves() throws Exception {
        FragmentActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.onBackPressed();
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        settle(main);
        assertTrue(main.isFinishing());
    }
}
