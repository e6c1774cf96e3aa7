/*
 * Unchecked exception whose message is a fixed string-table entry, set once in the constructor.
 */
package com.aldano.photoTan.business.exception;

import strings.StringTable;

public class NoNetworkConnectionException extends RuntimeException
{
    public NoNetworkConnectionException()
    {
        super(StringTable.get(1526));
    }
}
