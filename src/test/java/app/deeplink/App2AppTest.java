package app.deeplink;

import static support.TestDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.app2app.App2AppActivity;
import com.aldano.photoTan.mvp.activities.app2app.App2AppPresenter;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import session.IntentHolder;
import strings.StringTable;
import support.TestDevice;

/**
 * App2App: a link with a transaction, as the router checks it and the screen answers it. The
 * link's scheme and path are hidden strings; a link is built relative here because the stand-in
 * path has no leading '/', which a link with a scheme always has (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class App2AppTest {
    @Rule public final TestDevice device = new TestDevice();

    private static final String BANK = "examplebank://bank/";

    private static final String TRANSACTION = TestDevice.transactionCode("4711", "000000", "Transfer&Amount~10.00+EUR");

    /** A link with every part the router checks; name, value pairs replace a part (null drops it). */
    private static Uri link(String... changes) {
        Map<String, String> parts = new LinkedHashMap<>();
        parts.put("path", StringTable.get(2938));
        for (int name : new int[] {2939, 2940, 2890}) {
            parts.put(StringTable.get(name), BANK + "ok");
        }
        parts.put(StringTable.get(2888), BANK + "cancel");
        parts.put(StringTable.get(2889), BANK + "error");
        parts.put(StringTable.get(2892), "ref");
        parts.put("x-error", BANK + "error");
        parts.put("x-cancel", BANK + "cancel");
        parts.put("x-source", "examplebank");
        parts.put("requestId", "17");
        parts.put("transactionSigningMessage", "1");
        parts.put(StringTable.get(2941), "examplebank");
        parts.put(StringTable.get(2942), TRANSACTION);
        for (int i = 0; i < changes.length; i += 2) {
            parts.put(changes[i], changes[i + 1]);
        }
        Uri.Builder builder = new Uri.Builder().path(parts.remove("path"));
        parts.forEach((name, value) -> {
            if (value != null) {
                builder.appendQueryParameter(name, value);
            }
        });
        return builder.build();
    }

    private void installCaller() {
        PackageInfo caller = new PackageInfo();
        caller.packageName = "com.example.samplebanking";
        shadowOf(device.app.getPackageManager()).installPackage(caller);
    }

    /** The router's state for the link, checked as the screen's presenter checks it. */
    private static int state(PendingTransaction router, Intent intent) throws Exception {
        router.processIntent(new IntentHolder(intent));
        router.checkActivation();
        return (int) TestDevice.field(router, "state");
    }

    /** The caller's answer the screen handed on: its callback URL and query. */
    private Uri answer() {
        return shadowOf(device.app).getNextStartedActivity().getData();
    }

    @Test
    public void linkFailingTheSchemeCheckGivesErrorCallbackAfterRetry() throws Exception {
        installCaller();
        assertEquals("the scheme check stops it before the activation check", 7, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW, link())));
        // an error callback whose path is percent-encoded is handed back as given
        for (String callback : new String[] {BANK + "error", BANK + "payment%20error"}) {
            Robolectric.buildActivity(App2AppActivity.class, new Intent(Intent.ACTION_VIEW, link(StringTable.get(2889), callback, "x-error", callback))).setup();
            settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(callback + "?" + StringTable.get(2892) + "=ref&requestId=17&errorCode=1&errorMessage="
                    + Uri.encode(device.app.getString(R.string.push_settings_error_message)), answer().toString());
        }
    }

    @Test
    public void routerChecksGiveTheirStates() throws Exception {
        Intent web = new Intent(Intent.ACTION_VIEW, link("path", StringTable.get(2894), "requestId", null)).addCategory(StringTable.get(2936));
        assertEquals("no link", 1, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW)));
        assertEquals("path", 2, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW, link("path", "other"))));
        assertEquals("parameter", 3, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW, link("requestId", null))));
        assertEquals("app channel, no caller app", 6, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW, link())));
        assertEquals("web channel, no caller app", 7, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW, link()).addCategory(StringTable.get(2936))));
        assertEquals("web router: own path, no parameter checks", 7, state(new WebDeepLinkRouter(), web));
        installCaller();
        assertEquals("callback prefixes", 5, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW, link("x-cancel", "https://elsewhere.example/cancel"))));
        assertEquals("target", 4, state(new PendingTransaction(), new Intent(Intent.ACTION_VIEW, link(StringTable.get(2941), "otherbank"))));
    }

    @Test
    public void confirmGivesSuccessCallbackWithTanAndCancelTheCancelCallback() throws Exception {
        device.activateAndLeave();
        installCaller();
        long before = System.currentTimeMillis();
        for (int button : new int[] {R.id.frameFooter, R.id.frameActionButton}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, link());
            App2AppActivity screen = Robolectric.buildActivity(App2AppActivity.class, intent).setup().get();
            settle();
            // the router stopped the link at the scheme check (its retry dialog stays open); past that
            // check, the steps that follow it in the presenter the screen created
            PendingTransaction passed = new PendingTransaction();
            passed.processIntent(new IntentHolder(intent));
            passed.setState(0);
            passed.checkActivation();
            passed.readLinkParameter();
            for (String step : new String[] {"checkMessageContent", "checkSignature", "onTransactionLoaded"}) {
                Method run = App2AppPresenter.class.getDeclaredMethod(step, PendingTransaction.class);
                run.setAccessible(true);
                run.invoke(TestDevice.field(screen, "presenter"), passed);
            }
            View pressed = screen.findViewById(button);
            (pressed instanceof com.aldano.photoTan.mvp.views.Footer ? pressed.findViewById(R.id.actionButton) : pressed).performClick();
            Uri answer = answer();
            if (button == R.id.frameFooter) {
                assertEquals(BANK + "ok", answer.buildUpon().clearQuery().build().toString());
                device.assertTan("4711", before, answer.getQueryParameter("tan"));
            } else {
                assertEquals(BANK + "cancel?" + StringTable.get(2892) + "=ref&requestId=17", answer.toString());
            }
        }
    }
}
