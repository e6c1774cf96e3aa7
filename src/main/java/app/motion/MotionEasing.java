/*
 * Resolves a theme attribute to a TimeInterpolator. A string attribute written as one of two
 * function forms is parsed into a PathInterpolatorCompat: a function whose name comes from
 * StringTable, or "path". Any other string is loaded as an interpolator resource. An attribute
 * that does not resolve yields the caller's default. getThemeColor simply forwards to
 * MaterialColors.
 */
package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import androidx.core.graphics.PathParser;
import androidx.core.view.animation.PathInterpolatorCompat;

import strings.StringTable;

public abstract class MotionEasing {

    private static boolean hasFunction(String easing, String function) {
        // A value matches when it starts with the function name followed by the StringTable
        // separator and ends with ")".
        return easing.startsWith(function + StringTable.a(3755)) && easing.endsWith(")");
    }

    private static boolean isEasingSpec(String easing) {
        return hasFunction(easing, StringTable.a(3754)) || hasFunction(easing, "path");
    }

    private static TimeInterpolator parseEasing(String easing) {
        if (hasFunction(easing, StringTable.a(3753))) {
            // The arguments are split on commas and must number exactly four. Each one must parse
            // as a float within 0 to 1.
            String[] rawArgs = extractArgs(easing, StringTable.a(3753)).split(",");
            if (rawArgs.length != 4) {
                throw new IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " +
                                rawArgs.length);
            }

            float x1 = parseControlPoint(rawArgs, 0);
            float y1 = parseControlPoint(rawArgs, 1);
            float x2 = parseControlPoint(rawArgs, 2);
            float y2 = parseControlPoint(rawArgs, 3);

            return PathInterpolatorCompat.create(x1, y1, x2, y2);
        } else if (hasFunction(easing, "path")) {
            String pathAttrValueString = extractArgs(easing, "path");
            // The text inside the parentheses is read as path data, and the resulting Path becomes
            // the interpolator curve.
            Path path = PathParser.createPathFromPathData(pathAttrValueString);
            return PathInterpolatorCompat.create(path);
        } else {
            throw new IllegalArgumentException("Invalid motion easing type: " + easing);
        }
    }

    private static String extractArgs(String attr, String function) {
        // Removes function.length()+1 characters from the front, covering the name and one
        // separator character, and the final ")" from the back.
        return attr.substring(function.length() + 1, attr.length() - 1);
    }

    private static float parseControlPoint(String[] rawArgs, int index) {
        // Float.parseFloat ignores surrounding whitespace, so " 0.4" is accepted. A value outside
        // 0 to 1, such as 1.5, throws IllegalArgumentException.
        float controlPoint = Float.parseFloat(rawArgs[index]);
        if (controlPoint < 0 || controlPoint > 1) {
            throw new IllegalArgumentException(StringTable.a(3752) + controlPoint);
        }
        return controlPoint;
    }

    public static int getThemeColor(Context context, int attr, int defaultValue) {
        return com.google.android.material.color.MaterialColors.getColor(context, attr, defaultValue);
    }

    public static TimeInterpolator getMotionInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed to the final value before its type is
        // checked.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.type == TypedValue.TYPE_STRING) {
                String easing = String.valueOf(value.string);
                if (isEasingSpec(easing)) {
                    return parseEasing(easing);
                }
                // A string that is not a function spec is treated as a resource, and
                // value.resourceId names the interpolator to load.
                return AnimationUtils.loadInterpolator(context, value.resourceId);
            }
            // The attribute resolved but is not a string, which is always rejected.
            throw new IllegalArgumentException(StringTable.a(3756));
        }
        return defaultInterpolator;
    }
}
