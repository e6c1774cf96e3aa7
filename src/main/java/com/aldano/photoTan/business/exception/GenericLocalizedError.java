/*
 * Concrete subtype of DBLocalizedError that adds nothing, so it can be instantiated and thrown
 * directly.
 */
package com.aldano.photoTan.business.exception;

public class GenericLocalizedError extends DBLocalizedError
{

}
