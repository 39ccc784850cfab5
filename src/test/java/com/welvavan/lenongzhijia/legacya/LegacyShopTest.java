package com.welvavan.lenongzhijia.legacya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import backend.Backend;

import org.junit.Test;

/** The "欢乐集市" adoption shop and goods shop, down to the pay screen. */
public class LegacyShopTest extends LegacyTestBase {

    private Backend.Account shopper() {
        Backend.Account a = cardUser(5000);
        a.addresses.add(Backend.map("id", backend.nextId(), "userName", "张三", "userPhone", "13800001111",
                "province", "浙江省", "city", "杭州市", "district", "", "address", "西湖区文三路1号", "defaultUse", "1"));
        return a;
    }

    @Test
    public void adoptFromTheMarketWithAVoucher() {
        Backend.Account a = shopper();
        a.card = null; // without a card the pay screen sends the user to bind one
        voucher(a, "20", "1000");
        phone.start("RenyangShangpinActivity");
        String s = phone.screen();
        assertTrue(s, s.contains("湖羊认养·一期") && s.contains("山地黑猪认养"));
        phone.tap("rb_goumai_shouyizhong");
        assertTrue(phone.screen().contains("滩羊认养·二期"));
        phone.tap("rb_goumai_lingyangzhong");
        phone.tap("湖羊认养·一期");
        s = phone.screen();
        assertTrue(s, s.startsWith("HuanleJishiActivity") && s.contains("1800元") && s.contains("180.00元") && s.contains("剩余：46只"));
        phone.tap("tv_huanle_buy_now");
        phone.type("et_dialog_buynum", "");
        phone.tap("tv_next_page");
        assertTrue(phone.screen().contains("购买数量不能小于1"));
        phone.tap("tv_dialog_add");
        phone.tap("tv_dialog_add");
        phone.tap("tv_next_page");
        s = phone.screen();
        assertTrue(s, s.startsWith("TijiaoDingdanActivity") && s.contains("X 2") && s.contains("合计：3600.00"));
        phone.tap("tv_tijiaodingdan_shouyi");
        assertTrue(phone.screen().contains("收益方式说明"));
        phone.tap("iv_shouyi_close");
        phone.tap("rv_diyongquan_parent");
        phone.tap("种养抵用券");
        s = phone.screen();
        assertTrue(s, s.startsWith("TijiaoDingdanActivity") && s.contains("￥20") && s.contains("合计：3580.00"));
        phone.tap("tv_tijiaodingdan");
        s = phone.screen();
        assertTrue(s, s.startsWith("ZhifuActivity") && s.contains("3580.00"));
        phone.tap("tv_zhifu_sure");
        assertTrue(phone.screen().startsWith("ShimingActivity"));
    }

    @Test
    public void aMarketAdoptionForGoodsGoesToThePickedAddress() {
        Backend.Account a = shopper();
        phone.start("RenyangShangpinActivity");
        phone.tap("湖羊认养·一期");
        phone.tap("tv_huanle_buy_now");
        phone.tap("tv_next_page");
        phone.tap("rb_huowu");
        phone.tap("rl_zhengjiadizhi_parent");
        phone.tap("张三");
        assertTrue(text("tv_zhengjiadizhi").contains("西湖区文三路1号"));
        phone.tap("tv_tijiaodingdan");
        phone.tap("tv_zhifu_sure");
        assertEquals("2", a.raiseOrders.get(0).get("earnType"));
        assertEquals("张三", a.raiseOrders.get(0).get("consigneeName"));
    }

    @Test
    public void buyGoodsThroughTheCart() {
        Backend.Account a = shopper();
        a.card = null; // a goods order pays from the balance without a card
        phone.start("XianhuoShangpinActivity");
        String s = phone.screen();
        assertTrue(s, s.contains("羊后腿肉 2斤装") && s.contains("128.00元"));
        phone.tap("羊后腿肉 2斤装");
        assertTrue(phone.screen().startsWith("HuanleJishiMairouActivity"));
        phone.tap("tv_add_shopping_car");
        phone.tap("tv_dialog_add");
        phone.tap("tv_next_page");
        assertEquals(1, a.cart.size());
        assertEquals(2, ((Number) a.cart.get(0).get("amount")).intValue());
        phone.tap("tv_shopping_car");
        s = phone.screen();
        assertTrue(s, s.startsWith("JiesuanLiebiaoActivity") && s.contains("羊后腿肉 2斤装"));
        phone.tap("tv_jiesuan");
        assertTrue(phone.screen().contains("请选择需要结算的商品"));
        phone.tap("确定");
        phone.tap("rb_quanxuan");
        assertTrue(phone.screen().contains("合计：￥256.00"));
        phone.tap("tv_jiesuan");
        s = phone.screen();
        assertTrue(s, s.startsWith("TijiaodingdanXianhuoActivity") && s.contains("西湖区文三路1号") && s.contains("合计：256.00"));
        phone.tap("tv_tijiaodingdan");
        s = phone.screen();
        assertTrue(s, s.startsWith("ZhifuActivity") && s.contains("256.00"));
        assertEquals(1, a.shopOrders.size());
        Map<String, Object> o = a.shopOrders.get(0);
        assertTrue(s, s.contains(String.valueOf(o.get("orderNumber"))));
        assertEquals(256.0, ((Number) o.get("paymentMoney")).doubleValue(), 0.001);
        assertTrue(a.cart.isEmpty());
        phone.tap("tv_zhifu_sure");
        assertEquals(4744.0, a.balance, 0.001);
    }

    @Test
    public void buyNowNeedsAnAddressAndTheCartDeletes() {
        Backend.Account a = cardUser(5000);
        a.cart.add(Backend.map("productId", "205", "amount", 1));
        phone.start("HuanleJishiMairouActivity", extras("productId", "202"));
        phone.tap("tv_buy_now");
        phone.tap("tv_next_page");
        assertTrue(phone.screen().startsWith("TijiaodingdanXianhuoActivity"));
        phone.tap("tv_tijiaodingdan");
        assertTrue(phone.screen().contains("请选择收货地址"));
        assertTrue(a.shopOrders.isEmpty());
        phone.tap("确定");
        phone.back();
        phone.tap("tv_shopping_car");
        phone.tap("tv_delete");
        phone.tap("确定");
        String s = phone.screen();
        assertTrue(s, s.contains("删除成功") && s.contains("购物车还没有商品"));
        assertTrue(a.cart.isEmpty());
    }
}
