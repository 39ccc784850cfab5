/*
 * Flat record of a title and a link string.
 */
package com.welvavan.lenongzhijia.bean;

public class TuisongBean{
	public String title;
	public String link;			/*跳转的地址,内链或者外链*/
}
