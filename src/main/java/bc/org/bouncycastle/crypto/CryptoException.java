/*
 * Checked exception whose getCause returns the private field b rather than Throwable's own cause.
 */
package bc.org.bouncycastle.crypto;

public class CryptoException extends Exception
{
    private Throwable b;

    @Override
    public Throwable getCause()
    {
        return b;
    }
}
