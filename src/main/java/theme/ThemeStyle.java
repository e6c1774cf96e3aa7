package theme;

import com.aldano.photoTan.business.exception.base.NetworkException;

public class ThemeStyle extends NetworkException {
    public ThemeStyle(int i) {
        super(i);
    }

    /**
     * Always the same theme resource, whatever value the constructor received.
     */
    @Override
    public int getMessageId() {
        return 2131820699;
    }
}
