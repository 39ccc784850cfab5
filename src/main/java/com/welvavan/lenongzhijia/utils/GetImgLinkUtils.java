package com.welvavan.lenongzhijia.utils;

import com.google.gson.Gson;
import com.welvavan.lenongzhijia.constants.Constants;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.AllImgLinkBean;

/**
 * The image host: getLink fetches it from the server into SP "alllink"; getLocalLink returns the
 * stored one, the prefix of every relative image path.
 */
public class GetImgLinkUtils {

    public static void getLink() {
        MyOKhttp.get(Constants.BASE_PATH + Constants.STARTPIC, UIUtils.getContext(), new AccessNetListener() {
            @Override
            public void success(String s) {
                AllImgLinkBean bean = new Gson().fromJson(s, AllImgLinkBean.class);
                if ("1".equals(bean.status)) {
                    SPUtils.setString(UIUtils.getContext(), "alllink", bean.data);
                }
            }

            @Override
            public void failed(Exception e) {
            }
        });
    }

    public static String getLocalLink() {
        return SPUtils.getString(UIUtils.getContext(), "alllink");
    }
}
