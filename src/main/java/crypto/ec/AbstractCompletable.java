/*
 * Byte source with a package-private done flag, which classes in this package can set and anyone
 * can read.
 */
package crypto.ec;

import app.crypto.ByteSource;

public abstract class AbstractCompletable implements ByteSource {
    boolean done;

    public boolean getDone() {return done;}
}
