/*
 * Collects the app's server settings as String constants: complete addresses for the version
 * check, the API base, the web base and the share image, plus many relative paths with no leading
 * slash. Paths are grouped by prefix, such as app/, app/rxasset/, appfront/, personCenter/,
 * market/, raise/, voucher/, user/ and lenong/assets/. Several constants hold exactly the same
 * value, and some pairs differ only by prefix or a single letter, so pick a constant by its name
 * and check its value rather than assuming two similar names match.
 */
package com.welvavan.lenongzhijia.constants;

/**
 * Interface fields are implicitly public static final and these literals are compile-time
 * constants, so the compiler copies each value into every class that uses it; after changing a
 * value, recompile all users or they keep the old one.
 */
public interface Constants {

    //环境
    String HUANJING = "01";

    /**
     * 正式地址
     */
    String UPDATELINK="https://www.farm-app.example/api/version";//更新检查版本地址
    /**
     * Ends in a slash, so joining it with one of the slash-free paths below gives exactly one
     * separator; UPDATELINK above is already a complete address.
     */
    String BASE_PATH = "https://www.farm-app.example/api/";//正式接口

    /**
     * Also ends in a slash; the .jsp paths further down have the same slash-free form and start
     * with h5/page/.
     */
    String BASE_H5 = "https://www.farm-app.example/";//正式h5

    /**
     * Unlike the path constants, this is a complete address with its own scheme and host.
     */
    String shareUrl = "https://www.farm-app.example/static_wx/images/H5download/share.png";//分享图片

    /**
     * 发送用户登陆
     */
    String USERLOGIN = "app/login";
    /**
     * 发送手机验证码
     */
    String SENDPHONECODE = "app/sendPhoneCode";
    /**
     * 检查手机号
     */
    String PHONE_IS_USED = "app/checkphonenum";

    /**
     * 检查推荐人
     */
    String REFERRER_IS_EXIST = "app/checkefferee";
    /**
     * 忘记密码
     */
    String FORGETPSWORLD = "app/forgetLoginPwd";
    /**
     * 发送新手机验证码
     */
    String XINDEFASONGYANZHENGMA = "app/sendNewPhoneCode";
    /**
     * 忘记密码身份证验证
     */
    String XINYANZHENGMA = "app/checkIdNoNewForForgetPwd";
    /**
     * 注册第3步
     */
    String REGISTERSTEP3 = "app/registsub";
    /**
     * 校验手机验证码
     */
    String XINJIAJIEKOU = "app/checkPhoneCode";
    /**
     * 首页公告
     */
    String SHOUYEGONGGAO = "app/rxasset/homePage";

    /**
     * 首页广告图
     */
    String BANNERTU = "app/index/indexBannerAndNotice";
    /**
     * BANNERTU above, BANNER and LUNBOTU below are three separate paths, under app/index/, front/
     * and app/ respectively.
     */
    String BANNER = "front/getBannerList";
    String LUNBOTU = "app/loadBanner";//轮播图
    /**
     * 首页认养
     */
    String SHOUYERENYANG = "app/index/raiseRecommend";
    /**
     * 首页线货
     */
    String SHOUYEXIANHUO = "app/getProductForTwoList";
    /**
     * Under app/index/, whereas SHOUYEXIANHUO above uses the bare app/ prefix.
     */
    String SHOUYEXIANHUOTWO = "app/index/productRecommend";
    /**
     * 修改兑现密码
     */
    String XIUGAIDUIXIANMIMA = "app/rxasset/modifyPayPass";
    /**
     * 提现进度
     */
    String TIXIANJINDU = "app/rxasset/withDrawSchedule";

    /**
     * 线货商品列表
     */
    String XIANHUOSHANGPINLIST = "app/getProductLists";
    /**
     * 列表详情
     */
    String LIEBIAOXIANGQINGLOGIN = "app/rxasset/getProductDetailNew";
    /**
     * Same as LIEBIAOXIANGQINGLOGIN except that appfront/ replaces app/, the same split
     * PRODUCT_DINGQI_DESC_NOLOGIN makes from PRODUCT_DINGQI_DESC.
     */
    String LIEBIAOXIANGQING = "appfront/rxasset/getProductDetailNew";

    /**
     * 服务器秘钥
     */
    String GETSERVICEKEY = "app/getCommonKey";
    /**
     * 启动图
     */
    String STARTPICTURE = "app/initCommonData";
    /**
     * 退出登录
     */
    String OUTLOGIN = "user/logout";
    /**
     * 修改密码
     */
    String SETNEWPSW = "app/rxasset/modifyLoginPass";
    /**
     * 忘记密码
     */
    String FINDLOGINPSW = "user/resetpwd";

    /**
     * 绑定银行卡手机验证码
     */
    String GETPHONECHECKMSG = "user/sendSMSCode";
    /**
     * 修改登录密码
     */
    String CHANGELOGINPSW = "personCenter/modifyLoginPass";
    /**
     * 判断是否提交过资料
     */
    String USERPHONEHAS = "user/validateMobilePhone";
    /**
     * 验证绑卡手机验证码
     */
    String CHECKMSM = "user/validateSMS";
    /**
     * 跳转到银行限额页面
     */
    String CARDXIANEH5 = "weixin/user/user_bankLimit";
    /**
     * A single segment with no prefix; CARDXIANEH5 above names a separate weixin/user/ path.
     */
    String YINHANGXIANE = "bankLimit";//银行限额

    /**
     * 绑定银行卡，忘记密码
     */
    String FINDPAYPSW = "personCenter/resetDealpwd";
    /**
     * 第三方实名认证用户注册
     */
    String USERSIGN = "user/signup";//第三方实名认证用户注册


    /**
     * 农产品认养
     */
    String RENYANGCHANPIN = "app/getProductList";
    /**
     * 查询用户可用优惠券
     */
    String RENYANGDIYONGQUAN = "app/rxasset/getUsefulVoucher";
    /**
     * 农产品认养详情
     */
    String RENYANGCHANPINXIANGQING = "app/getProductDetailNew";//农产品认养详情
    /**
     * 认养详情
     */
    String RENYANGXIANGQING = "app/getRaiseDetail";
    /**
     * 优惠券无token
     */
    String NOLOGINDIYONGQUAN = "voucher/getVouchersByVo";
    /**
     * 优惠券有token
     */
    String LOGINDIYONGQUAN = "voucher/getVouchersCenterList";
    /**
     * 领取优惠券
     */
    String LINGQUDIYONGQUAN = "app/rxasset/getPersonVoucher";
    /**
     * 每日精选不带token
     */
    String NOLOGINMEIRIJINGXUAN = "voucher/getVouchersDaily";//每日精选不带token
    /**
     * 优惠券中心
     */
    String LOGINMEIRIJINGXUAN = "voucher/getVouchersRecommedCenter";//优惠券中心
    /**
     * 认养详情图片
     */
    String GETRENYANGIMGLIST = "raise/detailPic";
    /**
     * 优惠券中心
     */
    String RENYANGSHANGPIN = "app/getVouchersCenter";
    /**
     * 农产品认养列表
     */
    String RENYANGSHANGPINLIST = "app/getRaiseList";//农产品认养列表
    /**
     * 信息中心
     */
    String GONGGAO = "front/newsList";//  信息中心
    /**
     * 农产品认养介绍页
     */
    String RENYANGLIST = "raise/getBusBorrowList";//农产品认养介绍页
    /**
     * 认阳详情页描述
     */
    String GETRENYANGDESC = "raise/borrow";//认阳详情页描述
    /**
     * 认阳下面的抵用券
     */
    String GETRENYANGQUAN = "raise/getVoucherList";//认阳下面的抵用券

    /**
     * 个人优惠券列表
     */
    String GETYOUHUIQUAN = "personCenter/getVoucherList";
    /**
     * 我的牧场
     */
    String WODEMUCHANG = "personCenter/farmList";
    /**
     * 我的棚舍
     */
    String WODESHENGPENG = "app/rxasset/investRecord";
    /**
     * 牧场介绍
     */
    String MUCHANGJIESHAO = "appfront/rxasset/getProductFarmInfo";
    /**
     * 活动中心
     */
    String HUODONGZHONGXIN = "app/rxasset/activitycentrelist";//活动中心
    /**
     * 充值交易记录详情
     */
    String GETRECHARGEDETAIL = "personCenter/getRechargeDetail";
    /**
     * List counterpart of GETRECHARGEDETAIL, sharing its personCenter/ prefix.
     */
    String RECHANGEJILU = "personCenter/getRechargeList";//充值记录
    /**
     * 	 获取用户可购买商品列表
     */
    String GETPRODUCTLISTNEW = "app/rxasset/getProductListNew";
    /**
     * 	 活动中心
     */
    String NEWHUODONGZHONGXIN = "app/activitycentrelists";

    /**
     * These three end in .jsp under h5/page/, unlike the extensionless API paths; ZHUCEXIEYIH5 and
     * GOUMAIXIEYIH5 further down are separate weixin/ paths.
     */
    String YONGHUGOUMAIXIEYI = "h5/page/contract/contract_template.jsp"; //用户购买协议
    String GOUMAIXIEYI = "h5/page/about/purchase_agreement.jsp"; //购买协议
    String ZHUCEXIEYI = "h5/page/about/agreement.jsp";//注册协议


    /*
    * 首页启动图
    * */
    String STARTPIC = "pic/path";//首页启动图
    /*
    * 分享成功后回调的接口
    * */
    String SHARECALLBACK = "app/nationalDayActivity";


    /*认阳第三方支付
    * */
    String RENYANGYIBAOZHIFU = "app/rxasset/rechargeAndInvestYB";//认养易宝支付
    /**
     * RENYANGZHIFUGETCODE, RENYANGZHIFUGETCODEAGAIN and RENYAGZHIFUJIAOYAN share the raise/pay/
     * prefix with YUEZHIFURENYANG further down.
     */
    String RENYANGZHIFUGETCODE = "raise/pay/YBPay";//认养支付获取验证码
    String RENYANGZHIFUGETCODEAGAIN = "raise/pay/reSendPay";//认养支付重发验证码
    String RENYAGZHIFUJIAOYAN = "raise/pay/confirmPayCode";//认养支付校验
    /**
     * Same value as YIBAOCHONGZHI further down, so both constants reach one path.
     */
    String RENYANGGOUMAIYINHANGKA = "app/rxasset/rechargeAndInvestToYibao";//认养银行卡购买
    String YINHANGKAZHICHI = "app/binConsaCards";//银行卡支持
    /**
     * Same value as YILIANGYINHANGKAGOUMAI below.
     */
    String YINHANGKAZHIFU = "app/rxasset/rechargeAndInvestToYilian";//银行卡支付
    String SHANGCHENGYIBAOGETCODE = "market/pay/getYBPayCode";//获取验证码
    String SHANGCHENGYIBAOCHECKCODE = "market/pay/checkOrderCode";//商城易宝支付验证码校验
    String SHANGCHENGZHIFUAGAIN = "market/pay/reSendPayCode";//商城支付重发验证码
    /**
     * CHONGZHICHECKAGAIN and CHONGZHIJILU share the queryRechargeStatus segment but sit under
     * personCenter/ and app/rxasset/, so they are separate paths.
     */
    String CHONGZHICHECKAGAIN = "personCenter/queryRechargeStatus";//充值记录状态查询
    String CHONGZHIJILU = "app/rxasset/queryRechargeStatus";//充值记录状态查询
    /**
     * Same value as RENYANGBANKCARDZHIFU further down.
     */
    String YIBAOCHONGZHICHECKCODE = "app/rxasset/checkPayCode";//认养易宝支付验证码
    /**
     * Same value as TIXIANJINDU above.
     */
    String CUIFUJILUDUIXIAN = "app/rxasset/withDrawSchedule";
    String YILIANGYINHANGKAGOUMAI = "app/rxasset/rechargeAndInvestToYilian";//易联认养银行卡购买

    String YIBAOBANGKA = "app/rxasset/checkBindBankCode";//易宝绑卡
    String YIBAOYANZHENGMA = "app/rxasset/getBindBankCode";//易宝获取验证码
    String YIBAOZHIFUSHANGCHENG = "app/rxasset/orderInsertToYb";//易宝绑卡支付
    String YIBAOGETGOUMAICODE = "app/rxasset/checkMarketOrderCode";//易宝认养购买获取验证码

    String WODEZHANGHU = "app/rxasset/getMyAccount";//我的账户
    String YOUHUIQUANLIST = "app/rxasset/goMyVoucher";//优惠券
    /**
     * YOUHUIQULIST is under personCenter/ while YOUHUIQUANLIST above is under app/rxasset/; the
     * names differ by two letters, so check which one a call needs.
     */
    String YOUHUIQULIST = "personCenter/getAppVoucherList";//优惠券列表

    String CAIFUJILUALL = "personCenter/userRiches";//	用户投资记录
    /**
     * Under user/, separate from USERLOGIN, which is under app/.
     */
    String GETLOGIN = "user/mtLogin";//登录
    String PERSONSETTING = "personCenter/getPersonSetMsg";//个人设置信息
    String MEIRIJINGXUAN = "app/getVouchersDailyList";//每日精选
    String CHANGEPAYPSW = "personCenter/modifyPayPass";//修改支付密码
    /**
     * DUIXIANJILU, DUIXIANJINDUDESC and DUIXIANSHENQING share personCenter/; GETWITHRAWDETAIL
     * further down is one letter away from DUIXIANJINDUDESC's value, so it names a separate path.
     */
    String DUIXIANJILU = "personCenter/getWithdrawList";//获取提现记录数据
    String DUIXIANJINDUDESC = "personCenter/getWithdrawDetail";//提现明细
    String DUIXIANSHENQING = "personCenter/withrawApply";//提现申请
    /**
     * BINDCARDFIRSTGETCODE and AGAINGETCODEBINDCARD are under lenong/assets/, while GETCODEAGAIN
     * further down is under app/rxasset/.
     */
    String BINDCARDFIRSTGETCODE = "lenong/assets/sendBindCardcode";//首次绑卡获取验证码
    String GETCARDMSG = "raise/userDufaultCardAndRealName";//获取默认银行卡和实名信息
    String AGAINGETCODEBINDCARD = "lenong/assets/reSendBindCardCode";//绑卡再次发送短信

    /*认阳支付密码*/
    String FIRSTSETTPAY = "personCenter/setPayPass";//首次设置支付密码
    String RENYANGBANKCARDZHIFU = "app/rxasset/checkPayCode";//认阳验证码输入
    String RENYANGCODECHECK = "app/rxasset/confirmPay";//认养验证码check
    /**
     * Same value as TIJIAODINGDAN further down.
     */
    String RENYANGTIJIAODIN = "app/rxasset/getPaymentMessege";//认养提交订单
    String RENYANGTIJIAODINGDAN = "app/rxasset/confirmOrders";//认养确认订单
    /**
     * Differs from HETONGH5 and CHAKANHETONG further down both by prefix and by the capital C in
     * toinverstorContract.
     */
    String RENYANGHETONG = "app/rxasset/toinverstorContract";//认养合同

    /*绑卡*/
    String GETCODEAGAIN = "app/rxasset/resendBindCardCode";//获取验证码
    /**
     * GETNAMEANDCARD, SUREBINDCARD, GETCARDLIST and JIEBANGCARD share lenong/assets/, while
     * SHANCHUYINYHANGKA and BIND_BANK use app/rxasset/.
     */
    String GETNAMEANDCARD = "lenong/assets/toBindCard";//获取认证姓名和银行卡
    String SUREBINDCARD = "lenong/assets/bindCardConfirm";//确认绑卡
    String GETCARDLIST = "lenong/assets/getUserBankCards";//获取用户绑卡
    String JIEBANGCARD = "lenong/assets/deleteBankCard";//解绑银行卡
    String SHANCHUYINYHANGKA = "app/rxasset/operateBindBankCard";//删除银行卡

    String GETPRODUCTYISHOUWAN = "app/rxasset/getProductListOut";//已售完产品

    String MYACCOUNTLIST = "app/rxasset/moneyRecords";//我的账户记录
    String DELETEADDRESS = "personCenter/addressDelete";//删除地址
    String CHANGEADDRESS = "personCenter/insertOrUpdateAddress";//添加收货地址
    String SETDEFAULTADDRESS = "personCenter/updateDefaultAddress";//设置默认地址
    String CHECKIDCARD = "user/mobilePhoneAccountConfirm";//验证身份证号
    String YIBAOCHONGZHIGETCODE = "personCenter/sendPayCode";//易宝充值获取验证码
    String YIBAOCHONGZHIYANZHENGMAYANZHENG = "personCenter/validatePayCode";//易宝充值验证验证码
    String YIBAOCHONGZHI = "app/rxasset/rechargeAndInvestToYibao";//易宝充值
    String YIBAOCHONGZHICHONGFA = "app/rxasset/reSendPayCode";//易宝充值重发验证码
    String MYACCOUNT = "app/rxasset/myAccount";//我的账户
    /**
     * Same value as LEBIZHIFU further down.
     */
    String MYACCOUNTBUY = "app/rxasset/submitOrders";//账户购买
    /**
     * HUIKUANRILI and HUANKUANRILI below differ by one letter in name and by prefix in value,
     * app/rxasset/ against personCenter/.
     */
    String HUIKUANRILI = "app/rxasset/paymentCalendar";//回款日历
    String REFRESHTOKEN = "auth/refreshToken";//刷新token
    String PERSONALMESS = "personCenter/personRaiseIndex";//我的认养列表
    String GETDIYONGQUAN = "voucher/recievePersonVoucher";//领取抵用券
    String HETONG = "personCenter/getContractList";//获取合同列表
    String CANUSERDIYONGQUAN = "voucher/getMyMarketVoucherToList";//获取可使用优惠券
    /**
     * Under app/rxasset/, separate from CHANGEADDRESS, which is under personCenter/.
     */
    String BIANJITIANJIADIZHI = "app/rxasset/updateUserAddress";//修改地址
    String SETTINGPAGE = "app/rxasset/appUserInfo";//设置我的页面
    String REYANGDINGDANDESC = "personCenter/ryOrderDetail";//认养订单详情
    String RENGYANGDINGDANLIST = "personCenter/ryOrderList";//认养订单列表

    /**
     * SHANGCHENGDINGDANLIST and XIANHUODINGDANDESC are under personCenter/, while
     * XIANHUODINGDANLIEBIAO and XIANHUODINGDANXIANGQING further down are under app/rxasset/.
     */
    String SHANGCHENGDINGDANLIST = "personCenter/orderList";//网上商城订单列表
    String XIANHUODINGDANDESC = "personCenter/orderDetail";//订单详情获取
    String DINGDANXIANGQING = "app/rxasset/investdetail";//订单详情
    String HUANKUANRILI = "personCenter/paymentCalendar";//回款日历
    String DIYONGQUANLIST = "app/rxasset/getUserRedPacket";//抵用券列表
    String TOUZIJILU = "app/rxasset/investRecords";//投资列表
    String GOUMAIJILUNEW = "app/rxasset/investRecordNews";//购买记录
    String SHEPENGLIEBIAO = "app/rxasset/myShed";//棚舍列表
    String SHEPENGXIANGQING = "app/rxasset/myShedDetail";//棚舍详情
    String CANCLEDINGDAN = "personCenter/cancelOrder";//取消订单
    String TIJIAODINGDAN = "app/rxasset/getPaymentMessege";//提交订单
    String LEBIZHIFU = "app/rxasset/submitOrders";//	用户乐币支付
    String UPDATEDINGDANRESULT = "market/order/getConfirmProductOrder";//确认订单结果
    String CAIFUJILU = "app/rxasset/getMoneyRecords";//财富记录
    String DINGDANLIEBIAO = "app/rxasset/investorder";//订单列表
    String GETSHANGCHENGPRODUCTIMG = "market/img/getProductImgList";//图片列表
    /**
     * Same last segment as RENYANGCHANPIN but under app/rxasset/ instead of app/.
     */
    String DINGQIBAO_LIST = "app/rxasset/getProductList";//定期宝列表
    String PRODUCT_DINGQI_DESC = "app/rxasset/getProductDetail";//定期宝详情
    /**
     * Same as PRODUCT_DINGQI_DESC except appfront/ in place of app/.
     */
    String PRODUCT_DINGQI_DESC_NOLOGIN = "appfront/rxasset/getProductDetail";//定期宝详情（未登录）
    String WITHDRAW_INTERFACE = "app/rxasset/withdrawnregister";//提现接口
    String RECHARGE_WITHDRAW = "app/rxasset/getWithdrawBalance";//提现页面
    String CHANGE_WITHDRAW_PSW = "app/rxasset/modifyPayPassWord";//修改提现密码

    String SHANGCHENGSHAGNPINDESC = "market/product/getProduct";//商品详情
    String SHIPINLIEBIAO = "app/rxasset/videoList";//视频列表
    String QUXIAOSHOUHUO = "app/rxasset/updateOrderStatus";//更新订单状态
    String XIANHUOXIANGQING = "app/getProductDetailInfo";//线货详情
    String XIANHUODESC = "app/getProductDetail";//线货商品详情
    String RENYANGDINGDANXIANGQING = "app/rxasset/investDetails";//认养订单详情

    String SHOPCARSUREORDER = "market/order/getConfirmBuyerCartOrder";//确认订单页面
    String GETCHONGZHICODEAGAIN = "personCenter/reSendPayCode";//重新发送验证码
    String BIND_BANK = "app/rxasset/bindBankCard";//绑卡
    String BIND_BANK_LIST = "app/rxasset/userBankCardList";//绑卡列表
    String MARKETPRODUCT = "market/product/getProductList";//商城商品列表
    String TIJIAODINGDANLIST = "market/order/submitOrders";//提交订单
    /**
     * Differs from XIANHUOXIADAN further down only by the trailing s in insertOrdersToProducts.
     */
    String XIANHUOTIJIAODINGDAN = "app/rxasset/insertOrdersToProducts";//线货提交订单
    /**
     * ADDCAR is under app/rxasset/ and ADDINCAR under market/cart/, so they name separate paths.
     */
    String ADDCAR = "app/rxasset/setProductForShoppingCart";//加入购物车
    String ADDINCAR = "market/cart/saveProductToBuyerCart";//加入购物车
    String TIJIAOXIANHUO = "app/rxasset/settlementCart";//结算购物车
    String SEESHOPCARLIST = "market/cart/getBuyerCartProduct";//查看购物车列表
    String SHOPPINGCARLIST = "app/rxasset/buyerCartList";//购物车列表
    String CHANGESHOPCARNUM = "market/cart/modifyBuyerCartProductAmount";//修改购物车
    /**
     * XIANHUOCHONGXINHUOUQU through YUEZHIFURENYANG carry no description; their values place them
     * under app/rxasset/, market/pay/ and raise/pay/.
     */
    String XIANHUOCHONGXINHUOUQU = "app/rxasset/reSendMarketPayCode";
    String XIANHUOZHANGHUGONGMAI = "app/rxasset/submitOrdersForStore";
    String XIANHUOBANKCARBUY = "app/rxasset/orderInsertForBank";
    String YUEZHIFUSAHNGCHENG = "market/pay/orderBalancePay";
    String YUEZHIFURENYANG = "raise/pay/leBiPay";
    String SHOPPINGCARSTATUS = "app/rxasset/getCartStatus";//查看购物车状态
    String ONEKEYSHARE = "personCenter/recommendedUser";//一键分享
    String SHRAEFRIENDS = "app/rxasset/clientlist";//分享好友列表
    String MYADDRESS = "personCenter/getMyAddressList";//我的收货地址
    /**
     * Differs from SHANCHUGOUWUCHE further down by the trailing s in removeCarts, and from
     * DELETESHOPCAR, which is under market/cart/.
     */
    String DELEDESHOPCAR = "app/rxasset/removeCart";  //删除购物车物品
    String SHOUHUODIZHI = "app/rxasset/getAddressList";//获取收货地址列表
    String DEFAULTADDRESS = "app/rxasset/getDefaultAddress";//获取默认地址
    String JISHIMAIROUTWO = "app/getProductListHome";
    String ZIXUNZHONGXIN = "app/getNews";//资讯中心
    String XIANHUOSHANGPINLIEBIAO = "app/getProductForList";//线货商品列表新的
    String XIANHUOXIADAN = "app/rxasset/insertOrdersToProduct";//线货下单
    String XIANHUODINGDANLIEBIAO = "app/rxasset/getOrderListForType";//线货订单列表
    String XIANHUODINGDANXIANGQING = "app/rxasset/getOrderListInfo";//线货订单详情
    /**
     * Under weixin/app/ with no extension, unlike SHIYONGGUIZE at the end, which is a .jsp under
     * h5/page/.
     */
    String YOUHUIQUANSHIYONGRULE = "weixin/app/coupon_award_rule";//优惠券使用原则
    String DELETESHOPCAR = "market/cart/clearProductToBuyerCart";  //删除购物车物品
    /**
     * HETONGH5 and CHAKANHETONG hold the same value.
     */
    String HETONGH5 = "appfront/rxasset/toinverstorcontract";//合同
    String CHAKANHETONG = "appfront/rxasset/toinverstorcontract";//查看合同
    String GOUMAIXIEYIH5 = "weixin/raise/raise_contract";//购买协议
    String ZHUCEXIEYIH5 = "weixin/registered/agreement";//注册协议
    /**
     * Under weixin/user/, separate from the appfront/ value of CHAKANHETONG.
     */
    String CHAKANHETONGH5 = "weixin/user/user_contract_info";//查看合同

    String DINGQIBAOTOUZIJILU = "app/rxasset/getInvestRecord";//定期宝投资记录
    String SHEZHIMORENDIZHI = "app/rxasset/updateAddressDefaultUse";//设置默认使用地址
    String HASSOME = "market/cart/isExistsCar";//购物车中是否已存在
    /**
     * Under app/rxasset/, while DELETEADDRESS above is under personCenter/.
     */
    String SHANCHUDIZHI = "app/rxasset/deleteAddress";//删除地址
    String GETWITHRAWDETAIL = "personCenter/getWithrawDetail";//提现详情
    String SHANCHUGOUWUCHE = "app/rxasset/removeCarts";//删除购物车物品
    /**
     * Under personCenter/, unlike QUXIAOSHOUHUO, which goes through app/rxasset/.
     */
    String SUREGETPACK = "personCenter/confirmOrder";//确认收货

    /**
     * Ends in .jsp under h5/page/, the same form as YONGHUGOUMAIXIEYI, GOUMAIXIEYI and ZHUCEXIEYI.
     */
    String SHIYONGGUIZE = "h5/page/activity/ticket_rule.jsp";//使用规则
}
