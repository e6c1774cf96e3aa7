package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import camera.CameraController;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import support.TestDevice;

/**
 * The host's part of the start, run by {@link Start}: launches the launcher activity, follows the
 * activities the app starts, does the script's user actions, prints what the screen shows and
 * writes a PNG of it. It asserts nothing and holds no app logic.
 * Script lines: tap id:NAME | tap text:TEXT | type id:NAME TEXT | back | drawer | allow | scan TEXT | show
 * | push KEY=VALUE ... | notification | link URI
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private Activity current;
    private ActivityController<? extends Activity> controller;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("start.script", "");
        // the device's own id, as every real device has one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d4e8b706");
        // the manifest's content providers, which Android creates as the process starts
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), System.getProperty("start.launcher"));
        // frames come at a display's pace, not all at once
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        launch(intent);
        List<String> lines = script.isEmpty() ? new ArrayList<>() : Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                act(line.trim());
            } catch (RuntimeException e) {
                System.out.println("  the app threw: " + e);
            }
            settle();
        }
        show();
        png(System.getProperty("start.png"));
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== starts " + type.getSimpleName());
        controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        settle();
    }

    /** Lets the app's main and background work run a while, and opens the activities it started. */
    private void settle() throws ClassNotFoundException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (current != null) {
                // a display draws each frame, which moves the app's animations on
                View root = current.getWindow().getDecorView();
                root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(next);
            } else {
                System.out.println("== the app hands on: " + next);
            }
        }
        if (current != null && current.isFinishing()) {
            System.out.println("== " + current.getClass().getSimpleName() + " finished");
        }
    }

    private void act(String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "tap":
                click(find(words[1]));
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                current.onBackPressed();
                break;
            case "drawer":
                DrawerLayout drawer = (DrawerLayout) first(current.getWindow().getDecorView(), v -> v instanceof DrawerLayout);
                drawer.openDrawer(GravityCompat.START);
                break;
            case "allow":
                // the system's permission screen pauses the app while it shows
                controller.pause();
                ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] grants = new int[request.requestedPermissions.length];
                Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
                controller.resume();
                break;
            case "scan":
                scan(line.substring(5));
                break;
            case "show":
                show();
                break;
            case "push":
                push(line.substring(4).trim());
                break;
            case "notification":
                tapNotification();
                break;
            case "link":
                // as Android delivers a link: to the activity whose intent filter takes it
                Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(words[1]));
                android.content.pm.ResolveInfo taker = current.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
                if (taker == null) {
                    System.out.println("== no activity's intent filter takes " + words[1]);
                } else {
                    launch(view.setClassName(current, taker.activityInfo.name));
                }
                break;
            default:
                System.out.println("  unknown action");
        }
    }

    /** Hands a received push message with this data to the manifest's messaging service, as the messaging library does. */
    private void push(String pairs) throws ClassNotFoundException {
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (String pair : pairs.split(" (?=[^ =]+=)")) {
            received.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name;
        System.out.println("  the messaging service " + service + " receives it");
        ((FirebaseMessagingService) Robolectric.buildService(Class.forName(service).asSubclass(Service.class)).create().get()).handleIntent(received);
    }

    /** Taps the notification the app posted last: its intent is sent and, with auto-cancel, it goes. */
    private void tapNotification() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        StatusBarNotification last = null;
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            last = last == null || shown.getPostTime() >= last.getPostTime() ? shown : last;
        }
        if (last == null) {
            System.out.println("  no notification is shown");
            return;
        }
        System.out.println("  taps \"" + last.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + "\"");
        last.getNotification().contentIntent.send();
        if ((last.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(last.getTag(), last.getId());
        }
    }

    /**
     * Hands TEXT, encoded as a QR code, as one camera frame (Y plane) to the analyzer that the
     * scanner's camera.CameraController set: no camera delivers frames here.
     */
    private void scan(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
        ByteBuffer y = ByteBuffer.allocate(code.getWidth() * code.getHeight());
        for (int row = 0; row < code.getHeight(); row++) {
            for (int column = 0; column < code.getWidth(); column++) {
                y.put((byte) (code.get(column, row) ? 0 : 255));
            }
        }
        Image frame = new Frame(code.getWidth(), code.getHeight(), y);
        ImageProxy proxy = (ImageProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ImageProxy.class},
                (self, method, args) -> method.getName().equals("getImage") ? frame : null);
        for (Fragment fragment : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            Object presenter = TestDevice.field(fragment, "presenter");
            for (Field camera : presenter == null ? new Field[0] : presenter.getClass().getDeclaredFields()) {
                if (camera.getType() == CameraController.class) {
                    camera.setAccessible(true);
                    ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) TestDevice.field(camera.get(presenter), "analyzer");
                    if (analyzer != null) {
                        analyzer.analyze(proxy);
                        return;
                    }
                }
            }
        }
        System.out.println("  no camera is analysing frames");
    }

    /** A camera frame of one luminance plane. */
    private static class Frame extends Image {
        private final int width;
        private final int height;
        private final Plane plane;

        Frame(int width, int height, ByteBuffer y) {
            this.width = width;
            this.height = height;
            this.plane = new Plane() {
                public int getRowStride() {
                    return width;
                }

                public int getPixelStride() {
                    return 1;
                }

                public ByteBuffer getBuffer() {
                    return y;
                }
            };
        }

        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getTimestamp() {
            return 0;
        }

        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        public Plane[] getPlanes() {
            return new Plane[] {plane};
        }

        public void close() {
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(current.getWindow().getDecorView());
        return roots;
    }

    /** A view by "id:NAME" or "text:TEXT", in the open dialogs first. */
    private View find(String target) {
        String value = target.substring(target.indexOf(':') + 1);
        for (View root : roots()) {
            View found = first(root, v -> target.startsWith("id:") ? value.equals(idName(v))
                    : v instanceof TextView && value.contentEquals(((TextView) v).getText()));
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("nothing on the screen is " + target);
    }

    private static View first(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, its list row, or its nearest clickable ancestor. */
    private static void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() {
        System.out.println("== screen: " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finished)" : ""));
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            System.out.println(i < roots.size() - 1 ? "-- dialog" : "-- activity");
            print(roots.get(i), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "hint: " + ((EditText) view).getHint();
        }
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void png(String path) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i);
            canvas.save();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + path);
    }
}
