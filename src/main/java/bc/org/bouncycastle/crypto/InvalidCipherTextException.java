/*
 * Subtype of CryptoException with no added state or behavior, so callers can catch it apart from
 * other crypto failures.
 */
package bc.org.bouncycastle.crypto;

public class InvalidCipherTextException extends CryptoException
{

}
