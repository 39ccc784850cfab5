/*
 * Part of the backend stand-in (see Backend.java): the paths of wallet, bank card and coupon jobs.
 * Card recharge is billing: its steps (request number, SMS code) run, but nothing here ever credits
 * the balance; the status query (RaiseRoutes) answers "not paid".
 */
package backend;

import static backend.Backend.page;
import static backend.Backend.pages;
import static backend.Backend.num;
import static backend.Backend.money;
import static backend.Backend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class WalletRoutes {

    /** A pending card binding or card recharge, keyed by its request number. */
    private static class Pending {
        Backend.Account user;
        Map<String, Object> fields;
    }

    static void register(Backend b) {
        final Map<String, Pending> bindings = new ConcurrentHashMap<>();
        final Map<String, Pending> recharges = new ConcurrentHashMap<>();

        // ----- overview -----

        b.routeAuth("GET", "personCenter/personRaiseIndex", r -> {
            Backend.Account a = r.user;
            // from the adoption orders: principal not yet repaid, the interest still due on it,
            // and what has been earned so far
            double principal = 0, due = 0, income = 0;
            for (Map<String, Object> o : a.raiseOrders) {
                if (!"1".equals(String.valueOf(o.get("repayStatus")))) {
                    principal += num(o.get("realAmount"));
                    due += num(o.get("perinterest"));
                }
                income += num(o.get("recievedInterest")) + num(o.get("reward"));
            }
            return Backend.ok(Backend.map(
                    "nickname", a.realName,
                    "mobilePhone", a.phone,
                    "balance", money(a.balance),
                    "collect", money(principal + due),
                    "principal", money(principal),
                    "stillMoney", money(income),
                    "hasBankCard", a.card != null ? 1 : 0,
                    "hasPhone", 1,
                    "hasDealPwd", a.payPass.isEmpty() ? 0 : 1,
                    "hasRealName", a.realName.isEmpty() ? 0 : 1));
        });

        // ----- bind a bank card -----

        b.routeAuth("GET", "lenong/assets/toBindCard", r -> {
            Map<String, Object> m = Backend.ok(Backend.map(
                    "realName", r.user.realName.isEmpty() ? null : r.user.realName,
                    "idNo", r.user.idNo.isEmpty() ? null : r.user.idNo));
            m.put("extData", b.seed.getAsJsonArray("banks"));
            return m;
        });

        b.routeAuth("POST", "lenong/assets/sendBindCardcode", r -> {
            JsonObject bank = bank(b, r.p("bankCode"));
            if (bank == null) return Backend.fail("0", "请选择银行");
            for (String k : new String[]{"realName", "idNo", "cardNo"}) {
                if (empty(r.p(k))) return Backend.fail("0", "请填写完整的绑卡信息");
            }
            Pending p = new Pending();
            p.user = r.user;
            p.fields = Backend.map("bankCode", r.p("bankCode"), "bankName", bank.get("bankName").getAsString(),
                    "bankRealId", r.p("bankRealId"), "cardNo", r.p("cardNo"), "idNo", r.p("idNo"),
                    "realName", r.p("realName"));
            String requestNo = "B" + b.nextId();
            bindings.put(requestNo, p);
            b.sendSms(r.user.phone);
            return Backend.ok(requestNo);
        });

        b.routeAuth("POST", "lenong/assets/reSendBindCardCode", r -> {
            Pending p = bindings.remove(String.valueOf(r.p("requestno")));
            if (p == null || p.user != r.user) return Backend.fail("0", "请先获取验证码");
            String requestNo = "B" + b.nextId();
            bindings.put(requestNo, p);
            b.sendSms(r.user.phone);
            return Backend.ok(requestNo);
        });

        b.routeAuth("POST", "lenong/assets/bindCardConfirm", r -> {
            String requestNo = String.valueOf(r.p("requestno"));
            Pending p = bindings.get(requestNo);
            if (p == null || p.user != r.user) return Backend.fail("0", "请先获取验证码");
            String code = b.smsCodes.get(r.user.phone);
            if (code == null || !code.equals(r.p("validateCode"))) return Backend.fail("0", "验证码错误");
            bindings.remove(requestNo);
            b.smsCodes.remove(r.user.phone);
            Map<String, Object> f = p.fields;
            r.user.realName = (String) f.get("realName");
            r.user.idNo = (String) f.get("idNo");
            r.user.card = Backend.map("id", b.nextId(), "bankCode", f.get("bankCode"), "bankName", f.get("bankName"),
                    "bankRealId", f.get("bankRealId"), "cardNo", f.get("cardNo"), "cardUserName", r.user.realName,
                    "banktype", 1, "isdef", 1, "cardStatus", 1);
            return Backend.ok(null);
        });

        // ----- bound cards: list and unbind (new style, then the old form-POST style) -----

        b.routeAuth("GET", "lenong/assets/getUserBankCards", r -> Backend.ok(r.user.card));

        b.routeAuth("DELETE", "lenong/assets/deleteBankCard", r -> {
            Map<String, Object> card = r.user.card;
            if (card == null || !String.valueOf(card.get("id")).equals(r.p("id"))) return Backend.fail("0", "银行卡不存在");
            r.user.card = null;
            return Backend.ok(null);
        });

        b.route("POST", "app/rxasset/userBankCardList", r -> {
            Backend.Account a = LegacyRoutes.aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "用户不存在");
            List<Object> list = new ArrayList<>();
            if (a.card != null) list.add(a.card);
            return Backend.old(Backend.map("list", list));
        });

        b.route("POST", "app/rxasset/operateBindBankCard", r -> {
            Backend.Account a = LegacyRoutes.aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "用户不存在");
            if (a.card == null || !String.valueOf(a.card.get("id")).equals(r.p("id"))) return Backend.oldFail("9999", "银行卡不存在");
            a.card = null;
            return Backend.old("删除成功");
        });

        // ----- card recharge (billing: steps run, never credited) -----

        b.routeAuth("GET", "personCenter/sendPayCode/{amount}/{channel}", r -> {
            if (r.user.card == null) return Backend.fail("0", "请先绑定银行卡");
            double amount;
            try {
                amount = Double.parseDouble(r.p("amount"));
            } catch (Exception e) {
                return Backend.fail("0", "充值金额有误");
            }
            if (amount <= 0) return Backend.fail("0", "充值金额必须大于0");
            Pending p = new Pending();
            p.user = r.user;
            p.fields = Backend.map("amount", amount);
            String requestNo = "C" + b.nextId();
            recharges.put(requestNo, p);
            b.sendSms(r.user.phone);
            return Backend.ok(requestNo);
        });

        b.routeAuth("GET", "personCenter/reSendPayCode/{requestNo}", r -> {
            Pending p = recharges.get(r.p("requestNo"));
            if (p == null || p.user != r.user) return Backend.fail("0", "充值请求不存在");
            b.sendSms(r.user.phone);
            return Backend.ok(null);
        });

        b.routeAuth("GET", "personCenter/validatePayCode/{requestNo}/{code}", r -> {
            Pending p = recharges.get(r.p("requestNo"));
            if (p == null || p.user != r.user) return Backend.fail("0", "充值请求不存在");
            String code = b.smsCodes.get(r.user.phone);
            if (code == null || !code.equals(r.p("code"))) return Backend.fail("0", "验证码错误");
            b.smsCodes.remove(r.user.phone);
            return Backend.ok(null);
        });

        // ----- withdrawal -----

        b.routeAuth("POST", "personCenter/withrawApply", r -> {
            Backend.Account a = r.user;
            if (a.payPass.isEmpty()) return Backend.fail("3", "请先设置兑现密码");
            if (a.card == null || !String.valueOf(a.card.get("id")).equals(r.p("bankId"))) return Backend.fail("0", "请先绑定银行卡");
            if (!a.payPass.equals(r.p("dealpwd"))) return Backend.fail("0", "兑现密码错误");
            double money;
            try {
                money = Double.parseDouble(r.p("money"));
            } catch (Exception e) {
                return Backend.fail("0", "兑现金额有误");
            }
            if (money < 100) return Backend.fail("0", "兑现金额不能小于100元");
            if (money > a.balance) return Backend.fail("0", "兑现金额不能大于可兑现的金额");
            a.balance = Math.round((a.balance - money) * 100) / 100.0;
            String now = now();
            String cardNo = String.valueOf(a.card.get("cardNo"));
            String id = b.nextId();
            a.withdrawals.add(0, Backend.map("id", id, "sum", money, "bankName", a.card.get("bankName"),
                    "acount", cardNo.substring(Math.max(0, cardNo.length() - 4)), "status", 1,
                    "applyTime", now, "applyTimeStr", now, "updateTime", now, "updateTimeStr", now));
            a.records.add(0, Backend.map("id", id, "tradeType", 2, "status", 0, "transAmount", money, "tradeDt", now));
            return Backend.ok(null);
        });

        // Old style: the list of withdrawal applications (status 0 applied, 1 processing, 2 paid, 3 failed).
        b.route("POST", "app/rxasset/withDrawSchedule", r -> {
            Backend.Account a = LegacyRoutes.aUser(b, r);
            if (a == null) return Backend.oldFail("9999", "用户不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : a.withdrawals) {
                int s = (int) num(w.get("status"));
                rows.add(Backend.map("sum", w.get("sum"), "applyTimeStr", w.get("applyTimeStr"), "bankName", w.get("bankName"),
                        "acount", w.get("acount"), "updateTimeStr", w.get("updateTimeStr"),
                        "status", s == 1 ? 0 : s == 11 ? 1 : s == 8 ? 2 : 3));
            }
            int size = r.pInt("pageSize", 10);
            Map<String, Object> m = Backend.old(page(rows, r.pInt("curPage", 1), size));
            m.put("totalPage", pages(rows.size(), size));
            m.put("curPage", r.pInt("curPage", 1));
            return m;
        });

        // ----- withdrawal password -----

        b.routeAuth("PUT", "personCenter/setPayPass", r -> {
            if (!r.user.payPass.isEmpty()) return Backend.fail("0", "兑现密码已设置");
            String pass = r.p("newPayPass");
            if (empty(pass) || !pass.equals(r.p("confirmPayPass"))) return Backend.fail("0", "两次输入的密码不一致");
            r.user.payPass = pass;
            return Backend.ok(null);
        });

        b.routeAuth("PUT", "personCenter/modifyPayPass", r -> {
            if (!r.user.payPass.equals(r.p("oldPayPass"))) return Backend.fail("0", "原兑现密码错误");
            String pass = r.p("newPayPass");
            if (empty(pass) || !pass.equals(r.p("confirmPayPass"))) return Backend.fail("0", "两次输入的密码不一致");
            r.user.payPass = pass;
            return Backend.ok(null);
        });

        b.routeAuth("POST", "personCenter/resetDealpwd", r -> {
            if (!r.user.phone.equals(r.p("phonenum"))) return Backend.fail("0", "手机号不符");
            if (!r.user.phone.equals(AccountRoutes.RESETS.get(String.valueOf(r.p("uuid"))))) return Backend.fail("0", "请先验证手机号");
            String pass = r.p("password");
            if (empty(pass) || !pass.equals(r.p("repassword"))) return Backend.fail("0", "两次输入的密码不一致");
            r.user.payPass = pass;
            AccountRoutes.RESETS.remove(r.p("uuid"));
            return Backend.ok(null);
        });

        // ----- wealth records -----

        b.routeAuth("GET", "personCenter/userRiches", r -> list(r, r.user.records));

        b.routeAuth("GET", "personCenter/getRechargeList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : r.user.records) {
                if ((int) num(rec.get("tradeType")) == 1 && (int) num(rec.get("status")) == 1) {
                    rows.add(Backend.map("id", rec.get("id"), "tradeDt", rec.get("tradeDt"), "rechargeTime", rec.get("tradeDt"),
                            "rechargeMoney", rec.get("transAmount"), "status", 1));
                }
            }
            return list(r, rows);
        });

        b.routeAuth("GET", "personCenter/getWithdrawList", r -> list(r, r.user.withdrawals));

        b.routeAuth("GET", "personCenter/getWithdrawDetail/{id}", r -> {
            for (Map<String, Object> w : r.user.withdrawals) {
                if (String.valueOf(w.get("id")).equals(r.p("id"))) return Backend.ok(w);
            }
            return Backend.fail("0", "兑现记录不存在");
        });

        // ----- coupon centre and my coupons -----

        b.routeAuth("GET", "voucher/getVouchersRecommedCenter", r -> centre(b, r, r.user, null, true));
        b.route("GET", "voucher/getVouchersDaily", r -> centre(b, r, null, null, true));
        b.routeAuth("GET", "voucher/getVouchersCenterList", r -> centre(b, r, r.user, r.p("voucherType"), false));
        b.route("GET", "voucher/getVouchersByVo", r -> centre(b, r, null, r.p("voucherType"), false));

        b.routeAuth("POST", "voucher/recievePersonVoucher", r -> {
            JsonObject c = null;
            for (JsonElement e : b.seed.getAsJsonArray("coupons")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("voucherId"))) c = e.getAsJsonObject();
            }
            if (c == null) return Backend.fail("0", "抵用券不存在");
            if (expired(c)) return Backend.fail("0", "活动已结束");
            if (claimed(r.user, c) != null) return Backend.fail("0", "您已领取过该抵用券");
            int left = c.get("voucherHasCount").getAsInt();
            if (left <= 0) return Backend.fail("0", "抵用券已领完");
            c.addProperty("voucherHasCount", left - 1);
            r.user.coupons.add(Backend.map("id", c.get("id").getAsString(), "voucherType", c.get("voucherType").getAsInt(),
                    "scope", c.get("scope").getAsInt(), "startAmount", c.get("startAmount").getAsString(),
                    "voucherHaveAmount", c.get("voucherHaveAmount").getAsString(),
                    "startTime", c.get("startTime").getAsString(), "endTime", c.get("endTime").getAsString(), "hasUsed", "0"));
            return Backend.ok(null);
        });

        b.routeAuth("GET", "personCenter/getAppVoucherList", r -> {
            String type = r.p("voucherType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : r.user.coupons) {
                if (!"0".equals(String.valueOf(c.get("hasUsed")))) continue;
                if (!empty(type) && !type.equals(String.valueOf((int) num(c.get("voucherType"))))) continue;
                rows.add(c);
            }
            return list(r, rows);
        });

        // ----- invite friends -----

        b.routeAuth("GET", "personCenter/recommendedUser", r -> {
            int friends = 0;
            for (Backend.Account a : b.accounts.values()) {
                if (r.user.phone.equals(a.referrer)) friends++;
            }
            double reward = 0;
            for (Map<String, Object> rec : r.user.records) {
                if ((int) num(rec.get("tradeType")) == 12) reward += num(rec.get("transAmount"));
            }
            String host = "https://www.farm-app.example/";
            return Backend.ok(Backend.map(
                    "friendCount", String.valueOf(friends),
                    "friendMoney", money(reward),
                    "shareTitle", "邀请好友一起认养",
                    "shareContent", "我在农场认养了农产品，邀你一起来：",
                    "activityUrl", host + "weixin/user/register?referrer=" + r.user.phone,
                    "awardRuleUrl", host + "weixin/app/award_rule",
                    "homePageUrl", host));
        });
    }

    // ----- helpers -----

    /** The coupon centre's rows, with hasRecieved/hasUsed for the signed-in user (if any). */
    private static Object centre(Backend b, Backend.Req r, Backend.Account user, String type, boolean daily) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean expired = expired(c);
            if (daily && expired) continue;
            if (!daily && !String.valueOf(c.get("voucherType").getAsInt()).equals(type)) continue;
            Map<String, Object> mine = user == null ? null : claimed(user, c);
            rows.add(Backend.map("id", c.get("id").getAsString(), "voucherType", c.get("voucherType").getAsInt(),
                    "scope", c.get("scope").getAsInt(), "startAmount", c.get("startAmount").getAsString(),
                    "voucherHaveAmount", c.get("voucherHaveAmount").getAsString(),
                    "voucherTotalCount", c.get("voucherTotalCount").getAsString(),
                    "voucherHasCount", c.get("voucherHasCount").getAsString(),
                    "startTime", c.get("startTime").getAsString(), "endTime", c.get("endTime").getAsString(),
                    "expired", expired ? 1 : 0, "enable", "1",
                    "hasRecieved", mine == null ? 0 : 1,
                    // for a claimed coupon the app reads hasUsed 1 as "not used yet", 0 as "used"
                    "hasUsed", mine == null ? 0 : "0".equals(String.valueOf(mine.get("hasUsed"))) ? 1 : 0));
        }
        return list(r, rows);
    }

    private static boolean expired(JsonObject c) {
        if (c.has("expired") && c.get("expired").getAsInt() != 0) return true;
        return c.get("endTime").getAsString().compareTo(now()) < 0;
    }

    private static Map<String, Object> claimed(Backend.Account a, JsonObject c) {
        for (Map<String, Object> m : a.coupons) {
            if (c.get("id").getAsString().equals(String.valueOf(m.get("id")))) return m;
        }
        return null;
    }

    static JsonObject bank(Backend b, String code) {
        if (code == null) return null;
        JsonArray banks = b.seed.getAsJsonArray("banks");
        for (JsonElement e : banks) {
            if (code.equals(e.getAsJsonObject().get("bankCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A paged list in the new style: data = the page, totalPages = the number of pages. */
    private static Map<String, Object> list(Backend.Req r, List<?> rows) {
        int size = r.pInt("pageSize", 10);
        Map<String, Object> m = Backend.ok(page(rows, r.pInt("pageNum", 1), size));
        m.put("totalPages", String.valueOf(pages(rows.size(), size)));
        m.put("total", String.valueOf(rows.size()));
        return m;
    }





    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

}
