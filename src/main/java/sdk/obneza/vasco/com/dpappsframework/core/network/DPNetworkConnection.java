/*
 * Sends one HTTP GET or POST request synchronously on the calling thread and wraps the outcome in
 * a DPNetworkResponse. send checks the request, rejects the main thread, and runs a RequestTask
 * inline. The task builds the URL, connection, headers and body from the request and its
 * formatter, then reads the whole reply and hands it to the request's parser. A failure becomes an
 * exception plus a negative status code on the response, not a thrown error. The constructor can
 * also set up a Handler that delivers responses to listeners stored per request.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.webkit.URLUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkParser;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkRequestFormatter;

public class DPNetworkConnection {

    private static final String TAG = "sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkConnection";
    /**
     * Stays null when the connection is created on a thread without a Looper.
     */
    private Handler handler;

    /**
     * Passed to each task when set and applied only to HTTPS URLs.
     */
    private SSLSocketFactory sslSocketFactory;
    /**
     * Four fixed worker threads with an unbounded queue. Because core and maximum size are equal,
     * the 5000 ms keep-alive affects no thread unless core timeout is enabled.
     */
    private ExecutorService threadPoolExecutor = new NamedThreadPoolExecutor();
    /**
     * Runs tasks inline, which is why send blocks until the response is complete.
     */
    private CurrentThreadExecutor currentThreadExecutor = new CurrentThreadExecutor();

    // Stores the requests made and their related listener.
    private Map<DPNetworkRequest, DPNetworkRequestListener> listeners = new HashMap<DPNetworkRequest, DPNetworkRequestListener>();

    /**
     * Binds the Handler to the Looper of the constructing thread, so its handleMessage runs on
     * that thread.
     */
    public DPNetworkConnection() {
        Looper looper = Looper.myLooper();

        if(looper != null) {
            handler = new Handler(looper) {
                @Override
                @SuppressWarnings("unchecked")
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Pair<DPNetworkRequest, DPNetworkResponse> pair = (Pair<DPNetworkRequest, DPNetworkResponse>) msg.obj;

                    // remove, not get, so a listener fires at most once per stored request.
                    // Messages for requests with no stored listener are dropped.
                    DPNetworkRequestListener requestListener = listeners.remove(pair.first);

                    if(requestListener == null) {
                        return;
                    }

                    requestListener.onResponse(pair.second);
                }

            };
        }
    }

    /**
     * A null request is rejected with -14801 before any other work is done.
     */
    protected void validateRequest( DPNetworkRequest request ) throws DPAPPSFrameworkException {
        if( request == null ){
            throw new DPAPPSFrameworkException( -14801 );
        }
    }
    /**
     * Sends a request through the network. The call for this method has to be done in a non ui thread.
     */
    public DPNetworkResponse send(DPNetworkRequest request) throws DPAPPSFrameworkException {

        validateRequest( request );

        // A blocking call on the main thread is refused with -14804. A thread with no Looper
        // passes this check.
        Looper looper = Looper.myLooper();
        if(looper != null && looper == Looper.getMainLooper()) {
            throw new DPAPPSFrameworkException( -14804 );
        }

        RequestTask requestTask = new RequestTask(request);

        if(sslSocketFactory != null) {
            requestTask.setSslSocketFactory(sslSocketFactory);
        }

        // run catches every Exception itself, so failures come back inside the response instead of
        // being thrown from send.
        currentThreadExecutor.execute(requestTask);

        return requestTask.getResponse();
    }


    /**
     * Pool whose threads are renamed before each task they run.
     */
    class NamedThreadPoolExecutor extends ThreadPoolExecutor {
        public NamedThreadPoolExecutor() {
            super(4, 4, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        @Override
        protected void beforeExecute(Thread thread, Runnable runnable) {
            super.beforeExecute(thread, runnable);
            thread.setName(XStrings.lookupString3051());
        }
    }

    public class CurrentThreadExecutor implements Executor {

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    /**
     * Performs one request. Its result is read through getResponse once run returns, and it can
     * post to a Handler if one has been set.
     */
    class RequestTask implements Runnable {


        DPNetworkRequest request;
        DPNetworkRequestListener listener;
        Handler handler;
        DPNetworkResponse response;
        SSLSocketFactory sslSocketFactory;

        public RequestTask(DPNetworkRequest request) {
            this.request = request;
            this.listener= null;
            this.handler = null;
            response = null;
        }

        /**
         * The header is added only when a delegate exists and returns a non-null, non-empty value.
         * Otherwise the connection is left unchanged.
         */
        protected void applyAuthorizationHeader(HttpURLConnection connection,
                                                DPAuthorizationHeaderDelegate authorizationHeaderDelegate) {
            if(authorizationHeaderDelegate != null) {
                String authorizationHeader = authorizationHeaderDelegate.getAuthorizationHeader();
                if(authorizationHeader != null && !authorizationHeader.isEmpty()) {
                    connection.setRequestProperty(XStrings.lookupString3011(), authorizationHeader);
                }
            }
        }

        DPNetworkResponse getResponse() {
            return response;
        }

        public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
        }


        @Override
        public void run() {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            // Created before the try block, so even an early failure returns a response that
            // carries the request id.
            response = new DPNetworkResponse();
            response.setRequestId(request.getRequestId());

            DPNetworkRequestFormatter formatter = request.getNetworkRequestFormatter();
            DPAuthorizationHeaderDelegate authorizationHeaderDelegate = request.getAuthorizationHeaderDelegate();

            try {

                String urlTmp = request.getUrl().trim();
                // Must run before getBody or getParameters, which build their output from these
                // parameters.
                formatter.setParameters(request.getParameters());

                if( request.getRequestType() == DPNetworkRequest.RequestType.GET ) {
                    // For GET, parameters are appended only if the URL has no separator yet and
                    // the formatter body is non-empty. A URL that already has one is sent as
                    // given.
                    if( !urlTmp.contains(XStrings.lookupString3046()) ) { // no parameters in url already.
                        String urlParams = formatter.getBody();
                        if( !urlParams.isEmpty() ) {
                            urlTmp = urlTmp + XStrings.lookupString3046() + urlParams;
                        }
                    }
                }

                // Generate the full URL.
                URL url = new URL( urlTmp );

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The request timeout is in seconds. For example, getTimeout() of 30 gives 30000
                // ms for both the read and the connect timeout.
                connection.setReadTimeout(request.getTimeout() * 1000);
                connection.setConnectTimeout(request.getTimeout() * 1000);
                connection.setRequestMethod(request.getRequestType() == DPNetworkRequest.RequestType.GET ? XStrings.lookupString3036() : XStrings.lookupString3041());

                if (request.getHeaders() != null) {
                    // Null header entries are skipped. Every header must be set before
                    // getOutputStream or getResponseCode opens the connection.
                    for (DPNetworkHeader header: (List<DPNetworkHeader>) request.getHeaders()) {
                        if (header != null) {
                            connection.setRequestProperty(header.getName(), header.getValue());
                        }
                    }
                }
                // If we have ssl, let's switch that socket.
                if(URLUtil.isHttpsUrl(url.toString()) && sslSocketFactory != null) {
                    // This cast is reached only for HTTPS URLs, which is what allows the
                    // connection to be an HttpsURLConnection.
                    HttpsURLConnection sslconnection = (HttpsURLConnection) connection;
                    sslconnection.setSSLSocketFactory(sslSocketFactory);
                }

                if (request.getRequestType() == DPNetworkRequest.RequestType.POST) {

                    String data = formatter.getParameters();
                    // The length is the encoded byte count, not the character count, because
                    // multi-byte characters make the two differ.
                    byte[] postData = data.getBytes(XStrings.lookupString3055());

                    connection.setDoOutput(true);
                    // Fixed-length streaming sends the body without buffering it and requires
                    // exactly postData.length bytes to be written.
                    connection.setFixedLengthStreamingMode(postData.length);
                    connection.setRequestProperty(XStrings.lookupString3031(), formatter.getAccept());
                    connection.setRequestProperty(XStrings.lookupString3026(), Integer.toString(postData.length));
                    connection.setRequestProperty(XStrings.lookupString3001(), XStrings.lookupString3006() );
                    connection.setRequestProperty(XStrings.lookupString2996(), formatter.getContentType());
                    connection.setRequestProperty(XStrings.lookupString3021(), XStrings.lookupString3016() );

                    // In this method, the authorization header is applied only to POST requests.
                    applyAuthorizationHeader(connection, authorizationHeaderDelegate);

                    // With empty data the declared length is 0 and no output stream is opened.
                    if(!data.isEmpty()) {
                        outputStream = new BufferedOutputStream(connection.getOutputStream());
                        outputStream.write(postData);
                        outputStream.flush();
                    }
                }

                // This call sends the request if it has not been sent yet, and blocks until the
                // status line arrives.
                response.setStatusCode(connection.getResponseCode());

                // A 2xx status such as 204 reads the normal stream. Statuses like 404 read the
                // error stream.
                if(response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
                    inputStream = connection.getInputStream();
                } else {
                    inputStream = connection.getErrorStream();

                    if(inputStream == null) {
                        // This fallback is used when the server sent no error body. For error
                        // statuses, getInputStream throws an IOException, which ends in the
                        // generic catch with -14800.
                        inputStream = connection.getInputStream();
                    }
                }

                // Read from inputStream.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, XStrings.lookupString3055()));

                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line terminators, so "a\nb" is collected as "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                String result = builder.toString();

                // read response body and parse response.
                DPNetworkParser dpNetworkParser = request.getNetworkParser();
                if(dpNetworkParser != null) {
                    // The parser's parseCopy output, not the raw text, becomes the response
                    // content.
                    DPNetworkParser parsedResult = dpNetworkParser.parseCopy(result);
                    response.setContent(parsedResult);
                } else {
                    // the request/parser are configured wrongly - impossible to parse without a network parser.
                    throw new DPAPPSFrameworkException(-14807);
                }

            } catch (final DPAPPSFrameworkException dpe) {
                // The HTTP status already stored is replaced by the framework error code, for
                // example -14807 when no parser is set.
                response.setException(dpe);
                response.setStatusCode(dpe.getErrorCode());

            } catch (final SocketTimeoutException ste) {
                response.setException(ste);
                // Timeouts map to -14805, failed connections to -14806, and any other Exception to
                // -14800. The order matters because the more specific catches must come before
                // Exception.
                response.setStatusCode(-14805);
            } catch (final ConnectException ce) {
                response.setException(ce);
                response.setStatusCode(-14806);
            } catch (final Exception e) {

                response.setException(e);
                response.setStatusCode(-14800);
            } finally {

                // Each close is attempted independently, so one failing close does not prevent the
                // other. Close errors are ignored.
                if(inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // nothing we can do here.
                    }
                }

                if(outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        // nothing we can do here.
                    }
                }
            }

            // Thread.interrupted also clears the interrupt flag. An interrupted task keeps its
            // response but skips posting it.
            if( Thread.interrupted() ) {
                return;
            }


        // Post the result to the handler, if one is set.
        if(handler != null) {
            // The request travels with the response so handleMessage can find the matching
            // listener.
            Message msg = handler.obtainMessage(0, new Pair<DPNetworkRequest, DPNetworkResponse>(request, response));
            handler.sendMessage(msg);
        }
    }

}


}
