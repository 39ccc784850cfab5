package com.welvavan.lenongzhijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.Backend;

import org.junit.Test;

import java.util.Map;

/** Managing the cart, submitting an order from the cart or by buying at once, and their refusals. */
public class CartTest extends ShopTestBase {

    private void openCart() {
        phone.start("MainActivity");
        phone.tap("rb_shopcar");
    }

    @Test
    public void selectEditChangeAndDeleteWithALiveTotal() {
        Backend.Account a = buyer();
        inCart(a, "201", 2);
        inCart(a, "205", 1);
        inCart(a, "207", 1);
        openCart();
        assertTrue(screen(), has(screen(), "羊后腿肉 2斤装", "X 2", "土鸡蛋 30枚", "￥0.00"));

        phone.tap("rb_check"); // the first row: 2 x 128
        assertEquals("￥256.00", text("tv_all_money"));
        phone.tap("cb_all_check");
        assertEquals("￥340.00", text("tv_all_money"));

        phone.tap("编辑"); // editing drops the selection, and so the total
        phone.tap("完成");
        assertEquals("￥0.00", text("tv_all_money"));
        phone.tap("编辑");
        assertEquals("完成", text("tv_bianji"));
        phone.tap("tv_add"); // the first row goes to 3
        assertEquals("201=3,205=1,207=1", cart(a));
        phone.tap("tv_lost");
        phone.tap("tv_lost");
        phone.tap("tv_lost"); // stays at 1
        assertEquals("201=1,205=1,207=1", cart(a));
        phone.tap("rb_check");
        phone.tap("tv_delete");
        assertTrue(screen().contains("删除商品成功"));
        assertEquals("205=1,207=1", cart(a));

        phone.tap("完成");
        phone.tap("cb_all_check");
        assertEquals("￥84.00", text("tv_all_money"));

        swipeDelete(0);
        assertEquals("207=1", cart(a));
        phone.tap("编辑");
        phone.tap("cb_all_check_delete");
        phone.tap("tv_delete");
        assertEquals("", cart(a));
        assertTrue(screen(), has(screen(), "购物车还是空的"));
    }

    @Test
    public void checkoutFromTheCartPlacesTheOrderAndEmptiesTheBoughtRows() {
        Backend.Account a = buyer();
        a.coupons.add(goodsCoupon("100", "10"));
        inCart(a, "201", 2);
        inCart(a, "205", 1);
        openCart();
        phone.tap("rb_check");
        phone.tap("结算");
        String s = screen();
        assertTrue(s, s.startsWith("XianhuoTijiaodingdanActivity") && has(s, "张三", "浙江省杭州市文三路1号", "羊后腿肉 2斤装", "X 2"));
        assertEquals("￥10", text("tv_youhui_price")); // the first usable coupon is applied
        assertEquals("￥246.00", text("tv_all_money"));

        phone.tap("提交订单");
        s = screen();
        assertTrue(s, s.startsWith("ZhifuActivity") && s.contains("246.00"));
        Map<String, Object> o = a.shopOrders.get(0);
        assertTrue(s, s.contains("订单号:" + o.get("orderNumber")));
        assertEquals(1, status(o));
        assertEquals("205=1", cart(a));
        assertEquals("1", a.coupons.get(0).get("hasUsed"));
    }

    @Test
    public void buyNowGoesThroughTheOrderScreenAndLeavesTheCart() {
        Backend.Account a = buyer();
        inCart(a, "205", 1);
        phone.start("XianhuoXiangqingActivity", extras("productId", "206"));
        phone.tap("tv_buy_now");
        phone.tap("tv_add");
        Map<String, Object> card = a.card;
        a.card = null; // no card yet: the order screen sends the user to bind one, and counts it on return
        phone.tap("tv_sure");
        String s = screen();
        assertTrue(s, s.startsWith("XianhuoTijiaodingdanActivity") && has(s, "散养土鸡 一只", "X 2", "￥276.00"));
        phone.tap("提交订单");
        assertTrue(screen().startsWith("ShimingBangkaActivity"));
        a.card = card;
        phone.back();
        phone.tap("提交订单");
        assertTrue(screen().startsWith("ZhifuActivity"));
        assertEquals("2", a.shopOrders.get(0).get("orderAmount"));
        assertEquals("205=1", cart(a));
    }

    @Test
    public void refusedCheckouts() {
        Backend.Account a = buyer();
        openCart();
        phone.tap("结算");
        assertTrue(screen().contains("购物车还没有商品"));
        phone.back();

        inCart(a, "201", 1);
        phone.tap("rb_home");
        phone.tap("rb_shopcar");
        phone.tap("结算");
        assertTrue(screen().contains("请选择需要结算的商品"));
        phone.back();
        phone.tap("编辑");
        phone.tap("tv_delete");
        assertTrue(screen().contains("请选择需要删除的商品"));
        phone.back();
        phone.tap("完成");

        a.addresses.clear(); // no address: the order is refused
        phone.tap("cb_all_check");
        phone.tap("结算");
        assertTrue(screen(), has(screen(), "请添加收货地址"));
        phone.tap("提交订单");
        assertTrue(screen().contains("请选择收货地址"));
        assertEquals(0, a.shopOrders.size());
        assertEquals("201=1", cart(a));
    }

    /** Swipes the row at that position to the left and taps the delete button it shows. */
    private void swipeDelete(int position) {
        ListView lv = (ListView) phone.find("lv_shop_car");
        ViewGroup row = (ViewGroup) lv.getChildAt(position - lv.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f, x = lv.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        touch(lv, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(lv, t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y);
        touch(lv, t, t + 120, MotionEvent.ACTION_UP, x - 600, y);
        phone.settle(true);
        View delete = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        delete.performClick();
        phone.settle(true);
    }

    private static void touch(View v, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
