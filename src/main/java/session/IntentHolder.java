/*
 * Immutable holder for one Intent, given at construction and returned by getIntent.
 */
package session;

import android.content.Intent;

public class IntentHolder {
    private final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return this.intent;
    }
}
