package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

/**
 * Two-level list in which provincesList holds DcListBean entries, each with a Name and a Citys
 * list of ChengshiBean names.
 */
public class CityBean {
	public ArrayList<DcListBean> provincesList;
	public class DcListBean{
		public ArrayList<ChengshiBean> Citys;
		public String Name;
	}
	public class ChengshiBean{
		public String Name;
	}
}
