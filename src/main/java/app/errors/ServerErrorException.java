/*
 * Error whose display text is the backendServerError string, read from the application resources
 * on each call.
 */
package app.errors;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.R;

public class ServerErrorException extends LocalizedException {
    @Override
    public String getDisplayMessage() {
        return Application.getInstance().getResources().getString(R.string.backendServerError);
    }
}
