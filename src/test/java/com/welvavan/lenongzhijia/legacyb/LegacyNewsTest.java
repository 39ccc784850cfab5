package com.welvavan.lenongzhijia.legacyb;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The older news list and discover page show the news they load. */
public class LegacyNewsTest extends LegacybTestBase {

    @Test
    public void newsCentreListsTheNewsAndOpensOne() {
        phone.start("ZixunZhongxinActivity");
        String s = phone.screen();
        assertTrue(s, s.contains("冬季湖羊养殖要点") && s.contains("类型：行业资讯") && s.contains("认养农业走进城市家庭")
                && s.contains("来源：农场资讯") && s.contains("已是最后一条数据"));
        phone.tap("冬季湖羊养殖要点");
        s = phone.screen();
        assertTrue(s, s.startsWith("LoadVideoActivity") && s.contains("冬季湖羊养殖要点"));
    }

    @Test
    public void discoverListsTheNewsAndOpensItsPages() {
        hostFragment("FindFragment");
        String s = phone.screen();
        assertTrue(s, s.contains("黑猪出栏季到来") && s.contains("类型：最新动态"));
        phone.tap("tv_fengcai");
        assertTrue(phone.screen().startsWith("NongchangFengcaiActivity"));
        phone.back();
        phone.tap("tv_huodong");
        assertTrue(phone.screen().startsWith("ActiveActivity"));
        phone.back();
        phone.tap("tv_zixun");
        assertTrue(phone.screen().startsWith("ZixunZhongxinActivity"));
    }
}
