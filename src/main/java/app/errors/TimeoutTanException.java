/*
 * Error whose display text is the backendTimeout string, read from the application resources on
 * each call.
 */
package app.errors;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class TimeoutTanException extends LocalizedException {
    @Override
    public String getDisplayMessage() {
        return Application.getInstance().getResources().getString(R.string.backendTimeout);
    }
}
