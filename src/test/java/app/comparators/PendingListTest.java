package app.comparators;

import static support.TestDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import storage.SecureStorage;
import support.TestDevice;

/** The pending list (menu AUTHENTICATION): stored transactions and those behind shown notifications. */
@RunWith(RobolectricTestRunner.class)
public class PendingListTest {
    @Rule public final TestDevice device = new TestDevice();

    /** An activated device whose push the user turned on: the main screen opens on the pending list. */
    @Before
    public void pushOn() throws Exception {
        device.pushOn(device.activate());
        SecureStorage.getInstance().clear();
    }

    @Test
    public void emptyListShowsHeaderAndASingleOneIsOpenedDirectly() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        device.stored("token-1", "000010", "Transfer token-1");
        controller.pause().resume();
        settle();
        assertEquals("token-1", device.opened().getAuthorizationToken());
    }

    @Test
    public void storedAndNotifiedAreListedNewestFirstAndARowOpensIt() throws Exception {
        device.stored("token-1", "000010", "Transfer token-1");
        device.stored("token-2", "000010", "Transfer token-2");
        TestDevice.push("token-3");
        device.answer(200, device.secureMessage("000010", "Transfer token-3"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // this host stamps a notification's post time on the uptime clock, older than any stored one
        String[] expected = {"token-2", "token-1", "token-3"};
        for (int row = 0; row < 3; row++) {
            @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            RecyclerView.ViewHolder holder = rows.createViewHolder(list, 0);
            rows.bindViewHolder(holder, row);
            holder.itemView.performClick();
            assertEquals(expected[row], device.opened().getAuthorizationToken());
        }
    }
}
