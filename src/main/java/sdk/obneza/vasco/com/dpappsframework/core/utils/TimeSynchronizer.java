/*
 * Background task that asks a server for its time and stores the value through
 * DPApplicationContext.setTimeOffset. The caller must set url, requestType and useDP4Mobile before
 * running it, since no constructor assigns them. Two fetch methods share the same error scheme:
 * -15301 for send failures and other non-2xx statuses, -15300 for a missing response or content,
 * -15302 for unexpected content or status -14807, and -15303 when no usable time is present.
 * doInBackground logs these errors and leaves the stored offset untouched.
 */
package sdk.obneza.vasco.com.dpappsframework.core.utils;

import app.obneza.ObnezaFacade;

import android.os.AsyncTask;
import android.util.Log;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkConnection;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkRequest;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkResponse;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.keyvalue.KeyValueParser;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.dp4mobile.DP4MobileParser;

public class TimeSynchronizer extends AsyncTask<Void, Void, Void> {
    /**
     * Name of the parameter that carries the time in key-value responses.
     */
    public static final String CONST_SERVER_TIME_KEY = XStrings.serverTimeKey();
    private static final String LOG_TAG = "DPAPPSFramework";
    protected String url;
    protected DPNetworkRequest.RequestType requestType;
    protected boolean useDP4Mobile;

    public static long normalizeTime(long timeNowInMilliseconds) {
        return ObnezaFacade.convertTime(timeNowInMilliseconds);
    }

    private long fetchTimeKeyValue() throws DPAPPSFrameworkException {
        DPNetworkConnection networkConnection = new DPNetworkConnection();
        DPNetworkRequest request = new DPNetworkRequest(requestType, url);
        request.setNetworkParser(new KeyValueParser());
        DPNetworkResponse response;
        try {
            response = networkConnection.send(request);
        } catch (DPAPPSFrameworkException error) {
            // Send failures are rewrapped as -15301 with the original as the cause.
            throw new DPAPPSFrameworkException(-15301, error);
        }
        if (response == null) {
            throw new DPAPPSFrameworkException(-15300);
        }
        if (response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
            KeyValueParser timeResponse;
            try {
                // The content should be a KeyValueParser because that parser was set on the
                // request; anything else becomes -15302.
                timeResponse = (KeyValueParser) response.getContent();
            } catch (ClassCastException e) {
                throw new DPAPPSFrameworkException(-15302);
            }
            if (timeResponse == null) {
                throw new DPAPPSFrameworkException(-15300);
            }
            if (!timeResponse.hasParameter(CONST_SERVER_TIME_KEY)) {
                throw new DPAPPSFrameworkException(-15303);
            }
            // A non-numeric value escapes as an unchecked NumberFormatException rather than a
            // framework error code.
            return Long.parseLong(timeResponse.getParameter(CONST_SERVER_TIME_KEY));
        }
        // Status -14807 is mapped to -15302; any other non-2xx status gives -15301 with the
        // response's exception as cause.
        if (response.getStatusCode() == -14807) {
            throw new DPAPPSFrameworkException(-15302);
        }
        throw new DPAPPSFrameworkException(-15301, response.getException());
    }

    private void syncTime() throws DPAPPSFrameworkException {
        // setTimeOffset runs only if the chosen fetch returns, so a failed fetch leaves the
        // previous value in place.
        DPApplicationContext.getInstance().setTimeOffset(useDP4Mobile ? fetchTimeDP4Mobile() : fetchTimeKeyValue());
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            syncTime();
        } catch (DPAPPSFrameworkException dpAppsFrameworkException) {
            // The task returns null whether or not the sync succeeded, so callers cannot tell the
            // outcome from the result.
            Log.e(LOG_TAG, "An error has occured during time synchronization", dpAppsFrameworkException);
        }
        return null;
    }

    public long fetchTimeDP4Mobile() throws DPAPPSFrameworkException {
        DPNetworkConnection networkConnection = new DPNetworkConnection();
        DPNetworkRequest request = new DPNetworkRequest(requestType, url);
        // Adds the request parameter this protocol needs, named and valued by XStrings.
        request.putParameter(XStrings.timeRequestParameterName(), XStrings.timeRequestParameterValue());
        request.setNetworkParser(new DP4MobileParser());
        DPNetworkResponse response;
        try {
            response = networkConnection.send(request);
        } catch (DPAPPSFrameworkException error) {
            throw new DPAPPSFrameworkException(-15301, error);
        }
        if (response == null) {
            throw new DPAPPSFrameworkException(-15300);
        }
        if (response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
            DP4MobileParser timeResponse;
            try {
                timeResponse = (DP4MobileParser) response.getContent();
            } catch (ClassCastException e) {
                throw new DPAPPSFrameworkException(-15302);
            }
            if (timeResponse == null) {
                throw new DPAPPSFrameworkException(-15300);
            }
            // A non-zero protocol return code is kept as a nested exception under -15303.
            if (timeResponse.getRetCode() != 0) {
                throw new DPAPPSFrameworkException(-15303, new DPAPPSFrameworkException(timeResponse.getRetCode()));
            }
            return Long.parseLong(timeResponse.getServerTime());
        }
        if (response.getStatusCode() == -14807) {
            throw new DPAPPSFrameworkException(-15302);
        }
        throw new DPAPPSFrameworkException(-15301, response.getException());
    }
}
