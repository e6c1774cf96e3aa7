/*
 * Gives a single 100 ms vibration at default amplitude, using the system Vibrator looked up from
 * the stored Context on each call.
 */
package app.device;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import strings.StringTable;

public class VibrationHelper {

    private final Context context;

    public VibrationHelper(Context context) {
        this.context = context;
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringTable.get(3749));
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
    }

}
