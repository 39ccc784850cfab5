package com.welvavan.lenongzhijia.encryptutils;

/**
 * 数据安全措施的行为。
 * <p>
 * 可进行加锁，解锁操作。给需要改变的数据进行加锁使之以另一种形式，如乱码或者变化后的字符串显示。以达到保护数据的目的。
 */
public interface DataSecurityAction {

    /**
     * 将需要保护的字符串，进行加锁。使之强度更高甚至不易查看。
     *
     * @param beProtected 需要保护的字符串。
     */
    String doAction(String beProtected);

    /**
     * 将已加锁的代码，解锁。
     *
     * @param securityCode 已进行安全处理的代码。
     * @return 安全代码被解锁后显示的文字
     **/
    String unlock(String securityCode);
}
