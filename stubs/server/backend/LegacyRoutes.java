/*
 * Part of the backend stand-in (see Backend.java): the paths of the older form-POST screens.
 * They answer in the old style (Backend.old: responseCode "0000", the payload as a JSON string in
 * message). The user is the account whose Account.id the form's userId names, else the one the
 * bearer token names.
 */
package backend;

import static backend.Backend.page;
import static backend.Backend.pages;
import static backend.Backend.str;
import static backend.Backend.num;
import static backend.Backend.round;
import static backend.Backend.money;
import static backend.Backend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LegacyRoutes {
    static void register(Backend b) {
        registerA(b);
        registerB(b);
        // the key the old forms are signed with (MyOKhttp.getUrl); the stand-in checks no signature
        final String commonKey = UUID.randomUUID().toString().replace("-", "");
        b.route("POST", "app/getCommonKey", r -> Backend.old(commonKey));
    }

    // ==================== legacyb: the older account pages (settings, withdrawal, fund records),
    // sheds and ear tags, purchase records, the activity list, the pre-order goods list ==========

    /**
     * The purchases are Account.legacyOrders (written by registerA's balance purchase). A
     * purchase's tab follows its product's borrowStatus: 1-3 waiting to start (1), 4 raising (2),
     * 5 repaid and 6 failed (3). Each unit bought is one ear-tagged animal, housed in its farm's
     * houses (legacy.sheds). A withdrawal lowers the balance and goes into Account.withdrawals and
     * Account.records, as the wallet's does.
     */
    static void registerB(Backend b) {
        b.route("POST", "app/rxasset/myAccount", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            double due = 0, earned = 0;
            for (Map<String, Object> o : a.legacyOrders) {
                JsonObject p = bProduct(b, o);
                if (p == null) continue;
                int status = p.get("borrowStatus").getAsInt();
                if (status == 5) earned += p.get("lixi").getAsDouble() * num(o.get("num"));
                else if (status != 6) due += p.get("benxi").getAsDouble() * num(o.get("num"));
            }
            return Backend.old(Backend.map("balance", money(a.balance), "stayBackMoney", money(due),
                    "stillMoney", money(earned), "cardStatus", bCardStatus(a), "realName", a.realName, "idNo", a.idNo));
        });

        b.route("POST", "app/rxasset/appUserInfo", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            JsonObject s = b.seed.getAsJsonObject("legacy").getAsJsonObject("setting");
            int fresh = 0;
            for (Map<String, Object> c : a.coupons) {
                if ("0".equals(String.valueOf(c.get("hasUsed"))) && String.valueOf(c.get("endTime")).compareTo(now()) >= 0) fresh++;
            }
            return Backend.old(Backend.map("mobilePhone", a.phone, "realName", a.realName, "idNo", a.idNo,
                    "cardStatus", bCardStatus(a), "payflag", a.payPass.isEmpty() ? 0 : 1, "redCount", fresh,
                    "telPhone", str(s, "telPhone"), "shareTitle", str(s, "shareTitle"),
                    "shareContent", str(s, "shareContent"), "activityUrl", str(s, "activityUrl") + a.phone));
        });

        b.route("POST", "app/rxasset/getWithdrawBalance", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            List<Map<String, Object>> cards = new ArrayList<>();
            if (a.card != null) {
                cards.add(Backend.map("id", a.card.get("id"), "bankName", a.card.get("bankName"), "cardNo", a.card.get("cardNo"),
                        "bankCode", a.card.get("bankCode"), "cardUserName", a.realName, "cardStatus", 1, "isdef", 1, "banktype", 1));
            }
            return Backend.old(Backend.map("balance", a.balance, "payFlag", a.payPass.isEmpty() ? 0 : 1,
                    "realName", a.realName, "idNo", a.idNo, "fee", "0", "list", cards));
        });

        b.route("POST", "app/rxasset/withdrawnregister", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            if (a.payPass.isEmpty()) return Backend.oldFail("9999", "请先设置提现密码");
            if (a.card == null || !String.valueOf(a.card.get("id")).equals(r.p("bindcarid"))) {
                return Backend.oldFail("9999", "请先绑定银行卡");
            }
            if (!a.payPass.equals(r.p("paycode"))) return Backend.oldFail("9999", "提现密码错误");
            double money;
            try {
                money = Double.parseDouble(r.p("money"));
            } catch (Exception e) {
                return Backend.oldFail("9999", "提现金额有误");
            }
            if (money < 100) return Backend.oldFail("9999", "提现金额不能小于100元");
            if (money > a.balance + 1e-9) return Backend.oldFail("9999", "提现金额不能大于可提现的金额");
            a.balance = Math.round((a.balance - money) * 100) / 100.0;
            String now = now();
            String cardNo = String.valueOf(a.card.get("cardNo"));
            String id = b.nextId();
            a.withdrawals.add(0, Backend.map("id", id, "sum", money, "bankName", a.card.get("bankName"),
                    "acount", cardNo.substring(Math.max(0, cardNo.length() - 4)), "status", 1,
                    "applyTime", now, "applyTimeStr", now, "updateTime", now, "updateTimeStr", now));
            a.records.add(0, Backend.map("id", id, "tradeType", 2, "status", 0, "transAmount", money, "tradeDt", now));
            return Backend.old("提现申请提交成功");
        });

        b.route("POST", "app/rxasset/moneyRecords", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : a.records) {
                rows.add(Backend.map("status", (int) num(rec.get("status")), "tradeType", (int) num(rec.get("tradeType")),
                        "tradeDateStr", rec.get("tradeDt"), "transAmount", num(rec.get("transAmount"))));
            }
            return bOldPage(rows, r);
        });

        // my shed by tab: type 1 waiting, 2 raising, 3 ended; ten a page
        b.route("POST", "app/rxasset/investRecord", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            List<Map<String, Object>> rows = bRecords(b, a, r.pInt("type", 0), null);
            int page = Math.max(1, r.pInt("curPage", 1));
            return Backend.old(Backend.map("list", page(rows, page, 10),
                    "pageUtil", Backend.map("pageId", page, "pageSize", 10, "pageCount", pages(rows.size(), 10))));
        });

        // purchase records of one kind of animal (borrowWay) by tab
        b.route("POST", "app/rxasset/investRecordNews", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            return bOldPage(bRecords(b, a, r.pInt("type", 0), r.p("borrowWay")), r);
        });

        b.route("POST", "app/rxasset/myShed", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : a.legacyOrders) {
                JsonObject p = bProduct(b, o);
                if (p == null || p.get("borrowStatus").getAsInt() == 6) continue;
                for (int k = 1; k <= (int) num(o.get("num")); k++) {
                    rows.add(Backend.map("borrowId", o.get("borrowId"), "borrowTitle", o.get("borrowTitle"),
                            "productStatus", String.valueOf(bAnimalStatus(p)), "number", o.get("investId") + "-" + k,
                            "earTag", bEarTag(o, k)));
                }
            }
            return bOldPage(rows, r);
        });

        // one animal by its number (investId-k)
        b.route("POST", "app/rxasset/myShedDetail", r -> {
            String number = String.valueOf(r.p("number"));
            int dash = number.lastIndexOf('-');
            for (Backend.Account a : b.accounts.values()) {
                for (Map<String, Object> o : a.legacyOrders) {
                    if (dash < 0 || !String.valueOf(o.get("investId")).equals(number.substring(0, dash))) continue;
                    JsonObject p = bProduct(b, o);
                    int k;
                    try {
                        k = Integer.parseInt(number.substring(dash + 1));
                    } catch (NumberFormatException e) {
                        k = 0;
                    }
                    if (p == null || p.get("borrowStatus").getAsInt() == 6 || k < 1 || k > (int) num(o.get("num"))) break;
                    String farmId = str(p, "farmId");
                    JsonObject farm = null;
                    for (JsonElement e : b.seed.getAsJsonObject("legacy").getAsJsonArray("farms")) {
                        if (str(e.getAsJsonObject(), "farmId").equals(farmId)) farm = e.getAsJsonObject();
                    }
                    List<JsonObject> houses = new ArrayList<>();
                    for (JsonElement e : b.seed.getAsJsonObject("legacy").getAsJsonArray("sheds")) {
                        if (str(e.getAsJsonObject(), "farmId").equals(farmId)) houses.add(e.getAsJsonObject());
                    }
                    JsonObject house = houses.isEmpty() ? new JsonObject() : houses.get((k - 1) % houses.size());
                    return Backend.old(Backend.map("number", number, "earTag", bEarTag(o, k),
                            "borrowId", o.get("borrowId"), "investId", o.get("investId"), "borrowTitle", o.get("borrowTitle"),
                            "borrowStatus", p.get("borrowStatus").getAsInt(), "productStatus", bAnimalStatus(p),
                            "productDis", str(p, "varieties"), "farmName", str(p, "farmName"),
                            "farmAddress", farm == null ? "" : str(farm, "address"),
                            "homeName", str(house, "homeName"), "describe", str(house, "describe")));
                }
            }
            return Backend.oldFail("9999", "耳标不存在");
        });

        // the activity centre, old style: the seed's activities (news category 8)
        b.route("POST", "app/activitycentrelists", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("category").getAsInt() != 8) continue;
                rows.add(Backend.map("title", str(n, "title"), "type", str(n, "type"), "url", str(n, "url"),
                        "imgPath", StartRoutes.imgHost(b) + str(n, "imgPath")));
            }
            return bOldPage(rows, r);
        });

        // the pre-order list: the seed's goods of one productType
        b.route("POST", "app/getProductLists", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "productType").equals(r.p("productType"))) continue;
                int stock = g.get("stock").getAsInt();
                rows.add(Backend.map("id", str(g, "id"), "productName", str(g, "productName"),
                        "productType", str(g, "productType"), "productDescription", str(g, "productDescription"),
                        "specification", str(g, "specification"), "imageUrl", StartRoutes.imgHost(b) + str(g, "imageUrl"),
                        "originalPrice", g.get("originalPrice").getAsDouble(), "persentPrice", g.get("persentPrice").getAsDouble(),
                        "stock", stock, "status", 1, "saleStatus", stock > 0 ? 1 : 0));
            }
            int size = Math.max(1, r.pInt("pageSize", 10));
            int page = Math.max(1, r.pInt("curPage", 1));
            return Backend.old(Backend.map("dcList", page(rows, page, size),
                    "pageUtil", Backend.map("pageSize", size, "pageCount", pages(rows.size(), size))));
        });
    }

    /** The purchases of a tab (and of one borrowWay, when given), as the record lists read them. */
    private static List<Map<String, Object>> bRecords(Backend b, Backend.Account a, int tab, String borrowWay) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : a.legacyOrders) {
            JsonObject p = bProduct(b, o);
            if (p == null) continue;
            int status = p.get("borrowStatus").getAsInt();
            if ((status <= 3 ? 1 : status == 4 ? 2 : 3) != tab) continue;
            if (borrowWay != null && !borrowWay.isEmpty() && !borrowWay.equals(str(p, "borrowWay"))) continue;
            double num = num(o.get("num"));
            rows.add(Backend.map("investId", o.get("investId"), "borrowId", o.get("borrowId"), "borrowTitle", o.get("borrowTitle"),
                    "borrowWay", p.get("borrowWay").getAsInt(), "borrowStatus", status, "num", (int) num,
                    "investAmount", num(o.get("investAmount")), "unitPrice", p.get("unitPrice").getAsDouble(),
                    "annualRate", p.get("annualRate").getAsDouble(), "benxi", str(p, "benxi"),
                    "recievedInterest", status == 6 ? 0 : p.get("lixi").getAsDouble() * num,
                    "isDayThe", p.get("isDayThe").getAsInt(), "deadline", str(p, "deadline"),
                    "investTime", o.get("investTime"), "investTimeStr", o.get("investTime"), "endTimeStr", bEnd(p, o)));
        }
        return rows;
    }

    private static JsonObject bProduct(Backend b, Map<String, Object> order) {
        for (JsonElement e : b.seed.getAsJsonObject("legacy").getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "id").equals(String.valueOf(order.get("borrowId")))) return e.getAsJsonObject();
        }
        return null;
    }

    /** An old-style page with totalPage and curPage beside the message (curPage, pageSize from the form). */
    private static Map<String, Object> bOldPage(List<Map<String, Object>> rows, Backend.Req r) {
        int size = Math.max(1, r.pInt("pageSize", 10));
        int page = Math.max(1, r.pInt("curPage", 1));
        Map<String, Object> m = Backend.old(page(rows, page, size));
        m.put("curPage", page);
        m.put("totalPage", pages(rows.size(), size));
        return m;
    }

    /** 0 and 1 mean a bound card to these pages. */
    private static int bCardStatus(Backend.Account a) {
        return a.card != null ? 1 : 2;
    }

    /** 1 normal, 2 raising, 4 taken out (repaid). */
    private static int bAnimalStatus(JsonObject p) {
        int status = p.get("borrowStatus").getAsInt();
        return status == 5 ? 4 : status == 4 ? 2 : 1;
    }

    private static String bEarTag(Map<String, Object> o, int k) {
        return "ET" + o.get("investId") + String.format("%02d", k);
    }

    /** The purchase time plus the product's term (months, or days when isDayThe is 0). */
    private static String bEnd(JsonObject p, Map<String, Object> o) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(f.parse(String.valueOf(o.get("investTime"))));
            c.add(p.get("isDayThe").getAsInt() == 1 ? java.util.Calendar.MONTH : java.util.Calendar.DAY_OF_MONTH,
                    p.get("deadline").getAsInt());
            return f.format(c.getTime());
        } catch (Exception e) {
            return "";
        }
    }







    // ==================== legacya: fixed-term products, card binding, vouchers, past batches,
    // videos, the "欢乐集市" adoption and goods shops ====================

    /**
     * Fixed-term products are the seed's legacy.products (a purchase lowers their lastNum in place
     * and is kept in Account.legacyOrders); farms and videos are legacy.farms and legacy.videos.
     * The "欢乐集市" adoption shop shows the seed's "raise" items (paid through the adoption pay
     * paths), its goods shop the seed's "goods" with Account.cart and Account.shopOrders (paid
     * through the goods pay paths). Card payment is billing: the order goes to the card plugin,
     * which never pays.
     */
    static void registerA(Backend b) {
        // bank card bindings waiting for their SMS code: request number -> account and card fields
        final Map<String, Object[]> bindings = new ConcurrentHashMap<>();
        // the cart rows each account last sent to settlement
        final Map<String, Set<String>> settled = new ConcurrentHashMap<>();

        // ----- fixed-term product: detail, purchase records, purchase -----

        for (String path : new String[]{"app/rxasset/getProductDetailNew", "appfront/rxasset/getProductDetailNew",
                "app/rxasset/getProductDetail", "appfront/rxasset/getProductDetail"}) {
            b.route("POST", path, r -> {
                JsonObject p = aProduct(b, r.p("borrowId"));
                if (p == null) return Backend.oldFail("9999", "产品不存在");
                Backend.Account a = aUser(b, r);
                JsonObject bb = p.deepCopy();
                bb.addProperty("imgPath", StartRoutes.imgHost(b) + str(p, "imgPath"));
                bb.addProperty("costDetailsImg", StartRoutes.imgHost(b) + str(p, "costDetailsImg"));
                int sum = p.get("sumNum").getAsInt();
                bb.addProperty("schedule", sum == 0 ? 100 : round((sum - p.get("lastNum").getAsInt()) * 100.0 / sum));
                int count = 0;
                if (a != null) {
                    for (Map<String, Object> c : a.coupons) {
                        if (aUsable(c, Double.MAX_VALUE)) count++;
                    }
                }
                return Backend.old(Backend.map(
                        "busBorrowBean", bb,
                        "userMap", a == null ? Backend.map("realName", "", "idNo", "", "balance", 0)
                                : Backend.map("realName", a.realName, "idNo", a.idNo, "balance", a.balance),
                        "benxi", str(p, "benxi"),
                        "synthesizePrice", str(p, "synthesizePrice"),
                        "cardId", a == null || a.card == null ? null : String.valueOf(a.card.get("id")),
                        "startNum", 1,
                        "lastNum", p.get("lastNum").getAsInt(),
                        "sumNum", sum,
                        "count", count));
            });
        }

        b.route("POST", "app/rxasset/getInvestRecord", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Backend.Account a : b.accounts.values()) {
                for (Map<String, Object> o : a.legacyOrders) {
                    if (!String.valueOf(o.get("borrowId")).equals(r.p("borrowId"))) continue;
                    rows.add(Backend.map("mobilePhone", a.phone.substring(0, 3) + "****" + a.phone.substring(7),
                            "investTimeStr", o.get("investTime"), "investAmount", o.get("investAmount"), "num", o.get("num")));
                }
            }
            rows.sort((x, y) -> String.valueOf(y.get("investTimeStr")).compareTo(String.valueOf(x.get("investTimeStr"))));
            int size = Math.max(1, r.pInt("pageSize", 10));
            int page = Math.max(1, r.pInt("curPage", 1));
            return Backend.old(Backend.map("list", page(rows, page, size),
                    "pageUtil", Backend.map("pageId", page, "pageSize", size, "pageCount", pages(rows.size(), size))));
        });

        // balance purchase: the price of num units less the voucher comes off the balance
        b.route("POST", "app/rxasset/submitOrders", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            JsonObject p = aProduct(b, r.p("borrowId"));
            if (p == null) return Backend.oldFail("9999", "产品不存在");
            if (p.get("borrowStatus").getAsInt() != 2 || p.get("restRaiseTime").getAsLong() <= 0) {
                return Backend.oldFail("9999", "该产品当前不可购买");
            }
            int num = r.pInt("num", 0);
            if (num < 1) return Backend.oldFail("9999", "购买数量必须大于0");
            if (num > p.get("lastNum").getAsInt()) return Backend.oldFail("9999", "购买数量不能大于可购数量");
            double price = round(p.get("unitPrice").getAsDouble() * num);
            Map<String, Object> coupon = null;
            String redId = r.p("redId");
            if (redId != null && !redId.isEmpty()) {
                for (Map<String, Object> c : a.coupons) {
                    if (redId.equals(String.valueOf(c.get("id"))) && aUsable(c, price)) coupon = c;
                }
                if (coupon == null) return Backend.oldFail("9999", "抵用券不可用");
            }
            double due = round(Math.max(0, price - (coupon == null ? 0 : num(coupon.get("voucherHaveAmount")))));
            if (a.balance + 1e-9 < due) return Backend.oldFail("9999", "账户余额不足，请先充值");
            a.balance = round(a.balance - due);
            if (coupon != null) coupon.put("hasUsed", "1");
            int left = p.get("lastNum").getAsInt() - num;
            p.addProperty("lastNum", left);
            if (left == 0) p.addProperty("borrowStatus", 3);
            String id = b.nextId();
            a.legacyOrders.add(0, Backend.map("id", id, "investId", id, "borrowId", str(p, "id"),
                    "borrowTitle", str(p, "borrowTitle"), "borrowWay", p.get("borrowWay").getAsInt(),
                    "farmName", str(p, "farmName"), "num", num, "investAmount", String.format("%.2f", price),
                    "realAmount", due, "redId", coupon == null ? "" : redId, "investTime", now()));
            a.records.add(0, Backend.map("id", b.nextId(), "tradeType", 5, "status", 1, "transAmount", due,
                    "sum", a.balance, "tradeDt", now()));
            return Backend.old("购买成功");
        });

        // card purchase: the payment order for the card plugin (billing: nothing is paid here)
        b.route("POST", "app/rxasset/rechargeAndInvestToYilian", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            JsonObject p = aProduct(b, r.p("borrowId"));
            if (p == null) return Backend.oldFail("9999", "产品不存在");
            if (p.get("borrowStatus").getAsInt() != 2 || p.get("restRaiseTime").getAsLong() <= 0) {
                return Backend.oldFail("9999", "该产品当前不可购买");
            }
            if (a.card == null || !String.valueOf(a.card.get("id")).equals(r.p("bankId"))) {
                return Backend.oldFail("9999", "请先绑定银行卡");
            }
            String id = "LY" + b.nextId();
            return Backend.old(Backend.map("MerchOrderId", id, "Amount", r.p("amount"), "TradeTime", now(),
                    "RedirectUrl", "", "TradeId", id, "VerifyTime", now()));
        });

        // ----- vouchers (抵用券) -----

        b.route("POST", "app/rxasset/getUserRedPacket", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : a.coupons) {
                if (!"0".equals(String.valueOf(c.get("hasUsed"))) || String.valueOf(c.get("endTime")).compareTo(now()) < 0) continue;
                boolean raise = (int) num(c.get("voucherType")) == 1;
                rows.add(Backend.map("id", c.get("id"), "redName", raise ? "种养抵用券" : "商品抵用券",
                        "redType", raise ? "1" : "2",
                        "explainRedMinScope", num(c.get("startAmount")), "explainRedMaxScope", 0,
                        "voucherHaveAmount", num(c.get("voucherHaveAmount")),
                        "startTimeStr", String.valueOf(c.get("startTime")).substring(0, 10),
                        "endTimeStr", String.valueOf(c.get("endTime")).substring(0, 10),
                        "voucherHasCount", 1, "voucherTotalCount", 1, "userId", a.id));
            }
            int size = Math.max(1, r.pInt("pageSize", 10));
            int page = Math.max(1, r.pInt("curPage", 1));
            return Backend.old(Backend.map("list", page(rows, page, size), "pageSize", size, "curPage", page,
                    "totalPage", pages(rows.size(), size)));
        });

        // ----- bank card binding, old style -----

        b.route("POST", "app/binConsaCards", r -> Backend.old(b.seed.getAsJsonArray("banks")));

        b.route("POST", "app/rxasset/getBindBankCode", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            JsonObject bank = WalletRoutes.bank(b, r.p("bankCode"));
            if (bank == null) return Backend.oldFail("9999", "请选择需要绑定的银行");
            for (String k : new String[]{"realName", "idNo", "cardNo"}) {
                String v = r.p(k);
                if (v == null || v.trim().isEmpty()) return Backend.oldFail("9999", "请填写完整的绑卡信息");
            }
            Map<String, Object> card = Backend.map("bankCode", r.p("bankCode"), "bankName", bank.get("bankName").getAsString(),
                    "bankRealId", r.p("bankRealId"), "cardNo", r.p("cardNo"), "idNo", r.p("idNo"), "realName", r.p("realName"));
            String requestNo = "BK" + b.nextId();
            bindings.put(requestNo, new Object[]{a, card});
            b.sendSms(a.phone);
            return Backend.old(requestNo);
        });

        b.route("POST", "app/rxasset/resendBindCardCode", r -> {
            Backend.Account a = aUser(b, r);
            Object[] p = bindings.get(String.valueOf(r.p("requestNo")));
            if (a == null || p == null || p[0] != a) return Backend.oldFail("9999", "请先获取验证码");
            b.sendSms(a.phone);
            return Backend.old("验证码已发送");
        });

        b.route("POST", "app/rxasset/checkBindBankCode", r -> {
            Backend.Account a = aUser(b, r);
            String requestNo = String.valueOf(r.p("requestNo"));
            Object[] p = bindings.get(requestNo);
            if (a == null || p == null || p[0] != a) return Backend.oldFail("9999", "请先获取验证码");
            String code = b.smsCodes.get(a.phone);
            if (code == null || !code.equals(r.p("validateCode"))) return Backend.oldFail("9999", "验证码错误");
            bindings.remove(requestNo);
            b.smsCodes.remove(a.phone);
            @SuppressWarnings("unchecked")
            Map<String, Object> f = (Map<String, Object>) p[1];
            a.realName = String.valueOf(f.get("realName"));
            a.idNo = String.valueOf(f.get("idNo"));
            a.card = Backend.map("id", b.nextId(), "bankCode", f.get("bankCode"), "bankName", f.get("bankName"),
                    "bankRealId", f.get("bankRealId"), "cardNo", f.get("cardNo"), "cardUserName", a.realName,
                    "banktype", 1, "isdef", 1, "cardStatus", 1);
            return Backend.old("绑定成功");
        });

        // ----- past batches of a farm, the farm, surveillance videos -----

        b.route("POST", "app/rxasset/getProductListOut", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : aLegacy(b, "products")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "farmId").equals(r.p("farmId")) || p.get("borrowStatus").getAsInt() < 3) continue;
                JsonObject row = p.deepCopy();
                row.addProperty("imgPath", StartRoutes.imgHost(b) + str(p, "imgPath"));
                rows.add(row);
            }
            int size = Math.max(1, r.pInt("pageSize", 10));
            int page = Math.max(1, r.pInt("curPage", 1));
            return Backend.old(Backend.map("dcList", page(rows, page, size),
                    "pageUtil", Backend.map("pageId", page, "pageSize", size, "pageCount", pages(rows.size(), size))));
        });

        b.route("POST", "appfront/rxasset/getProductFarmInfo", r -> {
            for (JsonElement e : aLegacy(b, "farms")) {
                if (str(e.getAsJsonObject(), "farmId").equals(r.p("farmId"))) return Backend.old(e);
            }
            return Backend.oldFail("9999", "牧场不存在");
        });

        b.route("POST", "app/rxasset/videoList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : aLegacy(b, "videos")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("imgConver", StartRoutes.imgHost(b) + str(v, "imgConver"));
                rows.add(v);
            }
            int size = Math.max(1, r.pInt("pageSize", 10));
            int page = Math.max(1, r.pInt("curPage", 1));
            Map<String, Object> m = Backend.old(page(rows, page, size));
            m.put("curPage", page);
            m.put("totalPage", pages(rows.size(), size));
            return m;
        });

        // ----- "欢乐集市" adoption shop: the adoption items (type 1 on sale, 2 upcoming, 3 ended) -----

        b.route("POST", "app/getProductList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("raise")) {
                Map<String, Object> it = aRenyang(b, e.getAsJsonObject());
                if (String.valueOf(it.get("type")).equals(r.p("type"))) rows.add(it);
            }
            int size = Math.max(1, r.pInt("pageSize", 10));
            int page = Math.max(1, r.pInt("curPage", 1));
            return Backend.old(Backend.map("dcList", page(rows, page, size),
                    "pageUtil", Backend.map("curPage", page, "pageCount", pages(rows.size(), size))));
        });

        b.route("POST", "app/getProductDetailNew", r -> {
            JsonObject it = aRaise(b, r.p("borrowId"));
            if (it == null) return Backend.oldFail("9999", "产品不存在");
            return Backend.old(aRenyang(b, it));
        });

        // the order of an adoption before it is paid (ZhifuActivity pays it through raise/pay/...)
        b.route("POST", "app/rxasset/getPaymentMessege", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            JsonObject it = aRaise(b, r.p("borrowId"));
            if (it == null) return Backend.oldFail("9999", "产品不存在");
            if (it.get("borrowStatus").getAsInt() != 2) return Backend.oldFail("9999", "该产品当前不可认养");
            if (num(r.p("amount")) <= 0) return Backend.oldFail("9999", "订单金额有误");
            return Backend.old(Backend.map("ordId", "RY" + b.nextId()));
        });

        // ----- "欢乐集市" goods shop: the goods (type = productType), the cart, the order -----

        b.route("POST", "app/getProductForList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "productType").equals(r.p("type"))) rows.add(aGoods(b, g));
            }
            int size = Math.max(1, r.pInt("pageSize", 10));
            int page = Math.max(1, r.pInt("curPage", 1));
            return Backend.old(Backend.map("dcList", page(rows, page, size),
                    "pageUtil", Backend.map("pageSize", size, "pageCount", pages(rows.size(), size))));
        });

        b.route("POST", "app/getProductDetailInfo", r -> {
            JsonObject g = ShopRoutes.goods(b, r.p("productId"));
            if (g == null) return Backend.oldFail("9999", "商品不存在");
            String img = StartRoutes.imgHost(b) + str(g, "imageUrl");
            return Backend.old(Backend.map("largeImageUrl", img, "smallImageUrl", img, "productModel", aGoods(b, g)));
        });

        // "0000" while the cart holds anything
        b.route("POST", "app/rxasset/getCartStatus", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            return a.cart.isEmpty() ? Backend.oldFail("9999", "购物车为空") : Backend.old("购物车有商品");
        });

        b.route("POST", "app/rxasset/setProductForShoppingCart", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            JsonObject g = ShopRoutes.goods(b, r.p("productId"));
            if (g == null) return Backend.oldFail("9999", "商品不存在");
            int amount = r.pInt("amount", 0);
            if (amount < 1) return Backend.oldFail("9999", "购买数量不能小于1");
            Map<String, Object> row = aCartRow(a, r.p("productId"));
            int total = amount + (row == null ? 0 : (int) num(row.get("amount")));
            if (total > g.get("stock").getAsInt()) return Backend.oldFail("9999", "购买数量超出库存");
            if (row == null) a.cart.add(Backend.map("productId", r.p("productId"), "amount", total));
            else row.put("amount", total);
            return Backend.old("加入购物车成功");
        });

        b.route("POST", "app/rxasset/buyerCartList", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> row : a.cart) {
                JsonObject g = ShopRoutes.goods(b, String.valueOf(row.get("productId")));
                if (g == null) continue;
                items.add(Backend.map("productId", str(g, "id"), "productName", str(g, "productName"),
                        "imgUrl", StartRoutes.imgHost(b) + str(g, "imageUrl"), "originalPrice", str(g, "originalPrice"),
                        "persentPrice", str(g, "persentPrice"), "amount", (int) num(row.get("amount")),
                        "stock", g.get("stock").getAsInt()));
            }
            return Backend.old(Backend.map("buyerCart", Backend.map("items", items)));
        });

        // the chosen cart rows with their amounts, kept until the order is placed
        b.route("POST", "app/rxasset/settlementCart", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            JsonArray rows = aArray(r.p("json"));
            if (rows.size() == 0) return Backend.oldFail("9999", "请选择需要结算的商品");
            Set<String> ids = new HashSet<>();
            for (JsonElement e : rows) {
                JsonObject u = e.getAsJsonObject();
                String id = str(u, "productId");
                Map<String, Object> row = aCartRow(a, id);
                JsonObject g = ShopRoutes.goods(b, id);
                if (row == null || g == null) return Backend.oldFail("9999", "商品不在购物车中");
                int amount = u.get("amount").getAsInt();
                if (amount < 1 || amount > g.get("stock").getAsInt()) return Backend.oldFail("9999", str(g, "productName") + "库存不足");
                ids.add(id);
            }
            for (JsonElement e : rows) {
                JsonObject u = e.getAsJsonObject();
                aCartRow(a, str(u, "productId")).put("amount", u.get("amount").getAsInt());
            }
            settled.put(a.id, ids);
            return Backend.old("结算成功");
        });

        b.route("POST", "app/rxasset/removeCart", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            Set<String> ids = new HashSet<>();
            for (String id : String.valueOf(r.p("productIdStr")).split(",")) ids.add(id.trim());
            if (!a.cart.removeIf(row -> ids.contains(String.valueOf(row.get("productId"))))) {
                return Backend.oldFail("9999", "商品不在购物车中");
            }
            return Backend.old("删除成功");
        });

        b.route("POST", "app/rxasset/getAddressList", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : a.addresses) {
                Map<String, Object> row = Backend.map("id", m.get("id"), "userName", m.get("userName"),
                        "userPhone", m.get("userPhone"), "province", m.get("province"), "city", m.get("city"),
                        "district", m.get("district"), "address", m.get("address"), "zipCode", m.get("zipCode"),
                        "userId", a.id, "defaultUse", "1".equals(String.valueOf(m.get("defaultUse"))) ? "1" : "0");
                if ("1".equals(row.get("defaultUse"))) rows.add(0, row);
                else rows.add(row);
            }
            return Backend.old(Backend.map("dcList", rows));
        });

        // a goods order, unpaid; message is its number, which the goods pay paths take
        b.route("POST", "app/rxasset/insertOrdersToProduct", r -> {
            Backend.Account a = aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "请先登录");
            Map<String, Object> address = null;
            for (Map<String, Object> m : a.addresses) {
                if (String.valueOf(m.get("id")).equals(r.p("addressId"))) address = m;
            }
            if (address == null) return Backend.oldFail("9999", "请选择收货地址");
            JsonArray rows = aArray(r.p("jsons"));
            if (rows.size() == 0) return Backend.oldFail("9999", "订单中没有商品");
            List<Map<String, Object>> items = new ArrayList<>();
            double money = 0;
            int count = 0;
            String names = "";
            for (JsonElement e : rows) {
                JsonObject u = e.getAsJsonObject();
                JsonObject g = ShopRoutes.goods(b, str(u, "productId"));
                if (g == null) return Backend.oldFail("9999", "商品不存在");
                int amount = u.get("amount").getAsInt();
                if (amount < 1) return Backend.oldFail("9999", "购买数量不能小于1");
                if (amount > g.get("stock").getAsInt()) return Backend.oldFail("9999", str(g, "productName") + "库存不足");
                double price = g.get("persentPrice").getAsDouble();
                items.add(Backend.map("id", str(g, "id"), "productName", str(g, "productName"),
                        "imageUrl", str(g, "imageUrl"), "persentPrice", price, "originalPrice", g.get("originalPrice").getAsDouble(),
                        "singlePrice", price, "stock", g.get("stock").getAsInt(), "amount", amount));
                money += price * amount;
                count += amount;
                names += (names.isEmpty() ? "" : "、") + str(g, "productName");
            }
            money = round(money);
            String id = b.nextId();
            String orderNumber = "XH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
            a.shopOrders.add(0, Backend.map(
                    "id", id, "orderNumber", orderNumber, "orderStatus", ShopRoutes.UNPAID, "items", items,
                    "productName", names, "imageUrl", items.get(0).get("imageUrl"), "orderAmount", String.valueOf(count),
                    "orderMoney", money, "redAmount", 0, "voucherId", "", "paymentMoney", money, "channel", "",
                    "userName", address.get("userName"), "userPhone", address.get("userPhone"),
                    "address", aText(address.get("province")) + aText(address.get("city")) + aText(address.get("district"))
                            + aText(address.get("address")),
                    "orderComment", aText(r.p("orderComment")), "orderTime", now(), "trackingNumber", ""));
            Set<String> fromCart = settled.remove(a.id);
            if (fromCart != null) {
                Set<String> ordered = new HashSet<>();
                for (Map<String, Object> it : items) ordered.add(String.valueOf(it.get("id")));
                fromCart.retainAll(ordered);
                a.cart.removeIf(row -> fromCart.contains(String.valueOf(row.get("productId"))));
            }
            return Backend.old(orderNumber);
        });
    }

    /** The account the form's userId names (by Account.id), else the bearer token's, or null. */
    static Backend.Account aUser(Backend b, Backend.Req r) {
        String id = r.p("userId");
        if (id != null && !id.isEmpty()) {
            for (Backend.Account a : b.accounts.values()) {
                if (a.id.equals(id)) return a;
            }
        }
        return r.user;
    }

    private static JsonArray aLegacy(Backend b, String key) {
        JsonObject legacy = b.seed.getAsJsonObject("legacy");
        return legacy.has(key) ? legacy.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject aProduct(Backend b, String id) {
        for (JsonElement e : aLegacy(b, "products")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject aRaise(Backend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("raise")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An adoption item as the "欢乐集市" list and detail read it (bean.RenYangBean, RenyangXiangqingBean). */
    private static Map<String, Object> aRenyang(Backend b, JsonObject it) {
        int status = it.get("borrowStatus").getAsInt();
        int total = it.has("totalCount") ? it.get("totalCount").getAsInt() : 0;
        int last = it.get("lastCuont").getAsInt();
        Matcher m = Pattern.compile("(\\d+(\\.\\d+)?)元").matcher(str(it, "eachEarn"));
        return Backend.map("id", str(it, "id"), "borrowTitle", str(it, "borrowTitle"),
                "type", status == 2 ? 1 : status == 1 ? 2 : 3, "borrowStatus", status,
                "borrowWay", it.get("borrowWay").getAsInt(), "isDayThe", it.get("isDayThe").getAsInt(),
                "deadline", str(it, "deadline"), "unitPrice", str(it, "unitPrice"), "unit", str(it, "unit"),
                "unitDes", str(it, "unitDes"), "lixi", m.find() ? m.group(1) : "0",
                "schedule", total == 0 ? 0 : round((total - last) * 100.0 / total),
                "sumNum", total, "startNum", 1, "lastNum", last,
                "countdown", status == 1 && it.has("countdown") ? it.get("countdown").getAsLong() : 0, "restRaisseTime", 0,
                "detail", "", "visitUrl", StartRoutes.imgHost(b) + str(it, "imgPath"));
    }

    /** A goods item with its prices as text, as bean.XianhuoListBean and XianhuoXiangqingBean read it. */
    private static Map<String, Object> aGoods(Backend b, JsonObject g) {
        return Backend.map("id", str(g, "id"), "productName", str(g, "productName"), "productType", str(g, "productType"),
                "productDescription", str(g, "productDescription"), "specification", str(g, "specification"),
                "imageUrl", StartRoutes.imgHost(b) + str(g, "imageUrl"), "originalPrice", str(g, "originalPrice"),
                "persentPrice", str(g, "persentPrice"), "stock", g.get("stock").getAsInt(),
                "status", "1", "saleStatus", g.get("stock").getAsInt() > 0 ? "1" : "0");
    }

    private static Map<String, Object> aCartRow(Backend.Account a, String productId) {
        for (Map<String, Object> row : a.cart) {
            if (String.valueOf(row.get("productId")).equals(productId)) return row;
        }
        return null;
    }

    /**
     * A claimed adoption voucher, unused, unexpired, for any kind (scope 0), whose threshold the
     * price reaches.
     */
    private static boolean aUsable(Map<String, Object> c, double price) {
        return (int) num(c.get("voucherType")) == 1 && (int) num(c.get("scope")) == 0
                && "0".equals(String.valueOf(c.get("hasUsed"))) && String.valueOf(c.get("endTime")).compareTo(now()) >= 0
                && num(c.get("startAmount")) <= price + 1e-9;
    }

    private static JsonArray aArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json == null ? "" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }




    private static String aText(Object o) {
        return o == null ? "" : String.valueOf(o);
    }



}
