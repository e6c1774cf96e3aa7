/*
 * Drawer toggle whose action bar indicator stays in its closed state while the drawer slides or
 * opens.
 */
package menu;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.aldano.photoTan.R;

public class DrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onDrawerSlide(View view, float v) {
        // Passing 0 instead of the real offset stops the indicator from animating as the drawer
        // moves.
        super.onDrawerSlide(view, 0);
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // Opening sets the indicator to its open state, so this call puts it back to the closed
        // state.
        super.onDrawerSlide(view, 0);
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }
}
