/*
 * Wraps one built Request with its callback id and optional per-request timeouts, and sends it on
 * the shared OkHttpUtils client. execute() blocks and returns the raw Response. execute(Callback)
 * enqueues the call. On the network thread it checks for cancellation, asks the callback to
 * validate and parse the response, and then posts onResponse or onError to the main thread through
 * OkHttpUtils.runOnMain. Timeout setters must be called before execute, because buildCall reads
 * them then.
 */
package com.ty.mykomatsu.widget.okhttp.request;

import com.ty.mykomatsu.widget.okhttp.OkHttpUtils;
import com.ty.mykomatsu.widget.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. Timeouts are in milliseconds; 0 keeps the shared client's value.
 */
public class RequestCall {

    private Request request;
    private int id;
    /**
     * These three stay 0 unless set; any value of 0 or below leaves the shared client's timeout in
     * place.
     */
    private long connTimeOut;
    private long writeTimeOut;
    private long readTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    /**
     * Only when a timeout is set does it derive a new client with newBuilder, which in OkHttp
     * shares the base client's dispatcher and connection pool. For example, readTimeOut(5000)
     * alone gives a 5 s read timeout while connect and write keep the shared values.
     */
    private Call buildCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || writeTimeOut > 0 || readTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) {
                builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        return client.newCall(request);
    }

    /**
     * Sends the request on the calling thread.
     */
    public Response execute() throws IOException {
        // The caller owns the returned Response and must close it.
        return buildCall().execute();
    }

    /**
     * Sends the request in the background; callback's onError or onResponse runs on the main
     * thread.
     */
    public void execute(final Callback callback) {
        // The singleton is fetched once here and captured, so both callbacks post through the same
        // main-thread Handler.
        final OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        buildCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(okHttpUtils, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A call cancelled through cancelTag can still reach onResponse; it is
                    // reported as an IOException "Canceled" instead of being parsed.
                    if (call.isCanceled()) {
                        sendError(okHttpUtils, callback, call, new IOException("Canceled"));
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        // For example, a 404 with the default validateReponse reaches onError as
                        // "request failed, response code is 404".
                        sendError(okHttpUtils, callback, call, new IOException("request failed, response code is " + response.code()));
                        return;
                    }
                    // Parsing runs here, off the main thread, before the finally block closes the
                    // response. parseNetworkResponse must read all the body it needs now, as
                    // StringCallback does by reading it into a String.
                    final Object result = callback.parseNetworkResponse(response, id);
                    okHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown by validateReponse or parseNetworkResponse end up in
                    // onError as well.
                    sendError(okHttpUtils, callback, call, e);
                } finally {
                    // The response is closed on every path, whether it was cancelled, rejected,
                    // parsed or failed.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts onError to the main thread with this call's id, whatever thread the failure came from.
     */
    private void sendError(OkHttpUtils okHttpUtils, final Callback callback, final Call call, final Exception e) {
        okHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
