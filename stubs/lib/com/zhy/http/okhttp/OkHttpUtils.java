// Stand-in for the outside library "okhttputils" (com.zhy.http.okhttp): the entry point whose
// builders the app chains (get/post/postString/put/delete), handing every request on to okhttp3.
// Answers reach the callbacks on the Android main thread; cancelTag cancels the calls carrying the
// tag, whose callbacks then never fire. Setting: the system property "server" (e.g.
// http://127.0.0.1:8090) sends every request to that origin, keeping path and query; unset, URLs go
// out as written. Extra member of this stand-in: pendingCount(), the number of calls whose answer
// has not yet been delivered (the device and the tests wait on it).
package com.zhy.http.okhttp;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    static final AtomicInteger PENDING = new AtomicInteger();

    final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }

    public static RequestBuilder post() {
        return new RequestBuilder("POST");
    }

    public static RequestBuilder postString() {
        return new RequestBuilder("POST_STRING");
    }

    public static RequestBuilder put() {
        return new RequestBuilder("PUT");
    }

    public static RequestBuilder delete() {
        return new RequestBuilder("DELETE");
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Calls handed out whose answer (or error) has not been delivered yet. */
    public static int pendingCount() {
        return PENDING.get();
    }
}
