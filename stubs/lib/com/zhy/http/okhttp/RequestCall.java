// Stand-in for the outside library "okhttputils": a built request. connTimeOut sets the connect
// timeout; execute turns the builder's parts into an okhttp3 request (sent to the origin named by
// the system property "server" when set), enqueues it and delivers the body or the failure to the
// callback on the main thread. A non-2xx answer is a failure; a cancelled call delivers nothing.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {
    private final RequestBuilder b;
    private long connTimeOut;

    RequestCall(RequestBuilder b) {
        this.b = b;
    }

    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    public void execute(final StringCallback callback) {
        OkHttpUtils.PENDING.incrementAndGet();
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = OkHttpUtils.getInstance().client;
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        final Call call;
        try {
            call = client.newCall(request());
        } catch (final RuntimeException e) {
            deliver(main, null, callback, null, new IOException("bad request: " + b.url, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(main, call, callback, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(main, call, callback, body, null);
                    } else {
                        deliver(main, call, callback, null,
                                new IOException("HTTP " + response.code() + " from " + response.request().url()));
                    }
                } catch (IOException e) {
                    deliver(main, call, callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Handler main, final Call call, final StringCallback callback,
                                final String body, final Exception error) {
        // A cancelled call is dropped silently here and its callback never runs, whereas the
        // library, when an answer comes back on a cancelled call, calls onError with an
        // IOException.
        if (call != null && call.isCanceled()) {
            OkHttpUtils.PENDING.decrementAndGet();
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (call != null && call.isCanceled()) return;
                    // The id is always 0 here, while the library passes the id given to the
                    // builder's id(), which this stub's builder does not offer.
                    if (error != null) callback.onError(call, error, 0);
                    else callback.onResponse(body, 0);
                } finally {
                    OkHttpUtils.PENDING.decrementAndGet();
                }
            }
        });
    }

    private Request request() {
        HttpUrl url = HttpUrl.get(b.url);
        String server = System.getProperty("server");
        if (server != null && !server.isEmpty()) {
            HttpUrl origin = HttpUrl.get(server);
            url = url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        Request.Builder r = new Request.Builder().url(url).tag(b.tag);
        for (Map.Entry<String, String> h : b.headers.entrySet()) r.addHeader(h.getKey(), h.getValue());
        switch (b.kind) {
            case "POST": {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : b.params.entrySet()) {
                    if (p.getKey() != null && p.getValue() != null) form.add(p.getKey(), p.getValue());
                }
                return r.post(form.build()).build();
            }
            case "POST_STRING": {
                MediaType type = b.mediaType != null ? b.mediaType : MediaType.get("text/plain; charset=utf-8");
                return r.post(RequestBody.create(type, b.content == null ? "" : b.content)).build();
            }
            case "PUT":
            case "DELETE":
                return r.method(b.kind, b.requestBody).build();
            default:
                return r.get().build();
        }
    }
}
