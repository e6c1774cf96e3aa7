/*
 * Unchecked exception with no message or state, so only its type tells callers what happened.
 */
package com.aldano.photoTan.business.exception;

public class StorageResetException extends RuntimeException
{
}
