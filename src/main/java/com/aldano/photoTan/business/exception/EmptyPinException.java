/*
 * Unchecked exception that carries only the caller's detail message and no other state.
 */
package com.aldano.photoTan.business.exception;

public class EmptyPinException extends RuntimeException
{
    public EmptyPinException(String detailMessage)
    {
        super(detailMessage);
    }
}
