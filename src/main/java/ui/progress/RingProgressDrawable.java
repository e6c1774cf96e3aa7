/*
 * Draws a stroked arc from the top that shrinks as a countdown advances, driven by an RxJava
 * interval. startCountdown emits a tick every 10 ms, turns each tick into progress and a redraw on
 * the main thread, keeps only whole-second values and reports seconds left to the listener. When
 * the count reaches durationMs the listener is told it finished and reset clears the arc. pause
 * disposes the stream and resume restarts it.
 */
package ui.progress;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Draws a countdown ring whose arc shrinks while the countdown runs.
 */
public final class RingProgressDrawable extends android.graphics.drawable.Drawable {

    public static final class Companion {
        private Companion() {}
    }

    public static final RingProgressDrawable.Companion Companion = new RingProgressDrawable.Companion();
    private android.graphics.RectF arcBounds;
    private float strokeWidth;
    private float progress;
    private android.graphics.Paint paint;
    private long durationMs;
    private long pausedAt;
    private long endTimeMs;
    private boolean paused;
    private long remainingSeconds;
    private Disposable subscription;
    private RingProgressDrawable.TickListener listener;

    public interface TickListener {
        void onTick(long secondsLeft);

        void onFinished();
    }

    public RingProgressDrawable(int color) {
        paint = new android.graphics.Paint();
        initPaint(color);
    }

    /**
     * Maps progress 0..100 to a negative sweep shrinking toward 0: progress 25 gives 360 * -0.75 =
     * -270 degrees, and progress 0 draws nothing.
     */
    private final float sweepAngle() {
        return progress > 0 ? 360f * ((progress - 100) / 100f) : 0f;
    }

    /**
     * Treats its argument as 10 ms ticks, 100 per second, and durationMs as seconds: with
     * durationMs 10, 250 ticks give 2.5 / 10 * 100 = 25 percent; the modulo wraps after durationMs
     * * 100 ticks.
     */
    private final void computeProgress(long elapsedMs) {
        progress = durationMs > 0
                ? (float) (elapsedMs % (durationMs * 100)) / 100f / durationMs * 100
                : 0f;
    }

    /**
     * strokeWidth is still 0 when the constructor calls this; onBoundsChange sets the real width.
     */
    private final void initPaint(int color) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    private final void startCountdown() {
        // Disposing first stops an older interval from driving progress alongside the new one.
        if (subscription != null)
            subscription.dispose();
        subscription = Observable.interval(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    // Shifts the raw tick by remainingSeconds * 100 ticks, updates progress and
                    // returns milliseconds: tick 300 with remainingSeconds 0 gives 3000, which the
                    // filter passes as a whole second.
                    public final Long computeRemaining(long tick) {
                        long s = remainingSeconds;
                        tick -= s * 100;
                        computeProgress(tick);
                        invalidateSelf();
                        return tick * 1000 /* MILLIS_IN_SEC */ / 100;
                    }

                    @Override
                    public Object apply(Object value) {
                        return computeRemaining(((Number) value).longValue());
                    }
                }).filter(SecondTickFilter.INSTANCE).map(MillisToSeconds.INSTANCE)
                .subscribe(new Consumer() {
                    // Receives whole seconds elapsed; with durationMs 10, s 3 reports 7 left, and
                    // s 10 also fires onFinished and reset, which disposes this stream.
                    public final void handleTick(long s) {
                        TickListener l = listener;
                        if (l != null) {
                            l.onTick(durationMs - s);
                        }
                        if (s >= durationMs) {
                            TickListener l2 = listener;
                            if (l2 != null) {
                                l2.onFinished();
                            }
                            reset();
                        }
                    }

                    @Override
                    public void accept(Object value) {
                        handleTick(((Number) value).longValue());
                    }
                });
    }

    /* ===== Drawable ===== */

    @Override
    public void draw(android.graphics.Canvas canvas) {
        // Nothing is drawn until onBoundsChange has set arcBounds.
        android.graphics.RectF arc = arcBounds;
        if (arc != null) {
            canvas.drawArc(arc, -90f, sweepAngle(), false, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(android.graphics.ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return android.graphics.PixelFormat.UNKNOWN;
    }

    /* ===== PLAY / PAUSE ===== */

    public final void pause() {
        if (paused)
            return;
        paused = true;
        if (subscription != null)
            subscription.dispose();
        pausedAt = System.currentTimeMillis();
    }

    public final void resume() {
        if (!paused)
            return;
        paused = false;
        long now = System.currentTimeMillis();
        // If time has moved on since pause, remainingSeconds is recomputed from endTimeMs in whole
        // seconds and the stream restarts; otherwise the countdown counts as finished.
        if (pausedAt < now) {
            remainingSeconds = (endTimeMs - now) / 1000; // 1000 = MILLIS_IN_SEC
            startCountdown();
        }
        else {
            if (listener != null)
                listener.onFinished();
            reset();
        }
    }

    /*
     * ===== CALLBACK =====
     */

    /**
     * Removes the {@code listener}.
     */
    public final void detachListener() {
        listener = null;
    }

    /**
     * Sets the {@code listener} that is told the remaining seconds
     * on every full second and when the countdown has finished.
     *
     * @param listener The listener to notify.
     */
    public final void attachListener(RingProgressDrawable.TickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown.
     *
     * @param durationMs Length of the countdown in seconds.
     */
    public final void start(long durationMs) {
        paused = false;
        this.durationMs = durationMs;
        remainingSeconds = 0;
        endTimeMs = System.currentTimeMillis();
        startCountdown();
    }

    public final void reset() {
        // Progress 0 makes sweepAngle return 0, so the next draw shows no arc.
        progress = 0f;
        if (subscription != null)
            subscription.dispose();
        invalidateSelf();
    }

    protected void onBoundsChange(android.graphics.Rect rect) {
        super.onBoundsChange(rect);
        // Stroke is 8% of the width and the arc is inset by that amount: width 200 gives a 16 px
        // stroke inside bounds shrunk 16 px per side.
        float minDim = rect.width();
        strokeWidth = 0.08f * minDim;
        paint.setStrokeWidth(strokeWidth);
        arcBounds = new android.graphics.RectF(getBounds());
        arcBounds.inset(strokeWidth, strokeWidth);
    }
}
