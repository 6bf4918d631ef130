package com.ty.mykomatsu.widget.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of RequestCall.execute(Callback). parseNetworkResponse runs on the network thread;
 * onError and onResponse run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Whether the response goes on to parseNetworkResponse; otherwise onError is called. By
     * default only 2xx responses do.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
