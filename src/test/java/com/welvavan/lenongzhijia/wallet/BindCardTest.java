package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import backend.Backend;

/** Real name and card binding, with the SMS code and its resend countdown. */
public class BindCardTest extends WalletBase {

    private void fill(String id, String card) {
        phone.type("et_name", "张三");
        phone.type("et_id_num", id);
        phone.type("et_card_num", card);
        phone.tap("spinner");
        phone.tap("工商银行");
    }

    @Test
    public void bindWithTheResentCodeThenRechargeSeesTheCard() {
        Backend.Account a = user(0);
        openMine();
        phone.tap("tv_chongzhi");
        fill("11010519491231002X", CARD);
        assertEquals("6222 0212 3456 7890 128", text("et_card_num"));
        phone.tap("bt_get_code");
        String first = backend.smsCodes.get(a.phone);
        assertEquals("119秒后重新获取", text("bt_get_code"));
        phone.waitMs(120_000);
        assertEquals("重新发送验证码", text("bt_get_code"));
        phone.tap("bt_get_code");
        String second = backend.smsCodes.get(a.phone);
        assertTrue(second != null && first != null);
        phone.type("et_msg", second);
        phone.tap("tv_sure");
        assertShows("绑定银行卡成功！");
        assertTop("MainActivity");
        assertEquals(CARD, a.card.get("cardNo"));
        assertEquals("11010519491231002X", a.idNo);
        phone.tap("tv_chongzhi");
        assertEquals("工商银行 622******0128", text("et_recharge_view_input_card"));
    }

    @Test
    public void wrongCardIdOrCodeIsRefused() {
        Backend.Account a = user(0);
        phone.start("ShimingBangkaActivity");
        fill("11010519491231002X", "6222021234567890123");
        phone.tap("bt_get_code");
        assertShows("你输入的银行卡格式有误");
        assertNull(backend.smsCodes.get(a.phone));

        phone.tap("确定");
        fill("110105194912310021", CARD);
        phone.tap("bt_get_code");
        assertShows("您输入的身份证号格式有误");

        phone.tap("确定");
        fill("11010519491231002X", CARD);
        phone.tap("bt_get_code");
        String code = backend.smsCodes.get(a.phone);
        phone.type("et_msg", code.equals("000000") ? "111111" : "000000");
        phone.tap("tv_sure");
        assertShows("验证码错误");
        assertNull(a.card);
    }
}
