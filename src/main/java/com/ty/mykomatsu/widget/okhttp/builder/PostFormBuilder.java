/*
 * Collects a url, tag, callback id, headers, form fields and files, then turns them into one POST
 * RequestCall. build picks the body type: plain form fields give an url-encoded form, and any
 * added file switches the whole body to multipart/form-data, with each field sent as its own part.
 * Setters can be called in any order before build, and each call to build creates a new Request
 * from the current state.
 */
package com.ty.mykomatsu.widget.okhttp.builder;

import com.ty.mykomatsu.widget.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of form fields; with at least one file the body is multipart/form-data.
 */
public class PostFormBuilder {

    private String url;
    private Object tag;
    private int id;
    private Map<String, String> headers;
    /**
     * LinkedHashMap sends fields in the order they were first added; adding an existing key again
     * replaces its value but keeps its first position.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * Duplicates are kept: adding the same name twice sends two parts.
     */
    private List<FileInput> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Passed back to the callback with the result.
     */
    public PostFormBuilder id(int id) {
        this.id = id;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    /**
     * name is the form field name; filename is the name sent with the part, and its extension
     * picks the MIME type.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    /**
     * With no files, for example addParams("a", "1") alone gives the body a=1; adding one file
     * makes both a and the file separate multipart parts.
     */
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" rather than failing.
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
            for (FileInput input : files) {
                // guessMimeType looks at filename only, not at the file's bytes.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
                builder.addFormDataPart(input.key, input.filename, fileBody);
            }
            body = builder.build();
        }

        Request.Builder builder = new Request.Builder().url(url).post(body);
        // The tag is what OkHttpUtils.cancelTag compares against, so untagged requests can't be
        // cancelled that way.
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            // Headers.of replaces all headers on the builder; none are set before this point, so
            // nothing is lost.
            builder.headers(Headers.of(headers));
        }
        return new RequestCall(builder.build(), id);
    }

    private static String guessMimeType(String filename) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        // An extension the file name map doesn't know falls back to application/octet-stream.
        return type == null ? "application/octet-stream" : type;
    }

    private static class FileInput {
        String key;
        String filename;
        File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
