/*
 * Variant of PendingTransaction for web links: it checks a different path and then goes straight
 * to the target check. It skips the parameter, install and caller-prefix checks.
 */
package app.deeplink;

import strings.StringTable;

public class WebDeepLinkRouter extends PendingTransaction {
    @Override // app.deeplink.PendingTransaction
    protected void checkPath() {
        if (isExpectedPath()) {
            checkTarget();
        } else {
            setPathFailed();
        }
    }

    public boolean isExpectedPath() {
        if (this.deepLinkUri.getEncodedPath() != null) {
            return this.deepLinkUri.getEncodedPath().equals(StringTable.get(2894));
        }
        return false;
    }
}
