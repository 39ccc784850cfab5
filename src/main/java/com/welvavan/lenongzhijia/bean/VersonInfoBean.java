/*
 * Version check record in which versioncode is an int and isUpdate a boolean that reads false when
 * unset.
 */
package com.welvavan.lenongzhijia.bean;

public class VersonInfoBean {
	public String versionname;
	public String desc;
	public String downloadurl;
	public int versioncode;
	public boolean isUpdate;
}
