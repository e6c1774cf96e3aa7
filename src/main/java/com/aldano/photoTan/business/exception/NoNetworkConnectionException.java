package com.aldano.photoTan.business.exception;

import protection.StringDecoder;

public class NoNetworkConnectionException extends RuntimeException
{
    public NoNetworkConnectionException()
    {
        // Fixed decoded message with no title or message resource ids, unlike LocalizedException.
        super(StringDecoder.decode(1526));
    }
}
