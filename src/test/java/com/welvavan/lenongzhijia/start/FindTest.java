package com.welvavan.lenongzhijia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** The find tab's activity centre, news centre and farm showcase. */
public class FindTest extends HomeBase {

    @Test
    public void activityCentreRowsOpenSharingOrTheirPage() {
        openHome();
        phone.tap("发现");
        ListView list = (ListView) phone.find("slmlv_active");
        phone.screen();
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // the first activity is of type "10": sharing
        list.getChildAt(0).findViewById(com.welvavan.lenongzhijia.R.id.iv_active).performClick();
        phone.waitMs(100);
        assertTop("ShareActivity");
        phone.back();
        list.getChildAt(1).findViewById(com.welvavan.lenongzhijia.R.id.iv_active).performClick();
        phone.waitMs(100);
        assertTop("LoadWebActivity");
        assertEquals("春季认养节", text("base_title"));
        assertEquals("https://www.farm.example/activity/spring", web("wv_web"));
    }

    @Test
    public void newsAndShowcaseListOpenAsText() {
        openHome();
        phone.tap("发现");
        phone.tap("资讯中心");
        assertShows("冬季湖羊养殖要点", "来源：农场资讯", "类型：行业资讯", "类型：媒体报道", "1268");
        phone.tap("冬季湖羊养殖要点");
        assertTop("LoadVideoActivity");
        assertTrue(web("wv_content").contains("圈舍保暖"));
        phone.back();

        phone.tap("农场风采");
        assertShows("青山生态牧场", "养殖范围：湖羊、滩羊", "地址：西北山区青山村", "绿谷黑猪养殖场");
        phone.tap("绿谷黑猪养殖场");
        assertTop("LoadVideoActivity");
        assertEquals("绿谷黑猪养殖场", text("base_title"));
        assertTrue(web("wv_content").contains("谷物喂养"));
    }
}
