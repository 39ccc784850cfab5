package com.welvavan.lenongzhijia.raise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;

import org.junit.Test;

import java.util.Calendar;

/** My farm, contracts, the earnings calendar, for an adopted item. */
public class RaiseFarmTest extends RaiseTestBase {

    private Backend.Account adopter() throws Exception {
        Backend.Account a = cardUser();
        a.balance = 5000;
        String r = call(a, "POST", "raise/pay/leBiPay", "{\"bId\":\"101\",\"num\":\"2\",\"earnType\":\"1\",\"voucherId\":\"\"}");
        assertTrue(r, r.contains("40023"));
        return a;
    }

    @Test
    public void myFarmListsTheAdoptedItem() throws Exception {
        adopter();
        openMine();
        assertEquals("￥3960.00", text("tv_daishou")); // principal and the entrusted sale's earnings
        phone.tap("rl_muchang");
        String s = phone.screen();
        assertTrue(s, s.contains("湖羊认养·一期") && s.contains("数量：2") && s.contains("支付本金：3600.00元")
                && s.contains("开始时间：未入栏") && s.contains("委托销售"));
        phone.tap("种养中");
        assertTrue(phone.screen().contains("暂无数据"));
        phone.tap("待分配");
        phone.tap("湖羊认养·一期");
        assertTrue(phone.screen().startsWith("RenyangXiangqingActivity"));
    }

    @Test
    public void contractsOpenTheirPage() throws Exception {
        Backend.Account a = adopter();
        String investId = String.valueOf(a.raiseOrders.get(0).get("investId"));
        openMine();
        phone.tap("rl_hetong");
        assertTrue(phone.screen().contains("合同编号：YLLN" + a.id + investId));
        phone.tap("查看");
        Activity web = phone.top();
        assertEquals("LoadWebActivity", web.getClass().getSimpleName());
        String link = web.getIntent().getStringExtra("link");
        assertTrue(link, link.contains("user_contract_info?borrowId=101&investId=" + investId + "&token=Bearer " + a.token));
    }

    @Test
    public void calendarMarksTheEndDayAndMovesByMonth() throws Exception {
        adopter();
        Calendar now = Calendar.getInstance();
        openMine();
        phone.tap("rl_huankuan");
        String thisMonth = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        assertEquals(thisMonth, text("date_text"));
        assertTrue(phone.screen().contains("暂无数据"));

        for (int i = 0; i < 6; i++) phone.tap("iv_right"); // the sheep are kept 6 months
        Calendar end = (Calendar) now.clone();
        end.add(Calendar.MONTH, 6);
        assertEquals(end.get(Calendar.YEAR) + "年" + (end.get(Calendar.MONTH) + 1) + "月", text("date_text"));
        String s = phone.screen();
        assertTrue(s, s.contains(String.format("%tF", end)) && s.contains("360.00") && s.contains("待收")
                && s.contains("本月待收益：360.00元"));

        phone.tap("iv_left");
        assertTrue(phone.screen().contains("暂无数据"));
        phone.tap("返回当月");
        assertEquals(thisMonth, text("date_text"));
    }
}
