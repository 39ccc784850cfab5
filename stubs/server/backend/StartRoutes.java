/*
 * Part of the backend stand-in (see Backend.java): the paths of the start and the home tab (banners, recommendations, notices, news lists).
 * The adoption and goods lists read the seed's "raise" and "goods" items as they are now, so what
 * other routes change in them (stock left) shows here too.
 */
package backend;

import static backend.Backend.page;
import static backend.Backend.pages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StartRoutes {
    static void register(Backend b) {
        // Banners: type 5 is the splash image, 2 the home banner.
        b.route("GET", "front/getBannerList/{type}", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("banners")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(r.p("type"))) rows.add(e.getAsJsonObject());
            }
            return Backend.ok(rows);
        });

        // The image host every relative image path is joined to (SP "alllink").
        b.route("GET", "pic/path", r -> Backend.ok(imgHost(b)));

        // News lists, new style: type 5 notices, 8 activity centre, 1 news, 14 farm showcase.
        b.route("POST", "front/newsList", r -> {
            List<JsonObject> rows = news(b, r.p("type"));
            int size = r.pInt("pageSize", 10);
            Map<String, Object> m = Backend.ok(page(rows, r.pInt("pageNum", 1), size));
            m.put("totalPages", String.valueOf(pages(rows.size(), size)));
            m.put("total", String.valueOf(rows.size()));
            return m;
        });

        // News lists, old style (form POST, payload in message): type 15 is the life page.
        b.route("POST", "app/getNews", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : news(b, r.p("type"))) {
                JsonObject c = o.deepCopy();
                // The life list loads imgPath as a full address.
                if (c.has("imgPath") && !c.get("imgPath").getAsString().startsWith("http")) {
                    c.addProperty("imgPath", imgHost(b) + c.get("imgPath").getAsString());
                }
                rows.add(c);
            }
            int size = r.pInt("pageSize", 10);
            return Backend.old(Backend.map(
                    "pageUtil", Backend.map("pageCount", pages(rows.size(), size), "pageSize", size),
                    "list", page(rows, r.pInt("curPage", 1), size)));
        });

        // Adoption items: pageSize, pageNum and an optional borrowWay (0 or none = all).
        b.route("POST", "raise/getBusBorrowList", r -> {
            String way = r.p("borrowWay");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("raise")) {
                JsonObject o = e.getAsJsonObject();
                if (way == null || way.isEmpty() || "0".equals(way) || o.get("borrowWay").getAsString().equals(way)) rows.add(o);
            }
            int size = r.pInt("pageSize", 10);
            int pageNum = r.pInt("pageNum", 1);
            int pages = pages(rows.size(), size);
            Map<String, Object> m = Backend.ok(Backend.map("list", page(rows, pageNum, size), "pageNum", pageNum,
                    "pages", pages, "total", rows.size()));
            m.put("totalPages", String.valueOf(pages));
            return m;
        });

        // Goods: isHotProduct "1" gives the hot goods; otherwise pageSize, pageNum and an optional
        // productType (1 sheep, 2 pig, 3 poultry and eggs).
        b.route("POST", "market/product/getProductList", r -> {
            String hot = r.p("isHotProduct");
            String type = r.p("productType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("goods")) {
                JsonObject o = e.getAsJsonObject();
                if ("1".equals(hot) && !"1".equals(o.get("isHotProduct").getAsString())) continue;
                if (type != null && !type.isEmpty() && !"0".equals(type) && !o.get("productType").getAsString().equals(type)) continue;
                rows.add(o);
            }
            int size = "1".equals(hot) ? Math.max(rows.size(), 1) : r.pInt("pageSize", 10);
            Map<String, Object> m = Backend.ok(page(rows, "1".equals(hot) ? 1 : r.pInt("pageNum", 1), size));
            m.put("totalPages", String.valueOf(pages(rows.size(), size)));
            m.put("total", String.valueOf(rows.size()));
            return m;
        });
    }

    static String imgHost(Backend b) {
        String host = b.seed.has("imgHost") ? b.seed.get("imgHost").getAsString() : "";
        return host.isEmpty() ? b.origin() + "/" : host;
    }

    private static List<JsonObject> news(Backend b, String category) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("category").getAsString().equals(category)) rows.add(o);
        }
        return rows;
    }


}
