/*
 * Part of the backend stand-in (see Backend.java): the paths of goods, cart and order jobs.
 * Goods come from the seed's "goods" items; the cart, goods orders and the balance live in the
 * signed-in Account. Card payment is billing: its steps (request number, SMS code) run, but nothing
 * here ever marks an order paid by card; the status query (RaiseRoutes) answers "not paid".
 */
package backend;

import static backend.Backend.num;
import static backend.Backend.round;
import static backend.Backend.now;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ShopRoutes {

    /** Goods order status codes, as the order list and detail switch on them. */
    static final int UNPAID = 1, TO_RECEIVE = 2, DONE = 3, CANCELLED = 4;

    static void register(Backend b) {
        // card payments under way: request number -> order number
        final Map<String, String> cardPays = new ConcurrentHashMap<>();

        // ----- goods -----

        b.route("GET", "market/product/getProduct/{id}", r -> {
            JsonObject g = goods(b, r.p("id"));
            if (g == null) return Backend.fail("0", "商品不存在");
            return Backend.ok(g);
        });

        b.route("GET", "market/img/getProductImgList/{id}", r -> {
            JsonObject g = goods(b, r.p("id"));
            if (g == null) return Backend.fail("0", "商品不存在");
            List<Map<String, Object>> imgs = new ArrayList<>();
            if (g.has("images")) {
                for (JsonElement e : g.getAsJsonArray("images")) imgs.add(Backend.map("imgUrl", e.getAsString(), "imgType", 1));
            }
            return Backend.ok(imgs);
        });

        // ----- cart -----

        b.routeAuth("GET", "market/cart/isExistsCar", r -> Backend.ok(!r.user.cart.isEmpty()));

        b.routeAuth("GET", "market/cart/saveProductToBuyerCart/{id}", r -> {
            JsonObject g = goods(b, r.p("id"));
            if (g == null) return Backend.fail("0", "商品不存在");
            int amount = r.pInt("amount", 1);
            if (amount < 1) return Backend.fail("0", "购买数量必须大于0");
            Map<String, Object> row = cartRow(r.user, r.p("id"));
            int total = amount + (row == null ? 0 : (int) num(row.get("amount")));
            if (total > g.get("stock").getAsInt()) return Backend.fail("0", "购买数量超出库存");
            if (row == null) r.user.cart.add(Backend.map("productId", r.p("id"), "amount", total));
            else row.put("amount", total);
            return Backend.ok(null);
        });

        b.routeAuth("GET", "market/cart/getBuyerCartProduct", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> row : r.user.cart) {
                JsonObject g = goods(b, String.valueOf(row.get("productId")));
                if (g != null) items.add(item(g, (int) num(row.get("amount"))));
            }
            return Backend.ok(Backend.map("items", items));
        });

        b.routeAuth("GET", "market/cart/modifyBuyerCartProductAmount", r -> {
            Map<String, Object> row = cartRow(r.user, r.p("productId"));
            JsonObject g = goods(b, r.p("productId"));
            if (row == null || g == null) return Backend.fail("0", "购物车中没有该商品");
            int amount = r.pInt("amount", 0);
            if (amount < 1) return Backend.fail("0", "购买数量必须大于0");
            if (amount > g.get("stock").getAsInt()) return Backend.fail("0", "购买数量超出库存");
            row.put("amount", amount);
            return Backend.ok(null);
        });

        b.routeAuth("GET", "market/cart/clearProductToBuyerCart", r -> {
            List<String> ids = ids(r.p("ids"));
            if (ids.isEmpty()) return Backend.fail("0", "请选择需要删除的商品");
            r.user.cart.removeIf(row -> ids.contains(String.valueOf(row.get("productId"))));
            return Backend.ok(null);
        });

        // ----- order confirmation and submission -----

        b.routeAuth("GET", "market/order/getConfirmProductOrder/{id}", r -> {
            JsonObject g = goods(b, r.p("id"));
            if (g == null) return Backend.fail("0", "商品不存在");
            int amount = r.pInt("amount", 1);
            if (amount < 1) return Backend.fail("0", "购买数量必须大于0");
            if (amount > g.get("stock").getAsInt()) return Backend.fail("0", "购买数量超出库存");
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item(g, amount));
            return Backend.ok(Backend.map("items", items));
        });

        b.routeAuth("GET", "market/order/getConfirmBuyerCartOrder", r -> {
            List<Map<String, Object>> items = cartItems(b, r.user, ids(r.p("ids")));
            if (items == null) return Backend.fail("0", "请选择需要结算的商品");
            return Backend.ok(Backend.map("items", items));
        });

        b.routeAuth("GET", "voucher/getMyMarketVoucherToList/", r -> {
            double orderMoney = num(r.p("orderMoney"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : r.user.coupons) {
                if (usable(c, orderMoney)) rows.add(c);
            }
            return Backend.ok(rows);
        });

        b.routeAuth("POST", "market/order/submitOrders", r -> {
            Backend.Account a = r.user;
            Map<String, Object> address = null;
            for (Map<String, Object> m : a.addresses) {
                if (String.valueOf(m.get("id")).equals(r.p("addressId"))) address = m;
            }
            if (address == null) return Backend.fail("0", "请选择收货地址");
            List<String> ids = ids(r.p("productIds"));
            List<Map<String, Object>> items;
            boolean fromCart = "1".equals(r.p("requestType"));
            if (fromCart) {
                items = cartItems(b, a, ids);
            } else {
                JsonObject g = ids.size() == 1 ? goods(b, ids.get(0)) : null;
                int amount = r.pInt("amount", 0);
                items = null;
                if (g != null && amount >= 1) {
                    if (amount > g.get("stock").getAsInt()) return Backend.fail("0", "购买数量超出库存");
                    items = new ArrayList<>();
                    items.add(item(g, amount));
                }
            }
            if (items == null) return Backend.fail("0", "订单中没有商品");
            double money = 0;
            int count = 0;
            for (Map<String, Object> it : items) {
                money += num(it.get("persentPrice")) * (int) num(it.get("amount"));
                count += (int) num(it.get("amount"));
            }
            money = round(money);
            double red = 0;
            String voucherId = r.p("voucherId");
            if (voucherId != null && !voucherId.isEmpty()) {
                Map<String, Object> c = null;
                for (Map<String, Object> m : a.coupons) {
                    if (voucherId.equals(String.valueOf(m.get("id"))) && usable(m, money)) c = m;
                }
                if (c == null) return Backend.fail("0", "优惠券不可用");
                red = num(c.get("voucherHaveAmount"));
                c.put("hasUsed", "1");
            }
            String id = b.nextId();
            String orderNumber = "XH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
            String names = "";
            for (Map<String, Object> it : items) names += (names.isEmpty() ? "" : "、") + it.get("productName");
            Map<String, Object> order = Backend.map(
                    "id", id,
                    "orderNumber", orderNumber,
                    "orderStatus", UNPAID,
                    "items", items,
                    "productName", names,
                    "imageUrl", items.get(0).get("imageUrl"),
                    "orderAmount", String.valueOf(count),
                    "orderMoney", money,
                    "redAmount", red,
                    "voucherId", voucherId == null ? "" : voucherId,
                    "paymentMoney", round(money - red),
                    "channel", r.p("channel"),
                    "userName", address.get("userName"),
                    "userPhone", address.get("userPhone"),
                    "address", str(address.get("province")) + str(address.get("city")) + str(address.get("district"))
                            + str(address.get("address")),
                    "orderTime", now(),
                    "trackingNumber", "");
            a.shopOrders.add(0, order);
            if (fromCart) a.cart.removeIf(row -> ids.contains(String.valueOf(row.get("productId"))));
            return Backend.ok(Backend.map("orderNumber", orderNumber, "totalPrice", round(money - red),
                    "balance", String.format("%.2f", a.balance)));
        });

        // ----- payment -----

        b.routeAuth("POST", "market/pay/orderBalancePay", r -> {
            Backend.Account a = r.user;
            Map<String, Object> o = orderByNumber(a, r.p("orderNumber"));
            if (o == null) return Backend.fail("0", "订单不存在");
            if ((int) num(o.get("orderStatus")) != UNPAID) return Backend.fail("0", "订单状态已改变");
            double pay = num(o.get("paymentMoney"));
            if (a.balance + 1e-9 < pay) return Backend.fail("0", "乐币余额不足");
            a.balance = round(a.balance - pay);
            // the stand-in ships at once, so a paid order waits for the buyer's receipt
            o.put("orderStatus", TO_RECEIVE);
            o.put("payTime", now());
            a.records.add(0, Backend.map("id", b.nextId(), "tradeType", 11, "status", 1, "transAmount", pay,
                    "sum", a.balance, "tradeDt", now()));
            return Backend.ok(null);
        });

        b.routeAuth("GET", "market/pay/getYBPayCode/{order}", r -> {
            Map<String, Object> o = orderByNumber(r.user, r.p("order"));
            if (o == null) return Backend.fail("0", "订单不存在");
            if ((int) num(o.get("orderStatus")) != UNPAID) return Backend.fail("0", "订单状态已改变");
            if (r.user.card == null) return Backend.fail("0", "请先绑定银行卡");
            String requestNo = "YB" + b.nextId();
            cardPays.put(requestNo, r.p("order"));
            b.sendSms(r.user.phone);
            return Backend.ok(requestNo);
        });

        b.routeAuth("POST", "market/pay/checkOrderCode", r -> {
            if (!cardPays.containsKey(String.valueOf(r.p("requestNo")))) return Backend.fail("0", "支付请求不存在");
            String code = b.smsCodes.get(r.user.phone);
            if (code == null || !code.equals(r.p("validateCode"))) return Backend.fail("0", "验证码错误");
            b.smsCodes.remove(r.user.phone);
            // the code is accepted; whether the bank paid is answered by the status query
            return Backend.ok(null);
        });

        b.routeAuth("GET", "market/pay/reSendPayCode", r -> {
            if (!cardPays.containsKey(String.valueOf(r.p("requestNo")))) return Backend.fail("0", "支付请求不存在");
            b.sendSms(r.user.phone);
            return Backend.ok(null);
        });

        // ----- my orders -----

        b.routeAuth("GET", "personCenter/ryOrderList", r -> page(r, r.user.raiseOrders));

        b.routeAuth("GET", "personCenter/ryOrderDetail/{investId}", r -> {
            for (Map<String, Object> o : r.user.raiseOrders) {
                if (String.valueOf(o.get("id")).equals(r.p("investId"))) return Backend.ok(o);
            }
            return Backend.fail("0", "订单不存在");
        });

        b.routeAuth("GET", "personCenter/orderList", r -> {
            String status = r.p("orderStatus");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : r.user.shopOrders) {
                if (status != null && !status.isEmpty() && (int) num(o.get("orderStatus")) != (int) num(status)) continue;
                Map<String, Object> row = new java.util.LinkedHashMap<>(o);
                row.remove("items");
                row.put("subOrderTimeStr", o.get("orderTime"));
                rows.add(row);
            }
            return page(r, rows);
        });

        b.routeAuth("GET", "personCenter/orderDetail/{id}", r -> {
            Map<String, Object> o = orderById(r.user, r.p("id"));
            if (o == null) return Backend.fail("0", "订单不存在");
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Object x : (List<?>) o.get("items")) {
                Map<?, ?> it = (Map<?, ?>) x;
                subs.add(Backend.map("subOrderName", it.get("productName"), "orderAmount", String.valueOf(it.get("amount")),
                        "subOrderPrice", it.get("persentPrice"), "imageUrl", it.get("imageUrl")));
            }
            Map<String, Object> m = Backend.ok(Backend.map(
                    "userPhone", o.get("userPhone"), "userName", o.get("userName"), "address", o.get("address"),
                    "orderTime", o.get("orderTime"), "orderMoney", o.get("orderMoney"), "redAmount", o.get("redAmount"),
                    "voucherHaveAmount", o.get("redAmount"), "paymentMoney", o.get("paymentMoney"),
                    "orderStatus", o.get("orderStatus"), "trackingNumber", o.get("trackingNumber")));
            m.put("extData", subs);
            return m;
        });

        b.routeAuth("PUT", "personCenter/cancelOrder/{id}", r -> {
            Map<String, Object> o = orderById(r.user, r.p("id"));
            if (o == null) return Backend.fail("0", "订单不存在");
            if ((int) num(o.get("orderStatus")) != UNPAID) return Backend.fail("0", "只能取消待付款的订单");
            o.put("orderStatus", CANCELLED);
            // a coupon the order used becomes usable again
            for (Map<String, Object> c : r.user.coupons) {
                if (String.valueOf(c.get("id")).equals(o.get("voucherId"))) c.put("hasUsed", "0");
            }
            return Backend.ok(null);
        });

        b.routeAuth("PUT", "personCenter/confirmOrder/{id}", r -> {
            Map<String, Object> o = orderById(r.user, r.p("id"));
            if (o == null) return Backend.fail("0", "订单不存在");
            if ((int) num(o.get("orderStatus")) != TO_RECEIVE) return Backend.fail("0", "只能确认待收货的订单");
            o.put("orderStatus", DONE);
            return Backend.ok(null);
        });
    }

    // ----- helpers -----

    /** The seed's goods item with this id, or null. */
    static JsonObject goods(Backend b, String id) {
        if (id == null || !b.seed.has("goods")) return null;
        for (JsonElement e : b.seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(g.get("id").getAsString())) return g;
        }
        return null;
    }

    /** A goods item as the cart and the order confirmation list it, with an amount. */
    private static Map<String, Object> item(JsonObject g, int amount) {
        return Backend.map("id", g.get("id").getAsString(), "productName", g.get("productName").getAsString(),
                "imageUrl", g.has("imageUrl") && !g.get("imageUrl").isJsonNull() ? g.get("imageUrl").getAsString() : "",
                "persentPrice", g.get("persentPrice").getAsDouble(), "originalPrice", g.get("originalPrice").getAsDouble(),
                "singlePrice", g.get("persentPrice").getAsDouble(), "stock", g.get("stock").getAsInt(), "amount", amount);
    }

    private static Map<String, Object> cartRow(Backend.Account a, String productId) {
        for (Map<String, Object> row : a.cart) {
            if (String.valueOf(row.get("productId")).equals(productId)) return row;
        }
        return null;
    }

    /** The cart rows with these product ids as items, or null when none of them is in the cart. */
    private static List<Map<String, Object>> cartItems(Backend b, Backend.Account a, List<String> ids) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : a.cart) {
            JsonObject g = goods(b, String.valueOf(row.get("productId")));
            if (g != null && ids.contains(String.valueOf(row.get("productId")))) {
                items.add(item(g, (int) num(row.get("amount"))));
            }
        }
        return items.isEmpty() ? null : items;
    }

    /** A claimed, unused, unexpired goods coupon whose threshold the order money reaches. */
    private static boolean usable(Map<String, Object> c, double orderMoney) {
        return (int) num(c.get("voucherType")) == 2 && "0".equals(String.valueOf(c.get("hasUsed")))
                && String.valueOf(c.get("endTime")).compareTo(now()) >= 0
                && num(c.get("startAmount")) <= orderMoney + 1e-9;
    }

    private static Map<String, Object> orderByNumber(Backend.Account a, String number) {
        for (Map<String, Object> o : a.shopOrders) {
            if (String.valueOf(o.get("orderNumber")).equals(number)) return o;
        }
        return null;
    }

    private static Map<String, Object> orderById(Backend.Account a, String id) {
        for (Map<String, Object> o : a.shopOrders) {
            if (String.valueOf(o.get("id")).equals(id)) return o;
        }
        return null;
    }

    /** One page (pageNum, pageSize) of rows, with totalPages. */
    private static Map<String, Object> page(Backend.Req r, List<Map<String, Object>> rows) {
        int size = Math.max(1, r.pInt("pageSize", 10));
        int num = Math.max(1, r.pInt("pageNum", 1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (num - 1) * size; i < rows.size() && i < num * size; i++) out.add(rows.get(i));
        Map<String, Object> m = Backend.ok(out);
        m.put("totalPages", String.valueOf((rows.size() + size - 1) / size));
        m.put("total", String.valueOf(rows.size()));
        return m;
    }

    /** The ids of a comma list ("a,b" or "a,b,"). */
    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String id : s.split(",")) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }


    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }


}
