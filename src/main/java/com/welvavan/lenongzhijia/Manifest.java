/*
 * Holds one app-specific permission name as a compile-time string constant.
 */
package com.welvavan.lenongzhijia;

public final class Manifest{
	//定义与极光推送相关的 Permission
	public static final class permission{
		public static final String JPUSH_MESSAGE = "com.welvavan.lenongzhijia.permission.JPUSH_MESSAGE";
	}
}
