/*
 * Part of the backend stand-in (see Backend.java): the paths of adoption jobs (catalogue, detail, order and pay, addresses, farm, contracts, calendar).
 * Adoption items are the seed's "raise" objects (the fields newbean.BorrowBean reads, plus an
 * optional "pics" list of {imgPath, imgType}); a sale lowers their lastCuont in place, so the list
 * route shows it too. A presale item (borrowStatus 1) opens for sale "countdown" seconds after the
 * backend started. Card payment is billing: its steps run and the status query answers not paid.
 */
package backend;

import static backend.Backend.str;
import static backend.Backend.num;
import static backend.Backend.round;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RaiseRoutes {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A card payment waiting for its SMS code, keyed by its request number. */
    private static class CardPay {
        Backend.Account user;
    }

    static void register(Backend b) {
        final long started = System.currentTimeMillis();
        final Map<String, Long> opensAt = new ConcurrentHashMap<>();
        final Map<String, CardPay> cardPays = new ConcurrentHashMap<>();

        // ----- catalogue -----

        b.route("GET", "raise/borrow/{borrowId}", r -> {
            JsonObject item = item(b, r.p("borrowId"), started, opensAt);
            if (item == null) return Backend.fail("0", "产品不存在");
            JsonObject data = item.deepCopy();
            data.remove("pics");
            return Backend.ok(data);
        });

        b.route("GET", "raise/detailPic/{borrowId}", r -> {
            JsonObject item = item(b, r.p("borrowId"), started, opensAt);
            if (item == null) return Backend.fail("0", "产品不存在");
            return Backend.ok(item.has("pics") ? item.getAsJsonArray("pics") : new JsonArray());
        });

        b.routeAuth("GET", "raise/userDufaultCardAndRealName", r -> Backend.ok(Backend.map(
                "realName", r.user.realName.isEmpty() ? 0 : 1,
                "isCard", r.user.card != null ? 1 : 0)));

        // The claimed adoption coupons usable for an order of the item kind "scope" and amount
        // "startAmount".
        b.routeAuth("POST", "raise/getVoucherList", r -> {
            int scope = (int) num(r.p("scope"));
            double amount = num(r.p("startAmount"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : r.user.coupons) {
                if (usable(c, scope, amount)) rows.add(c);
            }
            return Backend.ok(rows);
        });

        // ----- addresses -----

        b.routeAuth("GET", "personCenter/getMyAddressList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : r.user.addresses) {
                if ("1".equals(a.get("defaultUse"))) rows.add(0, a);
                else rows.add(a);
            }
            return Backend.ok(rows);
        });

        b.routeAuth("POST", "personCenter/insertOrUpdateAddress", r -> {
            String name = trim(r.p("userName"));
            String phone = trim(r.p("userPhone"));
            String province = trim(r.p("province"));
            String city = trim(r.p("city"));
            String address = trim(r.p("address"));
            if (name.length() < 2) return Backend.fail("0", "收货人名称必须两个字或两个字以上");
            if (!phone.matches("1[3-9]\\d{9}")) return Backend.fail("0", "请填写正确的手机号码");
            if (province.isEmpty() || city.isEmpty()) return Backend.fail("0", "请选择所在省市");
            if (address.isEmpty()) return Backend.fail("0", "请填写你的详细地址");
            String id = trim(r.p("id"));
            Map<String, Object> row;
            if (id.isEmpty()) {
                row = Backend.map("id", b.nextId(), "userId", r.user.id, "district", "", "zipCode", "");
                r.user.addresses.add(row);
            } else {
                row = address(r.user, id);
                if (row == null) return Backend.fail("0", "地址不存在");
            }
            boolean def = "1".equals(r.p("defaultUse"));
            if (def) {
                for (Map<String, Object> a : r.user.addresses) a.put("defaultUse", "0");
            }
            row.put("userName", name);
            row.put("userPhone", phone);
            row.put("province", province);
            row.put("city", city);
            row.put("address", address);
            row.put("defaultUse", def ? "1" : "0");
            return Backend.ok(null);
        });

        b.routeAuth("PUT", "personCenter/addressDelete/{id}", r -> {
            Map<String, Object> row = address(r.user, r.p("id"));
            if (row == null) return Backend.fail("0", "地址不存在");
            r.user.addresses.remove(row);
            return Backend.ok(null);
        });

        b.routeAuth("PUT", "personCenter/updateDefaultAddress/{id}", r -> {
            Map<String, Object> row = address(r.user, r.p("id"));
            if (row == null) return Backend.fail("0", "地址不存在");
            for (Map<String, Object> a : r.user.addresses) a.put("defaultUse", "0");
            row.put("defaultUse", "1");
            return Backend.ok(null);
        });

        // ----- pay: the balance and the bound card (also read by the recharge and withdrawal screens) -----

        b.routeAuth("GET", "personCenter/getWithrawDetail", r -> {
            Backend.Account a = r.user;
            Map<String, Object> m = Backend.ok(a.card);
            if (a.payPass.isEmpty()) {
                m.put("status", "3");
                m.put("message", "您还未设置兑现密码");
            }
            m.put("extData", a.balance);
            return m;
        });

        b.routeAuth("POST", "raise/pay/leBiPay", r -> {
            Backend.Account a = r.user;
            Object check = check(b, r, started, opensAt);
            if (check instanceof Map) return check;
            Order o = (Order) check;
            if (a.balance + 1e-9 < o.due) return Backend.fail("0", "乐币余额不足，请充值或使用快捷支付");
            a.balance = round(a.balance - o.due);
            if (o.coupon != null) o.coupon.put("hasUsed", "1");
            int left = o.item.get("lastCuont").getAsInt() - o.num;
            o.item.addProperty("lastCuont", left);
            if (left <= 0) o.item.addProperty("borrowStatus", 3);
            Map<String, Object> order = order(b, a, o);
            a.raiseOrders.add(0, order);
            a.records.add(0, Backend.map("id", b.nextId(), "tradeType", 5, "status", 1, "transAmount", o.due,
                    "sum", a.balance, "tradeDt", order.get("investTime")));
            return Backend.fail("40023", "支付成功");
        });

        b.routeAuth("POST", "raise/pay/YBPay", r -> {
            Object check = check(b, r, started, opensAt);
            if (check instanceof Map) return check;
            if (r.user.card == null) return Backend.fail("0", "请先绑定银行卡");
            CardPay p = new CardPay();
            p.user = r.user;
            String requestNo = "RY" + b.nextId();
            cardPays.put(requestNo, p);
            b.sendSms(r.user.phone);
            return Backend.ok(Backend.map("status", "1", "requestno", requestNo, "errormsg", "", "message", "校验码已发送"));
        });

        b.routeAuth("GET", "raise/pay/confirmPayCode", r -> {
            CardPay p = cardPays.get(String.valueOf(r.p("requestNo")));
            if (p == null || p.user != r.user) return Backend.fail("0", "支付请求不存在");
            String code = b.smsCodes.get(r.user.phone);
            if (code == null || !code.equals(r.p("validateCode"))) {
                return Backend.ok(Backend.map("status", "0", "errormsg", "校验码错误"));
            }
            b.smsCodes.remove(r.user.phone);
            // The code is accepted and the bank asked; whether it paid is the status query's answer.
            return Backend.ok(Backend.map("status", "2", "errormsg", "", "message", "银行处理中"));
        });

        b.routeAuth("GET", "raise/pay/reSendPay", r -> {
            CardPay p = cardPays.get(String.valueOf(r.p("requestNo")));
            if (p == null || p.user != r.user) return Backend.ok(Backend.map("status", "0", "errormsg", "支付请求不存在"));
            b.sendSms(r.user.phone);
            return Backend.ok(Backend.map("status", "1", "errormsg", ""));
        });

        // Card payments and card recharges end here: the stand-in never takes money from a card.
        b.routeAuth("GET", "personCenter/queryRechargeStatus/{requestNo}",
                r -> Backend.fail("0", "支付未完成：银行未确认扣款，本次交易未成功"));

        // ----- my farm, contracts, calendar -----

        // type 1 awaiting allocation (order status 2), 2 growing (3, 4), 3 finished (5).
        b.routeAuth("GET", "personCenter/farmList", r -> {
            String type = String.valueOf(r.p("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : r.user.raiseOrders) {
                String s = String.valueOf(o.get("borrowStatus"));
                boolean in = "1".equals(type) ? "2".equals(s)
                        : "2".equals(type) ? "3".equals(s) || "4".equals(s)
                        : "3".equals(type) && "5".equals(s);
                if (in) rows.add(o);
            }
            return list(r, rows);
        });

        b.routeAuth("GET", "personCenter/getContractList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : r.user.raiseOrders) {
                rows.add(Backend.map("investor", r.user.id, "investId", o.get("investId"), "fullTenderTime",
                        o.get("investTime"), "borrowTitle", o.get("borrowTitle"), "borrowId", o.get("borrowId")));
            }
            return list(r, rows);
        });

        // The days in month yyyy-MM on which an adoption ends: entrusted sales with their earnings
        // to come (nothing has been paid out by the stand-in, so all are still to be received).
        b.routeAuth("GET", "personCenter/paymentCalendar/{month}", r -> {
            String month = r.p("month");
            List<Map<String, Object>> rows = new ArrayList<>();
            double stay = 0;
            for (Map<String, Object> o : r.user.raiseOrders) {
                String end = String.valueOf(o.get("endTime"));
                if (!end.startsWith(month + "-")) continue;
                boolean sale = "1".equals(String.valueOf(o.get("earnType")));
                double earn = sale ? round(earnings(String.valueOf(o.get("eachEarn"))) * num(o.get("num"))) : 0;
                stay += earn;
                rows.add(Backend.map("repayDate", end.substring(0, 10), "repayStatus", "1",
                        "everyDayMoney", sale ? String.format("%.2f", earn) : "收获实物"));
            }
            rows.sort((x, y) -> String.valueOf(x.get("repayDate")).compareTo(String.valueOf(y.get("repayDate"))));
            return Backend.ok(Backend.map("repayStatusList", rows,
                    "money", Backend.map("backMoney", 0, "stayBackMoney", round(stay))));
        });
    }

    // ----- helpers -----

    /** What an adoption order passes its checks with. */
    private static class Order {
        JsonObject item;
        int num;
        String earnType;
        Map<String, Object> address;
        Map<String, Object> coupon;
        double price;
        double due;
    }

    /** Checks an order body (bId, num, earnType, addressId, voucherId); a failure reply or the Order. */
    private static Object check(Backend b, Backend.Req r, long started, Map<String, Long> opensAt) {
        Order o = new Order();
        o.item = item(b, r.p("bId"), started, opensAt);
        if (o.item == null) return Backend.fail("0", "产品不存在");
        if (o.item.get("borrowStatus").getAsInt() != 2) return Backend.fail("0", "该产品当前不可认养");
        o.num = (int) num(r.p("num"));
        if (o.num < 1) return Backend.fail("0", "购买数量必须大于0");
        if (o.num > o.item.get("lastCuont").getAsInt()) return Backend.fail("0", "购买数量超出库存");
        o.earnType = "2".equals(r.p("earnType")) ? "2" : "1";
        if ("2".equals(o.earnType)) {
            o.address = address(r.user, trim(r.p("addressId")));
            if (o.address == null) return Backend.fail("0", "请选择收货地址");
        }
        o.price = round(o.item.get("unitPrice").getAsDouble() * o.num);
        double red = 0;
        String voucherId = trim(r.p("voucherId"));
        if (!voucherId.isEmpty()) {
            for (Map<String, Object> c : r.user.coupons) {
                if (voucherId.equals(String.valueOf(c.get("id"))) && usable(c, o.item.get("borrowWay").getAsInt(), o.price)) {
                    o.coupon = c;
                }
            }
            if (o.coupon == null) return Backend.fail("0", "优惠券不可用");
            red = num(o.coupon.get("voucherHaveAmount"));
        }
        o.due = round(Math.max(0, o.price - red));
        return o;
    }

    /** The adoption order as the order, farm, contract and calendar screens read it. */
    private static Map<String, Object> order(Backend b, Backend.Account a, Order o) {
        JsonObject it = o.item;
        String id = b.nextId();
        Date now = new Date();
        Calendar end = Calendar.getInstance();
        end.setTime(now);
        int deadline = (int) num(str(it, "deadline"));
        end.add(it.has("isDayThe") && it.get("isDayThe").getAsInt() == 1 ? Calendar.MONTH : Calendar.DAY_OF_MONTH, deadline);
        SimpleDateFormat f = new SimpleDateFormat(TIME);
        return Backend.map(
                "id", id, "investId", id, "borrowId", str(it, "id"), "borrowTitle", str(it, "borrowTitle"),
                "imgPath", str(it, "imgPath"), "unit", str(it, "unit"), "unitDes", str(it, "unitDes"),
                "deadline", str(it, "deadline"), "isDayThe", str(it, "isDayThe"), "eachEarn", str(it, "eachEarn"),
                "borrowWay", it.has("borrowWay") ? it.get("borrowWay").getAsInt() : 0,
                "unitPrice", it.get("unitPrice").getAsDouble(), "num", o.num,
                "investAmount", String.format("%.2f", o.price), "realAmount", o.due,
                "reward", 0, "recievedInterest", 0,
                // the earnings of an entrusted sale, as the calendar computes them
                "perinterest", "1".equals(o.earnType) ? round(earnings(str(it, "eachEarn")) * o.num) : 0,
                "earnType", o.earnType, "incomeType", o.earnType,
                // 2 = waiting to be allocated to the farm
                "borrowStatus", "2", "payStatus", "1", "repayStatus", "0",
                "investTime", f.format(now), "endTime", f.format(end.getTime()),
                "consigneeName", o.address == null ? "" : o.address.get("userName"),
                "consigneePhone", o.address == null ? "" : o.address.get("userPhone"),
                "address", o.address == null ? "" : "" + o.address.get("province") + o.address.get("city") + o.address.get("address"),
                "trackNumber", "");
    }

    /** The seed item with this id, its presale opened once its countdown has run out. */
    private static JsonObject item(Backend b, String id, long started, Map<String, Long> opensAt) {
        for (JsonElement e : b.seed.getAsJsonArray("raise")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("id").getAsString().equals(id)) continue;
            if (o.get("borrowStatus").getAsInt() == 1) {
                long countdown = o.has("countdown") ? o.get("countdown").getAsLong() : 0;
                long opens = opensAt.computeIfAbsent(id, k -> started + countdown * 1000);
                long left = (opens - System.currentTimeMillis() + 999) / 1000;
                if (left <= 0) {
                    o.addProperty("borrowStatus", 2);
                    o.addProperty("countdown", 0);
                } else {
                    o.addProperty("countdown", left);
                }
            }
            return o;
        }
        return null;
    }

    /** A claimed, unused, unexpired adoption coupon for this item kind that the amount reaches. */
    private static boolean usable(Map<String, Object> c, int scope, double amount) {
        int s = (int) num(c.get("scope"));
        return (int) num(c.get("voucherType")) == 1 && "0".equals(String.valueOf(c.get("hasUsed")))
                && String.valueOf(c.get("endTime")).compareTo(new SimpleDateFormat(TIME).format(new Date())) >= 0
                && (s == 0 || s == scope) && num(c.get("startAmount")) <= amount + 1e-9;
    }

    private static Map<String, Object> address(Backend.Account a, String id) {
        for (Map<String, Object> m : a.addresses) {
            if (String.valueOf(m.get("id")).equals(id)) return m;
        }
        return null;
    }

    private static Map<String, Object> list(Backend.Req r, List<Map<String, Object>> rows) {
        int size = Math.max(1, r.pInt("pageSize", 10));
        int pageNum = Math.max(1, r.pInt("pageNum", 1));
        int from = Math.min((pageNum - 1) * size, rows.size());
        Map<String, Object> m = Backend.ok(new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
        m.put("totalPages", String.valueOf((rows.size() + size - 1) / size));
        m.put("total", String.valueOf(rows.size()));
        return m;
    }

    /** The money in an earnings text such as "预计每只收益180元" (0 when it names no money). */
    private static double earnings(String s) {
        Matcher m = Pattern.compile("(\\d+(\\.\\d+)?)元").matcher(s);
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }


    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }


}
