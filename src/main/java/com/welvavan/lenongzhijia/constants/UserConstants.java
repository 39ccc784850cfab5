package com.welvavan.lenongzhijia.constants;

/**
 * 用户相关常量
 */
public interface UserConstants {

    // 记录锁屏手势密码状态
    String SHOUSHIPSW = "shoushipsw";
    // 记录手势密码有效时间
    String TIMESHOUSHI = "timeshoushi";
    // 是否解锁过
    String ISLOGIN = "islogin";
    // 是否设置过手势密码
    String SHOUSHITIAOGUO = "shoushitiaoguo";
    // 判断是否是第一次进该页面
    String isFirstCome = "isFirst";

    // 刷新的needtoken
    String REFRESHTOKEN="refreshToken";
    // 刷新的needtoken的随机数
    String RANDOMKEY="randomKey";



    // 存放token   （userBeen里面和liteorm保存的都是这个字段）
    String TOKEN = "token";
    // 存放token加密码==保存  get请求方法
    String LNZJkey = "LNZJKEY";
    // 存放用户id
    String USERID="user_id";
    // 存放用户是否实名认证
    String ISAUTH="isAuth";
    // 存放用户手机号
    String USERPHONE="user_phone";
    // 存放接收到的推送
    String TUISONGNEIRONG="tuisongneirong";
    // 存放是否有推送状态
    String HAVETUISONG="haveTuisong";
    // 存放接收到的推送标题
    String TUISONGTITLE="tuisongbiaoti";
    // 存放用户acceptCode加密码=== 保存  post办法再次提交数据
    String MYLOGINEDKEY="myloginedkey";
    // 保存老版页面url
    String OLD_URL="old_url";
    // 保存拼接的url的连接
    String ALLLINK="alllink";

    // 保存Splash界面图片地址
    String SPLASH_URL="splash_url";
    // 保存Splash界面图片跳转连接
    String SPLASH_LINK="splash_link";

    // 保存是否刚才成功打开了连接的判断
    String URL_SUCCEED="url_succeed";
    // 保存用户加密后的密码
    String USER_ENCRYPT_PSW="user_encrypt_psw";

}
