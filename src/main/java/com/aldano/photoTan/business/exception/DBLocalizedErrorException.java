/*
 * Abstract unchecked base; each concrete subclass decides what getErrorText returns.
 */
package com.aldano.photoTan.business.exception;

public abstract class DBLocalizedErrorException extends RuntimeException
{
    public abstract String getErrorText();
}
