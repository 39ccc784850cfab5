package com.welvavan.lenongzhijia.legacyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The template screens Main2 and Main4. */
public class LegacyTemplateTest extends LegacybTestBase {

    @Test
    public void main4ListsItsRowsAndLoadsMore() {
        phone.start("Main4Activity");
        String s = phone.screen();
        assertTrue(s, s.contains("0ne----------0") && s.contains("two-----------1"));
        assertEquals(7, rows("rv_recycler"));
        scrollToEnd("rv_recycler");
        assertTrue(phone.screen().contains("pb_load"));
        phone.waitMs(2000);
        assertEquals(13, rows("rv_recycler"));
        phone.start("Main2Activity");
        assertTrue(phone.screen().startsWith("Main2Activity"));
    }
}
