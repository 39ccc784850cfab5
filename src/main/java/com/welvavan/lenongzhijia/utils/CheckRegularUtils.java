package com.welvavan.lenongzhijia.utils;

import com.google.gson.Gson;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.constants.Constants;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;

/**
 * getServerKey refreshes the sign key SP "LNZJKEY" (read by MyOKhttp.getServerKey) from the
 * server: an old-style form POST whose reply has responseCode "0000" and the key as message.
 */
public class CheckRegularUtils {

    public static void getServerKey() {
        MyOKhttp.post(Constants.BASE_PATH + Constants.GETSERVICEKEY, MyOKhttp.getTreeMap(), UIUtils.getContext(),
                new AccessNetListener() {
                    @Override
                    public void success(String s) {
                        BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                        if ("0000".equals(bean.responseCode)) {
                            SPUtils.setString(UIUtils.getContext(), "LNZJKEY", bean.message);
                        }
                    }

                    @Override
                    public void failed(Exception e) {
                    }
                });
    }
}
