package menu;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        j(true);
    }

    @Override
    public void onDrawerSlide(View view, float v) {
        // The slide offset is always forced to 0, and v is ignored.
        super.onDrawerSlide(view, 0);
    }

    @Override
    public void c(View view) {
        super.c(view);
        // Resets the offset to 0 again after the super call.
        super.onDrawerSlide(view, 0);
    }

    @Override
    public void d(View view) {
        super.d(view);
    }
}
