/*
 * Paints soft shadows for rounded shapes. drawCorner fills a pie-shaped arc with a radial
 * gradient, and drawEdge fills a rectangle with a vertical linear gradient, both in the space
 * given by a matrix. setBaseColor derives three alpha levels of one base color for the gradients.
 * The color arrays and the radial stops are static and are overwritten on each draw call.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Draws shadows for rounded corners and straight edges using radial and linear gradients.
 */
public class ShadowDrawable {
    /**
     * The linear gradient places light, medium and dark at 0, 0.5 and 1.
     */
    private static final float[] linearStops = new float[]{0f, 0.5f, 1f};
    /**
     * Positions 1 and 2 are replaced for each corner from the shadow size.
     */
    private static final float[] radialStops = new float[]{0f, 0f, 0.5f, 1f};

    private final Path arcPath = new Path();
    /**
     * Transparent paint drawn over the arc path after the clip, for outer corners only.
     */
    private final Paint clearPaint = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Paint paint = new Paint();

    private static final int[] radialColors = new int[4];
    private static final int[] linearColors = new int[3];
    private int darkColor;
    private int lightColor;
    private int mediumColor;

    /**
     * Creates a shadow drawable with a black shadow color.
     */
    public ShadowDrawable() {
        this(Color.BLACK);
    }

    /**
     * Creates a shadow drawable with the given shadow color.
     */
    public ShadowDrawable(int color) {

        setBaseColor(color);
        clearPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    /**
     * Draws one rounded corner shadow arc.
     */
    public void drawCorner(
            Canvas canvas,
            Matrix matrix,
            RectF bounds,
            int size,
            float start,
            float sweep
    ) {

        // A negative sweep marks an inner corner: colors run outward from transparent to light to
        // dark, and bounds are not grown. Otherwise bounds grow by size on each side and the light
        // and dark stops swap.
        var isInnerCorner = sweep < 0f;
        var path = arcPath;

        if (isInnerCorner) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = lightColor;
            radialColors[2] = mediumColor;
            radialColors[3] = darkColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, start, sweep);
            path.close();

            // Growing by size makes room for the shadow outside the arc. bounds is changed in
            // place, so the caller sees the larger rectangle afterwards.
            bounds.inset(-size, -size);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = darkColor;
            radialColors[2] = mediumColor;
            radialColors[3] = lightColor;
        }

        var radius = bounds.width() / 2f;
        // A zero or negative radius cannot form a gradient, so nothing is drawn.
        if (radius <= 0f) return;

        // innerStop is where the shadow band starts. Example: width 40 gives radius 20, and size 5
        // gives innerStop 0.75 with a middle stop of 0.875.
        var innerStop = 1f - ((float) size / radius);
        radialStops[1] = innerStop;
        radialStops[2] = innerStop + ((1f - innerStop) / 2f);

        var shader = new RadialGradient(
                bounds.centerX(),
                bounds.centerY(),
                radius,
                radialColors,
                radialStops,
                Shader.TileMode.CLAMP
        );
        cornerPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width stretches the circular gradient into an ellipse for
        // non-square bounds.
        canvas.scale(1f, bounds.height() / bounds.width());

        if (!isInnerCorner) {
            // Clipping out the pie path keeps the shadow off the shape's own area.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clearPaint);
        }

        canvas.drawArc(bounds, start, sweep, true, cornerPaint);
        canvas.restore();
    }

    /**
     * Draws one straight edge shadow.
     */
    public void drawEdge(
            Canvas canvas,
            Matrix matrix,
            RectF bounds,
            int size
    ) {

        // bounds grows by size downward, then moves up by size, so it gains size on top and keeps
        // its bottom. Example: top 10, bottom 20 and size 4 become top 6, bottom 20, changed in
        // place.
        bounds.bottom += size;
        bounds.offset(0f, -size);

        linearColors[0] = lightColor;
        linearColors[1] = mediumColor;
        linearColors[2] = darkColor;

        float left;
        left = bounds.left;

        // Vertical gradient from top to bottom
        edgePaint.setShader(new LinearGradient(
                left,
                bounds.top,
                left,
                bounds.bottom,
                linearColors,
                linearStops,
                Shader.TileMode.CLAMP
        ));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, edgePaint);
        canvas.restore();
    }

    /**
     * Derives the gradient colors from the given shadow color.
     */
    public void setBaseColor(int color) {
        // Alpha values of 68, 20 and 0 out of 255 give the dark, medium and light colors.
        darkColor = ColorUtils.setAlphaComponent(color, 68);
        mediumColor = ColorUtils.setAlphaComponent(color, 20);
        lightColor = ColorUtils.setAlphaComponent(color, 0);
        paint.setColor(darkColor);
    }

    /**
     * Returns the paint set to the dark shadow color, which each setBaseColor call updates.
     */
    public Paint getPaint() {
        return paint;
    }

}
