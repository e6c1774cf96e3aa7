package app.comparators;

import static support.TestDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.notification.NotificationTransactionStore;
import app.obneza.access.ObnezaRepositoryFactory;
import app.push.TransactionNotificationService;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.transaction.PendingTransactionActivity;
import com.aldano.photoTan.network.firebase.PushTest;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;
import config.ConfigLoader;
import mapper.TransactionMapper;
import storage.SecureStorage;
import strings.StringTable;
import support.TestDevice;

/** The pending list (menu AUTHENTICATION): stored transactions and those behind shown notifications. */
@RunWith(RobolectricTestRunner.class)
public class PendingListTest {
    @Rule public final TestDevice device = new TestDevice();

    /** An activated device with push on, offer answered: the main screen opens on the pending list. */
    @Before
    public void pushOn() throws Exception {
        device.activate();
        SecureStorage.getInstance().clear();
        new ConfigLoader(device.app).markActivated();
        new ConfigLoader(device.app).load();
    }

    /** A transaction the splash stored: fetched from the bank and decoded by the app's own service. */
    private void stored(String token) throws Exception {
        device.answer(200, PushTest.secureMessage(device, "000010", "Transfer " + token));
        new NotificationTransactionStore().add((NotificationTransaction) new TransactionNotificationService()
                .processSingleTransaction(TransactionMapper.parse(token), ObnezaRepositoryFactory.createRepository().getActivation()).blockingGet());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PendingTransactionActivity.class.getName(), next.getComponent().getClassName());
        return ((NotificationTransaction) next.getExtras().getSerializable(StringTable.get(3601))).getAuthorizationToken();
    }

    @Test
    public void emptyListShowsHeaderAndASingleOneIsOpenedDirectly() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        stored("token-1");
        controller.pause().resume();
        settle();
        assertEquals("token-1", opened(main));
    }

    @Test
    public void storedAndNotifiedAreListedNewestFirstAndARowOpensIt() throws Exception {
        stored("token-1");
        stored("token-2");
        PushTest.push("token-3");
        device.answer(200, PushTest.secureMessage(device, "000010", "Transfer token-3"));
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
            assertEquals(expected[row], opened(main));
        }
    }
}
