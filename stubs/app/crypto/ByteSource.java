/*
 * STAND-IN for the absent cipher-parameters type of the crypto library copy (key, IV and such
 * hand themselves to a cipher's init as this); callers use it as a type only.
 */
package app.crypto;

public interface ByteSource {
}
