/*
 * Builds a GET RequestCall for the set url; it gets callback id 0 and carries no tag or headers.
 */
package com.ty.mykomatsu.widget.okhttp.builder;

import com.ty.mykomatsu.widget.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * GET of a url.
 */
public class GetBuilder {

    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build(), 0);
    }
}
