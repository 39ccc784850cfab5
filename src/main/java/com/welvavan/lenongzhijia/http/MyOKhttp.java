/*
 * Sends the app's HTTP requests through OkHttpUtils with a Device header and a Bearer token read
 * from SPUtils, and reports each result to an AccessNetListener. postString, get, put, delete and
 * postNoEncry read every response as a WrongCodeBean; a code of "702" hands the original arguments
 * to timeOutPostString with a status number (1 post, 2 get, 3 put, 4 delete), which sends the
 * stored user_phone and user_encrypt_psw values to a login endpoint, saves the returned token,
 * randomKey and refreshToken, and replays the request chosen by that number. getMap and getUrl
 * build a signed parameter map from the values in key order plus a stored key.
 */
package com.welvavan.lenongzhijia.http;

import android.content.Context;
import android.text.TextUtils;

import com.welvavan.lenongzhijia.encryptutils.MySecurityUtils;
import com.welvavan.lenongzhijia.jsonbean.User;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.LoginBean;
import com.welvavan.lenongzhijia.newbean.WrongCodeBean;
import com.welvavan.lenongzhijia.utils.MD5Utils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyOKhttp {

    /**
     * One map instance shared by every getTreeMap caller.
     */
    private static TreeMap<String, String> tm = new TreeMap<>();

    /**
     * Clears and returns the same instance on each call, so a map obtained earlier is emptied by
     * the next call; a caller must finish with it, for example by passing it to post or getMap,
     * before asking again.
     */
    public static TreeMap<String, String> getTreeMap() {
        tm.clear();
        return tm;
    }

    /**
     * Sends map as form parameters; unlike the JSON methods, the response goes to success as-is
     * with no 702 check.
     */
    public static void post(String url, final TreeMap map, Context context, final AccessNetListener accessNetListener) {

        MyDebug.show("集合", map.toString());

        // Tagging with context lets cancelTag(context) drop this call; connTimeOut is 30 * 1000
        // ms, that is 30 seconds, and every method here uses the same value.
        OkHttpUtils.post().url(url).addHeader("Device", "APP").addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token")).tag(context).params(map).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                accessNetListener.failed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                accessNetListener.success(response);
            }
        });
    }

    /**
     * Cancels only calls tagged with this context; put and delete set no tag, so they are not
     * reached here.
     */
    public static void cancelTag(Context context) {
        OkHttpUtils.getInstance().cancelTag(context);
    }

    /*获取加密后的map集合*/
    public static TreeMap<String, String> getMap(TreeMap<String, String> myMap) {
        // Looks only for a userId key; when it is present and the myloginedkey value is non-null,
        // loginedKey is added before signing, and the loop breaks right after the put so the
        // iterator is never advanced over a map it just changed.
        Iterator<String> iter = myMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if ("userId".equals(key)) {
                if (SPUtils.getString(UIUtils.getContext(), "myloginedkey") != null) {
                    myMap.put("loginedKey", SPUtils.getString(UIUtils.getContext(), "myloginedkey"));
                    break;
                }
            }
        }
        // code is added after signing, so its new value is not part of the hash. Example:
        // {userId:"7", page:"1"} with stored login key K has keys loginedKey, page, userId, so the
        // hash input is "K17" plus the server key; a code already in the map would be hashed too
        // and then overwritten.
        myMap.put("code", getUrl(myMap));
        return myMap;
    }

    /**
     * Posts json as a JSON body, encrypted with the stored randomKey by MySecurityUtils.doEncrypt
     * only while islogin is true; otherwise it is sent as given.
     */
    public static void postString(final String url, final String json, final Context context, final AccessNetListener accessNetListener) {
        String finalJson = json;
        if (SPUtils.getBoolean(UIUtils.getContext(), "islogin")) {
            finalJson = MySecurityUtils.doEncrypt(json, SPUtils.getString(UIUtils.getContext(), "randomKey"));
        }
        MyDebug.show("访问--json:", finalJson);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token")).addHeader("Device", "APP").url(url).tag(context).content(finalJson).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyDebug.show("错误", e.getMessage());
                accessNetListener.failed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Every response is read as a WrongCodeBean first; only a non-empty code equal to
                // "702" triggers the re-login, and anything else, including other error codes,
                // reaches success unchanged.
                WrongCodeBean codeBean = new Gson().fromJson(response, WrongCodeBean.class);
                if (!TextUtils.isEmpty(codeBean.code) && "702".equals(codeBean.code)) {
                    // The plain json, not finalJson, is passed on, so the replay encrypts it again
                    // with the randomKey the re-login has just stored.
                    timeOutPostString(1, url, json, context, accessNetListener);
                } else {
                    accessNetListener.success(response);
                }

            }
        });
    }

    /**
     * GET with no body; its 702 replay uses status 2, which needs only url and the listener, so
     * json is passed as null.
     */
    public static void get(final String url, final Context context, final AccessNetListener accessNetListener) {
        OkHttpUtils.get().url(url).addHeader("Device", "APP").addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token")).tag(context).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                accessNetListener.failed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                WrongCodeBean codeBean = new Gson().fromJson(response, WrongCodeBean.class);
                if (!TextUtils.isEmpty(codeBean.code) && "702".equals(codeBean.code)) {
                    timeOutPostString(2, url, null, context, accessNetListener);
                } else {
                    accessNetListener.success(response);
                }
            }
        });
    }

    /**
     * PUT encrypts content with randomKey whenever it is non-empty, whatever islogin says; null or
     * empty content goes unencrypted, and because finalContent + "" turns null into the text
     * "null", a null content is sent as the body "null".
     */
    public static void put(final String url, final String content, final Context context, final AccessNetListener accessNetListener) {
        String finalContent = content;
        if (!TextUtils.isEmpty(content)) {
            finalContent = MySecurityUtils.doEncrypt(content, SPUtils.getString(context, "randomKey"));
        }
        OkHttpUtils.put().url(url).addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token")).addHeader("Device", "APP").requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalContent + "")).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                accessNetListener.failed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                WrongCodeBean codeBean = new Gson().fromJson(response, WrongCodeBean.class);
                if (!TextUtils.isEmpty(codeBean.code) && "702".equals(codeBean.code)) {
                    // Passes the original content so the replay encrypts it with the new
                    // randomKey.
                    timeOutPostString(3, url, content, context, accessNetListener);
                } else {
                    accessNetListener.success(response);
                }
            }
        });
    }

    /**
     * DELETE sends content without encryption, unlike put; a null content becomes the body "null".
     */
    public static void delete(String url, final String content, final Context context, final AccessNetListener accessNetListener) {
        OkHttpUtils.delete().url(url)
                .addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token"))
                .addHeader("Device", "APP")
                .requestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content + ""))
                .build().connTimeOut(30 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        accessNetListener.failed(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WrongCodeBean codeBean = new Gson().fromJson(response, WrongCodeBean.class);
                        if (!TextUtils.isEmpty(codeBean.code) && "702".equals(codeBean.code)) {
                            timeOutPostString(4, url, content, context, accessNetListener);
                        } else {
                            accessNetListener.success(response);
                        }
                    }
                });
    }

    /**
     * Renews the session by calling the refresh endpoint with refreshToken, not token, as the
     * Bearer value; status picks the request to replay, using the same numbers as
     * timeOutPostString.
     */
    public static void timeOutgetRefreshToken(final int status, final String url, final String json, final Context context, final AccessNetListener accessNetListener) {
        MyDebug.show("token过期---", "7777777777777777777777");
        String refresh = "https://www.lenongzhijia.com/api/auth/refreshToken";
        OkHttpUtils.get().url(refresh).addHeader("Device", "APP").addHeader("Authorization", "Bearer " + SPUtils.getString(context, "refreshToken")).tag(context).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                accessNetListener.failed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Only status "1" counts as success; randomKey and token are then overwritten
                // while refreshToken keeps its old value, unlike after a full login.
                if ("1".equals(new Gson().fromJson(response, BaseBean.class).status)) {
                    LoginBean registerBean = new Gson().fromJson(response, LoginBean.class);
                    SPUtils.setString(context, "randomKey", registerBean.data.randomKey);
                    SPUtils.setString(context, "token", registerBean.data.token);
                    MyDebug.show("token过期---", "0-------");
                    // The replay goes back through the original method, so a fresh 702 there
                    // starts the login path again.
                    if (status == 1) {
                        MyDebug.show("token过期---", "1-------");
                        postString(url, json, context, accessNetListener);
                    } else if (status == 2) {
                        MyDebug.show("token过期---", "2--------");
                        get(url, context, accessNetListener);
                    } else if (status == 3) {
                        MyDebug.show("token过期---", "3--------");
                        put(url, json, context, accessNetListener);
                    } else if (status == 4) {
                        MyDebug.show("token过期---", "4--------");
                        delete(url, json, context, accessNetListener);
                    }
                } else {
                    // A failed refresh falls back to a full login with status 5; that branch in
                    // timeOutPostString saves the new values and replays no request, so url and
                    // json go unused.
                    timeOutPostString(5, url, json, context, accessNetListener);
                }
            }
        });
    }

    /**
     * Posts json unencrypted and only logs the outcome with MyDebug; no listener is told and no
     * 702 check runs.
     */
    public static void testString(String url, String json, Context context) {
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token")).addHeader("Device", "APP").url(url).tag(context).content(json).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyDebug.show("错---误", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                MyDebug.show("错---误", response);
            }
        });
    }


    /**
     * Runs the login again with the values stored under user_phone and user_encrypt_psw, then
     * replays the original call chosen by status: 1 postString, 2 get, 3 put, 4 delete, 5 none.
     */
    public static void timeOutPostString(final int status, final String url, final String json, final Context context, final AccessNetListener accessNetListener) {
        MyDebug.show("token过期---", "2222222222");
        // The login body is the Gson serialization of a User built from those two values, sent
        // without doEncrypt.
        String loginJson = new Gson().toJson(new User(SPUtils.getString(context, "user_phone"), SPUtils.getString(context, "user_encrypt_psw")));
        String myurl = "https://www.lenongzhijia.com/api/user/mtLogin";
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token")).addHeader("Device", "APP").url(myurl).tag(context).content(loginJson).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                accessNetListener.failed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // status "1" means the login worked; any other value sends the raw response to
                // failed as the message of a new Exception.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    LoginBean registerBean = new Gson().fromJson(response, LoginBean.class);
                    SPUtils.setString(context, "randomKey", registerBean.data.randomKey);
                    SPUtils.setString(context, "token", registerBean.data.token);
                    // All three values are saved before the replay, because the replayed method
                    // reads token and randomKey from SPUtils when it builds its request.
                    SPUtils.setString(context, "refreshToken", registerBean.data.refreshToken);
                    MyDebug.show("token过期---", "0-------");
                    if (status == 1) {
                        MyDebug.show("token过期---", "1-------");
                        postString(url, json, context, accessNetListener);
                    } else if (status == 2) {
                        MyDebug.show("token过期---", "2--------");
                        get(url, context, accessNetListener);
                    } else if (status == 3) {
                        MyDebug.show("token过期---", "3--------");
                        put(url, json, context, accessNetListener);
                    } else if (status == 4) {
                        MyDebug.show("token过期---", "4--------");
                        delete(url, json, context, accessNetListener);
                    } else if (status == 5) {

                    }
                } else {
                    accessNetListener.failed(new Exception(response));
                }
            }
        });
    }

    /**
     * Like postString but never encrypts json; a 702 still replays through status 1, that is
     * postString, which does encrypt while islogin is true.
     */
    public static void postNoEncry(final String url, final String json, final Context context, final AccessNetListener accessNetListener) {
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8")).addHeader("Authorization", "Bearer " + SPUtils.getString(context, "token")).addHeader("Device", "APP").url(url).tag(context).content(json).build().connTimeOut(30 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyDebug.show("错误", e.getMessage());
                accessNetListener.failed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                WrongCodeBean codeBean = new Gson().fromJson(response, WrongCodeBean.class);
                if (!TextUtils.isEmpty(codeBean.code) && "702".equals(codeBean.code)) {
                    timeOutPostString(1, url, json, context, accessNetListener);
                } else {
                    accessNetListener.success(response);
                }
            }
        });
    }

    /*获取加密后的字符串*/
    public static String getUrl(TreeMap<String, String> tm) {
        // Because the map is a TreeMap, values are joined in ascending key order; empty or null
        // values are skipped and keys never appear. Example: {a:"1", b:"", c:"3"} gives "13"
        // before the server key.
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> set = tm.entrySet();
        for (Map.Entry<String, String> entry : set) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
            }

        }
        // The stored LNZJKEY value is appended last, then MD5Utils.getMD5 runs twice, the second
        // call hashing the first call's output.
        String signSource = sb.toString() + getServerKey();
        String md5Encode = MD5Utils.getMD5(MD5Utils.getMD5(signSource, null, 2), null, 2);
        return md5Encode;
    }

    /**
     * Reads the signing key through the application context, so it must be saved under LNZJKEY
     * before any getUrl call.
     */
    public static String getServerKey() {
        return SPUtils.getString(UIUtils.getContext(), "LNZJKEY");
    }
}
