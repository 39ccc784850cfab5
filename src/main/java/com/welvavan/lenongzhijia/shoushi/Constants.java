/*
 * Integer codes for gesture point states: normal, pressed and wrong.
 */
package com.welvavan.lenongzhijia.shoushi;

public class Constants {
	public static final int POINT_STATE_NORMAL = 0;	 //默认的状态
	public static final int POINT_STATE_SELECTED = 1; //按下的状态
	public static final int POINT_STATE_WRONG = 2; //出错的状态
}
