package com.welvavan.lenongzhijia.legacya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** A farm's past batches, its page, the surveillance videos. */
public class LegacyPastureTest extends LegacyTestBase {

    @Test
    public void pastBatchesLeadToTheProductAndTheVideos() {
        phone.start("OldPastureActivity", extras("farmId", "F1"));
        String s = phone.screen();
        assertTrue(s, s.contains("往期养殖") && s.contains("湖羊定期宝·二期") && s.contains("湖羊定期宝·一期"));
        assertFalse(s, s.contains("湖羊定期宝·三期"));
        phone.tap("湖羊定期宝·二期");
        s = phone.screen();
        assertTrue(s, s.startsWith("ProductDesc3Activity") && s.contains("已还款") && s.contains("预计出栏价格:1620元"));
        phone.back();
        phone.tap("rl_product_list_jiankong");
        s = phone.screen();
        assertTrue(s, s.startsWith("VideoActivity") && s.contains("1号羊舍") && s.contains("山地放养区"));
        phone.tap("1号羊舍");
        s = phone.screen();
        assertTrue(s, s.startsWith("LoadWebActivity") && s.contains("https://www.farm.example/live/huyang-1"));
    }

    @Test
    public void theFarmPageShowsItsMap() {
        phone.start("PastureDestActivity", extras("farmId", "F1"));
        assertEquals(View.GONE, phone.top().findViewById(com.welvavan.lenongzhijia.R.id.fl_parent).getVisibility());
        phone.tap("tv_pasture_see_map");
        assertEquals(View.VISIBLE, phone.top().findViewById(com.welvavan.lenongzhijia.R.id.fl_parent).getVisibility());
    }

    @Test
    public void aFarmWithoutPastBatchesShowsNone() {
        phone.start("OldPastureActivity", extras("farmId", "F3"));
        String s = phone.screen();
        assertFalse(s, s.contains("林下土鸡定期宝"));
        assertTrue(s, s.contains("已是最后一条数据"));
    }
}
