/*
 * Tints theme-selected colors toward a primary color, scaled by a value relative to the display
 * density. The constructor reads the switch and the three colors from theme attributes, defaulting
 * to off and 0. applyIfEnabled changes only colors whose opaque form equals the target. The result
 * always keeps the input color's own alpha.
 */
package ui.contrast;

import attr.AttrResolver;
import color.ColorMixer;
import theme.ThemeAttrs;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class ContrastAdjuster {
    /**
     * Rounds to 5; this alpha is applied to the secondary color before it is layered.
     */
    private static final int DEFAULT_ALPHA = (int) Math.round(5.1000000000000005);
    
    private final boolean enabled;
    private final int primaryColor;
    private final int secondaryColor;
    private final int targetColor;
    private final float density;

    public ContrastAdjuster(Context context) {
        this(AttrResolver.resolveBoolean(context, ThemeAttrs.contrastEnabled, false),
                ColorMixer.resolveColor(context, ThemeAttrs.contrastPrimaryColor, 0),
                ColorMixer.resolveColor(context, ThemeAttrs.contrastSecondaryColor, 0),
                ColorMixer.resolveColor(context, ThemeAttrs.contrastTargetColor, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ContrastAdjuster(boolean enabled, int primaryColor, int secondaryColor, int targetColor, float density) {
        this.enabled = enabled;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.targetColor = targetColor;
        this.density = density;
    }

    /**
     * The input's alpha is forced to opaque before the comparison, so the target matches no matter
     * how translucent the input is.
     */
    private boolean matchesTarget(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == targetColor;
    }
    
    /**
     * Returns 0 for a non-positive density or value. Otherwise it returns (4.5 * ln(1 +
     * value/density) + 2) / 100, capped at 1. For example, value 2 at density 2 gives ratio 1, so
     * (4.5 * 0.693 + 2) / 100 ≈ 0.051.
     */
    public float computeAlpha(float value) {
        if (this.density <= 0 || value <= 0) return 0;

        float ratio = value / this.density;
        return Math.min(((4.5f * (float) Math.log1p(ratio)) + 2f) / 100, 1);
    }
    
    public int applyContrast(int color, float appliedValue) {
        // The original alpha is saved here and restored at the end, because the blending below
        // works on the opaque color.
        int lowestAlpha = Color.alpha(color);
        color = ColorUtils.setAlphaComponent(color, 255);
        float alpha = computeAlpha(appliedValue);
        int result = ColorMixer.blend(color, primaryColor, alpha);
        // The secondary layer is skipped when the fraction is 0 or no secondary color is set (0).
        if(alpha > 0 && secondaryColor != 0) {
            result = ColorMixer.layer(result, ColorUtils.setAlphaComponent(secondaryColor, DEFAULT_ALPHA));
        }
        return ColorUtils.setAlphaComponent(result, lowestAlpha);
    }
    
    public int applyIfEnabled(int color, float appliedValue) {
        return enabled && matchesTarget(color) ? applyContrast(color, appliedValue) : color;
    }

    public boolean getEnabled() {return enabled;}
}
