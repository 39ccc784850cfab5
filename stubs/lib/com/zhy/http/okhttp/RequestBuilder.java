// Stand-in for the outside library "okhttputils": the request builder behind OkHttpUtils.get(),
// post() (form params), postString() (content + mediaType), put() and delete() (requestBody).
// build() gives a RequestCall that turns the collected parts into an okhttp3 request.
package com.zhy.http.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBuilder {
    final String kind;
    String url;
    Object tag;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    String content;
    MediaType mediaType;
    RequestBody requestBody;

    RequestBuilder(String kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
