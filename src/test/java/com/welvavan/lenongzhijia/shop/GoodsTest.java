package com.welvavan.lenongzhijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvavan.lenongzhijia.R;

import backend.Backend;

import org.junit.Test;

/** Browsing goods by category, the goods detail and its cart icon, adding to the cart. */
public class GoodsTest extends ShopTestBase {

    @Test
    public void tabsListGoodsByKindAndARowAddsToTheCart() {
        Backend.Account a = buyer();
        phone.start("MainActivity");
        phone.tap("tv_xianhuo");
        assertTrue(screen(), screen().startsWith("XianhuoActivity") && has(screen(), "全部", "羊类", "猪类", "禽蛋类", "羊后腿肉 2斤装", "￥128.00"));

        phone.tap("猪类");
        String s = screen();
        assertTrue(s, has(s, "黑猪五花肉 2斤装", "黑猪排骨 2斤装", "已售罄") && !s.contains("羊后腿肉"));
        phone.tap("加入购物车"); // the first pig row
        assertTrue(screen().contains("加入购物车成功！"));
        phone.tap("已售罄"); // out of stock: nothing is added
        assertEquals("203=1", cart(a));
    }

    @Test
    public void theDetailShowsTheGoodsAndItsCartIconOpensTheCartTab() {
        Backend.Account a = buyer();
        phone.start("MainActivity");
        phone.tap("tv_xianhuo");
        phone.tap("羊后腿肉 2斤装");
        String s = screen();
        assertTrue(s, s.startsWith("XianhuoXiangqingActivity") && has(s, "库存：100", "￥128.00", "￥158.00", "商品详情"));
        assertEquals(R.drawable.tab_shop_green, background("iv_shop_car"));

        inCart(a, "205", 2);
        phone.back();
        phone.tap("羊后腿肉 2斤装");
        assertEquals(R.drawable.tab_shop_green_point, background("iv_shop_car"));
        phone.tap("rl_shop_car");
        s = screen();
        assertTrue(s, s.startsWith("MainActivity") && has(s, "土鸡蛋 30枚", "X 2", "结算"));
    }

    @Test
    public void theDialogAddsTheChosenQuantity() {
        Backend.Account a = buyer();
        phone.start("XianhuoXiangqingActivity", extras("productId", "201"));
        phone.tap("tv_add_car");
        phone.tap("tv_add").tap("tv_add");
        assertEquals("3", text("et_num"));
        phone.tap("tv_lost");
        phone.tap("tv_sure");
        assertTrue(screen().contains("加入购物车成功！"));
        assertEquals("201=2", cart(a));
        assertEquals(R.drawable.tab_shop_green_point, background("iv_shop_car"));

        phone.tap("tv_add_car"); // a second add adds to the row
        phone.tap("tv_sure");
        assertEquals("201=3", cart(a));
    }

    @Test
    public void quantityStaysBetweenOneAndTheStockAndNinetyNine() {
        Backend.Account a = buyer();
        phone.start("XianhuoXiangqingActivity", extras("productId", "206")); // stock 20
        phone.tap("tv_add_car");
        phone.tap("tv_lost");
        assertTrue(screen().contains("购买数量必须大于0"));
        phone.back();
        phone.type("et_num", "20");
        phone.tap("tv_add");
        assertTrue(screen().contains("购买数量超出库存"));
        phone.back();
        assertEquals("20", text("et_num"));
        phone.type("et_num", "21");
        phone.tap("tv_sure");
        assertTrue(screen().contains("购买数量超出库存"));
        phone.back();
        phone.type("et_num", "100");
        phone.tap("tv_sure");
        assertTrue(screen().contains("购买数量不能大于99"));
        phone.back();
        phone.type("et_num", "");
        phone.tap("tv_sure");
        assertTrue(screen().contains("请输入商品数量"));
        assertEquals("", cart(a));
    }

    @Test
    public void soldOutGoodsAndLoggedOutUsersCannotBuy() {
        phone.start("XianhuoXiangqingActivity", extras("productId", "204"));
        assertEquals("已售罄", text("tv_buy_now"));
        phone.tap("tv_add_car");
        phone.tap("tv_buy_now");
        String s = screen();
        assertTrue(s, s.startsWith("XianhuoXiangqingActivity") && !s.contains("[dialog]")); // no dialog, no login

        phone.back();
        phone.start("XianhuoXiangqingActivity", extras("productId", "201"));
        phone.tap("tv_add_car");
        assertTrue(screen().startsWith("LoginActivity"));
        phone.back();
        phone.back();
        phone.start("XianhuoActivity");
        phone.tap("加入购物车");
        assertTrue(screen().startsWith("LoginActivity"));

        // a signed-in user without a bound card is sent to bind one before buying
        Backend.Account a = signedInUser(phone, "abc123456");
        phone.start("XianhuoXiangqingActivity", extras("productId", "201"));
        phone.tap("tv_buy_now");
        assertTrue(screen().startsWith("ShimingBangkaActivity"));
        assertEquals("", cart(a));
    }
}
