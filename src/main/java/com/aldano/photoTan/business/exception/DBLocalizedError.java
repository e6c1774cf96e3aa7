/*
 * Abstract unchecked base with no members, so it serves only as a common supertype to catch.
 */
package com.aldano.photoTan.business.exception;

public abstract class DBLocalizedError extends RuntimeException
{

}
