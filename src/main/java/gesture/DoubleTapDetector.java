/*
 * Wraps an Android GestureDetector. Its double-tap callback stores the tap coordinates in lastX
 * and lastY and sets tapState to 1, using static setters on this class. Touch slop and extra slop
 * come from the caller or, through the mask constructor, from defaults of twice the system's
 * scaled touch slop and 0. The context and DoubleTapListener are required non-null and kept for
 * the object's lifetime.
 */
package gesture;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import strings.StringTable;

public final class DoubleTapDetector {
    public static final Companion Companion;
    private final Context context;
    private boolean enabled;
    private final int extraSlop;
    private GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    private final DoubleTapListener listener;
    private int tapState;
    private boolean tracking;
    private final int touchSlop;

    static {
        Companion = new Companion(null);
    }

    public DoubleTapDetector(Context context, DoubleTapListener doubleTapListener) {
        // Mask 6 sets bits 2 and 4, so the two 0 arguments are replaced. For example, a scaled
        // touch slop of 16 gives a touch slop of 32, and extra slop becomes 0.
        this(context, 0, 0, doubleTapListener, 6, null);
    }

    public DoubleTapDetector(Context context, int touchSlop, int extraSlop, DoubleTapListener doubleTapListener) {
        // The Intrinsics checks throw on a null context or listener before any field is assigned.
        Intrinsics.checkNotNullParameter(context, StringTable.get(2656));
        Intrinsics.checkNotNullParameter(doubleTapListener, "listener");
        this.context = context;
        this.touchSlop = touchSlop;
        this.extraSlop = extraSlop;
        this.listener = doubleTapListener;
        // Both flags start true.
        this.enabled = true;
        this.tracking = true;
        // SimpleOnGestureListener returns false for every callback not overridden here, so only
        // double taps are handled.
        this.gestureDetector = new GestureDetector(context, (GestureDetector.OnGestureListener)new GestureDetector.SimpleOnGestureListener(){

            public boolean onDoubleTap(MotionEvent motionEvent) {
                Intrinsics.checkNotNullParameter((Object)motionEvent, StringTable.get(2658));
                // onDoubleTap receives the down event of the first tap, so these are the first
                // tap's coordinates.
                DoubleTapDetector.setLastX(DoubleTapDetector.this, motionEvent.getX());
                DoubleTapDetector.setLastY(DoubleTapDetector.this, motionEvent.getY());
                DoubleTapDetector.setTapState(DoubleTapDetector.this, 1);
                // Returning true tells GestureDetector the double tap was consumed.
                return true;
            }
        });
    }

    // Default-argument constructor: bit 2 of the mask selects twice the scaled touch slop, bit 4 an extra slop of 0.
    public DoubleTapDetector(Context context, int touchSlop, int extraSlop, DoubleTapListener doubleTapListener, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? ViewConfiguration.get(context).getScaledTouchSlop() * 2 : touchSlop,
                (mask & 4) != 0 ? 0 : extraSlop, doubleTapListener);
    }

    public static final void setLastX(DoubleTapDetector doubleTapDetector, float f) {
        doubleTapDetector.lastX = f;
    }

    public static final void setLastY(DoubleTapDetector doubleTapDetector, float f) {
        doubleTapDetector.lastY = f;
    }

    /**
     * In this class the only value written is 1, on each double tap.
     */
    public static final void setTapState(DoubleTapDetector doubleTapDetector, int state) {
        doubleTapDetector.tapState = state;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    public static interface DoubleTapListener {
    }

}
