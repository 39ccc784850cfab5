package com.welvavan.lenongzhijia.raise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.Test;

/** Managing addresses, adding and editing one, and the address in a delivery order. */
public class RaiseAddressTest extends RaiseTestBase {

    private void fill(String name, String phoneNo) {
        phone.type("et_user_name", name);
        phone.type("et_user_phone", phoneNo);
        phone.type("et_desc_address", "市南区香港中路1号");
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        Backend.Account a = signedInUser(phone, "abc123456");
        openMine();
        phone.tap("rl_my_address");
        assertTrue(phone.screen(), phone.screen().contains("暂无收货地址"));
        phone.tap("管理");
        phone.tap("tv_add_dizhi");

        // refused: a one-character recipient (the app), a bad phone (the server)
        fill("张", "13900001111");
        phone.tap("tv_bianjidizhi_sure");
        assertTrue(phone.screen().contains("收货人名称必须两个字或两个字以上"));
        phone.back();
        fill("张三", "1390000");
        phone.tap("tv_chose_address");
        phone.tap("山东省");
        phone.tap("青岛市");
        assertEquals("山东省 青岛市", text("tv_chose_address"));
        phone.tap("tv_bianjidizhi_sure");
        assertTrue(phone.screen().contains("请填写正确的手机号码"));
        assertEquals(0, a.addresses.size());

        phone.back();
        fill("张三", "13900001111");
        phone.tap("tv_bianjidizhi_sure");
        String s = phone.screen();
        assertTrue(s, s.startsWith("WodeDizhiActivity") && s.contains("山东省青岛市市南区香港中路1号"));

        // a second one, made the default from the list, then edited and deleted
        phone.tap("tv_add_dizhi");
        phone.type("et_user_name", "李四");
        phone.type("et_user_phone", "13700002222");
        phone.tap("tv_chose_address").tap("北京市").tap("北京市");
        phone.type("et_desc_address", "朝阳路8号");
        phone.tap("tv_bianjidizhi_sure");
        phone.tap("设为默认");
        assertEquals("1", a.addresses.get(0).get("defaultUse"));
        phone.tap("设为默认"); // now only 李四's row offers it
        assertEquals("1", a.addresses.get(1).get("defaultUse"));
        assertEquals("0", a.addresses.get(0).get("defaultUse"));

        phone.tap("tv_edit"); // the default one is listed first
        assertEquals("李四", text("et_user_name"));
        phone.type("et_desc_address", "朝阳路9号");
        phone.tap("tv_bianjidizhi_sure");
        assertEquals("朝阳路9号", a.addresses.get(1).get("address"));
        assertEquals("1", a.addresses.get(1).get("defaultUse"));

        phone.tap("tv_delete");
        assertEquals(1, a.addresses.size());
        phone.back();
        s = phone.screen();
        assertTrue(s, s.startsWith("ShouhuoDizhiActivity") && s.contains("张三") && !s.contains("李四"));
    }

    @Test
    public void aDeliveryOrderTakesTheFirstAddressOrAPickedOne() {
        Backend.Account a = cardUser();
        a.balance = 10000;
        a.addresses.add(Backend.map("id", "a1", "userName", "张三", "userPhone", "13900001111", "province", "山东省",
                "city", "青岛市", "district", "", "address", "香港中路1号", "defaultUse", "1"));
        a.addresses.add(Backend.map("id", "a2", "userName", "李四", "userPhone", "13700002222", "province", "北京市",
                "city", "北京市", "district", "", "address", "朝阳路8号", "defaultUse", "0"));
        phone.start("RenyangXiangqingActivity", extras("borrowId", "103"));
        phone.tap("tv_buy_now");
        phone.tap("cb_weituoxiaoshou");
        phone.tap("tv_buy_sure");
        assertEquals("收货人：张三", text("tv_get_person"));

        phone.tap("rl_address");
        assertTrue(phone.screen().startsWith("ShouhuoDizhiActivity"));
        phone.tap("李四");
        assertEquals("收货人：李四", text("tv_get_person"));
        phone.tap("tv_tijiaodingdan");
        phone.tap("tv_zhifu_sure");
        assertEquals("李四", a.raiseOrders.get(0).get("consigneeName"));
        assertEquals("2", a.raiseOrders.get(0).get("earnType"));
    }
}
