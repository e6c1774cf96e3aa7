/*
 * Error whose display text is the expiredTan string, read from the application resources on each
 * call.
 */
package app.errors;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class ExpiredTanException extends LocalizedException {
    @Override
    public String getDisplayMessage() {
        return Application.getInstance().getResources().getString(R.string.expiredTan);
    }
}
