package com.welvavan.lenongzhijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.Test;

import java.util.Map;

/** Paying a goods order, my orders, their details, cancelling, confirming receipt. */
public class OrderTest extends ShopTestBase {

    private void payScreenFor(Map<String, Object> o) {
        phone.start("ZhifuActivity", extras("type", 2, "order", (String) o.get("orderNumber"),
                "totalPrice", ((Number) o.get("paymentMoney")).doubleValue()));
    }

    @Test
    public void payByBalanceLowersTheBalanceAndMarksTheOrderPaid() throws Exception {
        Backend.Account a = buyer();
        a.balance = 1000;
        Map<String, Object> o = order(a, "201", 2);
        payScreenFor(o);
        assertTrue(screen(), has(screen(), "256.00", "乐币余额：1000.00"));
        phone.tap("tv_zhifu_sure");
        assertTrue(screen().contains("成功"));
        assertEquals(744, a.balance, 0.001);
        assertEquals(2, status(o));
        assertEquals(11, ((Number) a.records.get(0).get("tradeType")).intValue());
        phone.tap("确定");
        assertTrue(screen().startsWith("MainActivity"));
    }

    @Test
    public void payByCardRunsItsStepsAndEndsUnpaid() throws Exception {
        Backend.Account a = buyer();
        a.balance = 1000;
        Map<String, Object> o = order(a, "205", 1);
        payScreenFor(o);
        phone.tap("rl_kuaijiezhifu_parent");
        phone.tap("tv_zhifu_sure");
        phone.type("pswView", "000000".equals(backend.smsCodes.get(a.phone)) ? "111111" : "000000");
        assertTrue(screen().contains("验证码错误"));
        phone.back();
        phone.type("pswView", backend.smsCodes.get(a.phone));
        assertTrue(screen().contains("支付未完成"));
        assertEquals(1, status(o));
        assertEquals(1000, a.balance, 0.001);
    }

    @Test
    public void aShortBalanceIsRefused() throws Exception {
        Backend.Account a = buyer();
        a.balance = 10;
        Map<String, Object> o = order(a, "201", 1);
        payScreenFor(o);
        phone.tap("tv_zhifu_sure");
        assertTrue(screen().contains("乐币余额不足"));
        assertEquals(1, status(o));
        assertEquals(10, a.balance, 0.001);
    }

    @Test
    public void myOrdersListBothKindsAndTheirDetails() throws Exception {
        Backend.Account a = buyer();
        a.balance = 1000;
        a.raiseOrders.add(Backend.map("id", "9001", "investId", "9001", "borrowTitle", "湖羊认养·一期", "imgPath", "upload/raise/huyang.jpg",
                "num", 2, "investAmount", "3600.00", "realAmount", 3580.0, "reward", 20, "deadline", "6", "eachEarn", "2000元",
                "earnType", "1", "borrowStatus", "2", "investTime", "2024-03-01 10:00:00", "consigneeName", "",
                "address", "", "trackNumber", ""));
        Map<String, Object> paid = order(a, "205", 1);
        payByBalance(a, paid);
        order(a, "201", 2);

        phone.start("MainActivity");
        phone.tap("rb_mine");
        phone.tap("rl_dingdan");
        String s = screen();
        assertTrue(s, s.startsWith("WodedingdanActivity") && has(s, "种养订单", "湖羊认养·一期", "数量：2", "待分配", "委托销售"));
        phone.tap("tv_xiangqing");
        s = screen();
        assertTrue(s, s.startsWith("DingdanXiangqingActivity") && has(s, "订单号：9001", "周期：6个月", "￥3600.00", "已支付"));
        phone.back();

        phone.tap("现货订单");
        s = screen();
        assertTrue(s, has(s, "羊后腿肉 2斤装", "待付款", "土鸡蛋 30枚", "待收货", "总价："));
        phone.tap("代付款");
        s = screen();
        assertTrue(s, s.contains("羊后腿肉 2斤装") && !s.contains("土鸡蛋 30枚"));
        phone.tap("待收货");
        phone.tap("详情");
        s = screen();
        assertTrue(s, s.startsWith("DingdanXianhuoXiangqingActivity")
                && has(s, "土鸡蛋 30枚", "数量：1", "已支付", "张三   13900001111", "浙江省杭州市文三路1号", "￥45.00"));
    }

    @Test
    public void cancelFromTheListAfterConfirmingAndConfirmReceipt() throws Exception {
        Backend.Account a = buyer();
        a.balance = 1000;
        Map<String, Object> paid = order(a, "205", 1);
        payByBalance(a, paid);
        Map<String, Object> unpaid = order(a, "201", 1);
        phone.start("WodedingdanActivity");
        phone.tap("现货订单");
        phone.tap("iv_sure_status"); // the unpaid row first: cancel
        assertTrue(screen().contains("您确定要取消订单？"));
        phone.tap("再想想");
        assertEquals(1, status(unpaid));
        phone.tap("iv_sure_status");
        phone.tap("确定");
        assertTrue(screen().contains("成功"));
        assertEquals(4, status(unpaid));
        phone.back();
        assertTrue(screen(), has(screen(), "已取消"));

        phone.tap("iv_sure_status"); // now the paid row: confirm receipt
        assertEquals(3, status(paid));
        phone.back();
        assertTrue(screen(), has(screen(), "已完成", "已取消"));
    }

    @Test
    public void theDetailPaysCancelsOrConfirms() throws Exception {
        Backend.Account a = buyer();
        a.balance = 1000;
        Map<String, Object> paid = order(a, "205", 1);
        payByBalance(a, paid);
        Map<String, Object> unpaid = order(a, "201", 1);
        Map<String, Object> toPay = order(a, "207", 1);
        phone.start("WodedingdanActivity");
        phone.tap("现货订单");
        phone.tap("详情"); // the newest: 咸鸭蛋, unpaid
        assertTrue(screen(), has(screen(), "咸鸭蛋 20枚", "待付款", "未支付"));
        phone.tap("iv_bottom_pay");
        phone.tap("tv_zhifu_sure");
        phone.tap("确定");
        assertEquals(2, status(toPay));
        assertTrue(screen(), screen().startsWith("MainActivity") && !screen().contains("DingdanXianhuoXiangqingActivity"));

        phone.start("WodedingdanActivity");
        phone.tap("现货订单");
        phone.tap("代付款");
        phone.tap("详情");
        phone.tap("iv_bottom_status"); // cancel, sent at once
        assertTrue(screen().contains("成功"));
        assertEquals(4, status(unpaid));
        phone.tap("确定");
        assertTrue(screen().startsWith("MainActivity"));

        phone.start("WodedingdanActivity");
        phone.tap("现货订单");
        phone.tap("待收货");
        phone.tap("详情"); // the one just paid
        assertTrue(screen(), has(screen(), "咸鸭蛋 20枚", "待收货", "已支付"));
        phone.tap("iv_bottom_pay"); // confirm receipt
        assertTrue(screen().contains("成功"));
        assertEquals(3, status(toPay));
        assertEquals(2, status(paid));
    }

    @Test
    public void aRowThatChangedMeanwhileIsRefused() throws Exception {
        Backend.Account a = buyer();
        a.balance = 1000;
        Map<String, Object> o = order(a, "201", 1);
        phone.start("WodedingdanActivity");
        phone.tap("现货订单");
        payByBalance(a, o); // paid elsewhere: the list still offers cancel
        phone.tap("iv_sure_status");
        phone.tap("确定");
        assertTrue(screen().contains("只能取消待付款的订单"));
        assertEquals(2, status(o));
    }
}
