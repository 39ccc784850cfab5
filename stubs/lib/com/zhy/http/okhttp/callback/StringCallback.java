// Stand-in for the outside library "okhttputils": the callback that receives a response body as
// text (onResponse) or the failure (onError), always on the Android main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
