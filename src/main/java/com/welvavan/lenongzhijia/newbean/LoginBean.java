/*
 * Does not extend BaseBean; it holds only a nested MyData with token, userName, randomKey and
 * refreshToken.
 */
package com.welvavan.lenongzhijia.newbean;

public class LoginBean {
    public MyData data;
    public class MyData{
        public String token;
        public String userName;
        public String randomKey;
        public String refreshToken;
    }
}
