/*
 * Part of the backend stand-in (see Backend.java): the paths of account jobs (login, register, passwords, logout).
 */
package backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers the account routes on the given Backend, reading every parameter through Req.p and
 * keeping state in the Backend's accounts, sessions and smsCodes maps plus RESETS. The calls run
 * in order: sendSMSCode stores a code that validateSMS, signup and mobilePhoneAccountConfirm
 * compare, and the last two consume it. mobilePhoneAccountConfirm hands out a uuid that resetpwd
 * accepts once for that phone. Most replies, successes included, use Backend.fail, where status
 * "1" means success. The routeAuth paths need the token issued by mtLogin.
 */
class AccountRoutes {
    /** uuid handed out by mobilePhoneAccountConfirm -> the phone whose password it may reset. */
    static final Map<String, String> RESETS = new ConcurrentHashMap<>();

    static void register(Backend b) {
        Map<String, String> resets = RESETS;

        b.route("POST", "user/mtLogin", r -> {
            // String.valueOf turns a missing phone into "null", which names no account, so the
            // lookup never gets a null key.
            Backend.Account a = b.accounts.get(String.valueOf(r.p("mobilePhone")));
            // An unknown phone and a wrong password get the same message, and a missing password
            // never equals.
            if (a == null || !a.password.equals(r.p("password"))) {
                return Backend.fail("0", "手机号或密码错误");
            }
            // signIn drops the account's previous session, so a token from an earlier login stops
            // working.
            b.signIn(a);
            return Backend.ok(Backend.map("token", a.token, "refreshToken", a.refreshToken,
                    "randomKey", a.randomKey, "userName", a.phone));
        });

        // "10015": the number is registered; "1": it is free
        b.route("GET", "user/validateMobilePhone/{phone}", r -> {
            if (b.accounts.containsKey(r.p("phone"))) {
                return Backend.fail("10015", "该手机号已注册");
            }
            return Backend.fail("1", "该手机号未注册");
        });

        b.route("POST", "user/sendSMSCode", r -> {
            String phone = r.p("phoneNum");
            if (phone == null || phone.isEmpty()) {
                return Backend.fail("0", "请输入手机号");
            }
            // A new code replaces any earlier one for this phone, so only the latest code matches.
            b.sendSms(phone);
            return Backend.fail("1", "验证码已发送");
        });

        b.route("POST", "user/validateSMS/{phone}/{code}", r -> {
            // The code is only compared, not removed, so signup can still check the same code
            // afterwards.
            String sent = b.smsCodes.get(r.p("phone"));
            if (sent == null || !sent.equals(r.p("code"))) {
                return Backend.fail("0", "验证码错误");
            }
            return Backend.fail("1", "验证成功");
        });

        b.route("POST", "user/signup", r -> {
            String phone = r.p("mobilephone");
            String password = r.p("password");
            String sent = b.smsCodes.get(String.valueOf(phone));
            // The code is checked before the duplicate check, so a wrong code on a registered
            // number gets "验证码错误", not "10015".
            if (phone == null || sent == null || !sent.equals(r.p("code"))) {
                return Backend.fail("0", "验证码错误");
            }
            if (b.accounts.containsKey(phone)) {
                return Backend.fail("10015", "该手机号已注册");
            }
            // Bounds are inclusive: 6 or 20 characters pass, and 5 or 21 fail.
            if (password == null || password.length() < 6 || password.length() > 20) {
                return Backend.fail("0", "密码长度必须在6~20位之间");
            }
            if (!password.equals(r.p("confirmpassword"))) {
                return Backend.fail("0", "两次设置密码不一致");
            }
            String referrer = r.p("refferee");
            // An empty referrer is allowed; any other value must be a registered phone, because
            // accounts are keyed by phone.
            if (referrer != null && !referrer.isEmpty() && !b.accounts.containsKey(referrer)) {
                return Backend.fail("0", "推荐人不存在");
            }
            Backend.Account a = b.register(phone, password);
            // An absent referrer is stored as "", keeping the field non-null like its default.
            a.referrer = referrer == null ? "" : referrer;
            // The code is spent, so a second signup with it fails on the code check.
            b.smsCodes.remove(phone);
            return Backend.fail("1", "注册成功");
        });

        // The SMS code proves the phone; the ID number must match the account's when one is on
        // file (a new account has none until it is verified with a bank card).
        b.route("POST", "user/mobilePhoneAccountConfirm", r -> {
            String phone = r.p("phoneNum");
            Backend.Account a = b.accounts.get(String.valueOf(phone));
            if (a == null) {
                return Backend.fail("0", "该手机号未注册");
            }
            String sent = b.smsCodes.get(phone);
            if (sent == null || !sent.equals(r.p("phoneCode"))) {
                return Backend.fail("0", "验证码错误");
            }
            // The comparison ignores case, so an ID ending in "x" matches one on file ending in
            // "X".
            if (!a.idNo.isEmpty() && !a.idNo.equalsIgnoreCase(String.valueOf(r.p("idNo")))) {
                return Backend.fail("0", "身份证号与账户信息不符");
            }
            // Removing the code means each SMS code can confirm only one reset.
            b.smsCodes.remove(phone);
            String uuid = UUID.randomUUID().toString();
            resets.put(uuid, phone);
            Map<String, Object> m = Backend.fail("1", "验证成功");
            m.put("uuid", uuid);
            return m;
        });

        b.route("POST", "user/resetpwd", r -> {
            String phone = r.p("phonenum");
            String uuid = String.valueOf(r.p("uuid"));
            // A missing uuid becomes "null", which is never a key, and the phone must be the one
            // the uuid was issued for.
            if (phone == null || !phone.equals(resets.get(uuid))) {
                return Backend.fail("0", "身份验证已失效，请重新验证");
            }
            String password = r.p("password");
            if (password == null || password.length() < 6 || password.length() > 20) {
                return Backend.fail("0", "密码长度必须在6~20位之间");
            }
            if (!password.equals(r.p("repassword"))) {
                return Backend.fail("0", "两次设置密码不一致");
            }
            // The uuid is removed only after every check passes, so a rejected password leaves it
            // usable for a retry.
            resets.remove(uuid);
            b.accounts.get(phone).password = password;
            return Backend.fail("1", "修改成功");
        });

        b.routeAuth("PUT", "personCenter/modifyLoginPass", r -> {
            String newPass = r.p("newLoginPass");
            // The old password is checked before the new one, so a wrong old password is reported
            // even if the new one is also invalid.
            if (!r.user.password.equals(r.p("oldLoginPass"))) {
                return Backend.fail("0", "原密码错误");
            }
            if (newPass == null || newPass.length() < 6 || newPass.length() > 20) {
                return Backend.fail("0", "密码长度必须在6~20位之间");
            }
            if (!newPass.equals(r.p("confirmLoginPass"))) {
                return Backend.fail("0", "两次输入的密码不一致");
            }
            r.user.password = newPass;
            return Backend.fail("1", "修改成功");
        });

        b.routeAuth("GET", "user/logout", r -> {
            // Dropping the session makes later routeAuth calls with this token answer 702.
            b.sessions.remove(r.user.token);
            // A null token makes a later signIn skip removing a session that is already gone.
            r.user.token = null;
            return Backend.fail("1", "退出成功");
        });

        // message is empty while no withdrawal password is set; data.cardNo is empty without a card
        b.routeAuth("GET", "personCenter/getPersonSetMsg", r -> {
            Backend.Account a = r.user;
            // Without a bound card, both fields are empty strings rather than null.
            Object cardNo = a.card == null ? "" : a.card.get("cardNo");
            Object bankName = a.card == null ? "" : a.card.get("bankName");
            Map<String, Object> m = Backend.ok(Backend.map("cardNo", cardNo, "bankName", bankName));
            // This replaces the "成功" set by ok, so the client reads whether a withdrawal password
            // is set from message.
            m.put("message", a.payPass.isEmpty() ? "" : "已设置兑现密码");
            return m;
        });
    }
}
