// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

// Area: login, register, passwords, phone, user info.
public final class AccountApi {
    /** Stores a registered ordinary user; returns its userid. */
    public static String addUser(Server s, String phone, String password, String name) {
        Map<String, Object> u = new LinkedHashMap<>();
        String id = s.nextId("users", "userid");
        u.put("userid", id);
        u.put("phonenumber", phone);
        u.put("password", password);
        u.put("username", name);
        u.put("roletype", "0");
        u.put("status", "0");
        u.put("starttime", "");
        u.put("endtime", "");
        u.put("headimg", "0");
        u.put("intro", "");
        u.put("address", "");
        u.put("longitude", "0");
        u.put("latitude", "0");
        u.put("graintypes", new ArrayList<Object>());
        u.put("isauthentication", "");
        s.table("users").add(u);
        return id;
    }

    /** Whether the user is a paid-up agent now: roletype "1" and its endtime (yyyy-MM-dd) not yet passed. */
    static boolean paidUpAgent(Map<String, Object> u) {
        return u != null && "1".equals(u.get("roletype")) && u.get("endtime") != null
                && u.get("endtime").toString().compareTo(Server.now().substring(0, 10)) >= 0;
    }

    static void register(Server s) {
        s.on("login", r -> {
            Map<String, Object> u = s.find("users", "phonenumber", r.p("phonenumber"));
            if (u == null) return Server.err("101", "该手机号未注册");
            if (!r.p("password").equals(u.get("password"))) return Server.err("101", "密码错误");
            String id = String.valueOf(u.get("userid"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userid", id);
            d.put("roletype", paidUpAgent(u) ? "1" : "0");
            d.put("token", "token" + id);
            d.put("refresh_token", "refresh" + id);
            d.put("expires_in", "7200");
            return Server.ok("登录成功", d);
        });
        s.on("queryuserinfo", r -> {
            Map<String, Object> u = s.find("users", "userid", r.p("userid"));
            if (u == null) return Server.err("101", "用户不存在");
            Map<String, Object> d = new LinkedHashMap<>(u);
            d.remove("password");
            d.put("roletype", paidUpAgent(u) ? "1" : "0");
            d.put("graintypes", HomeApi.typeNames(s, u));   // the profile shows the types' names
            return Server.ok(d);
        });
        s.on("setlocation", r -> {
            Map<String, Object> u = s.find("users", "userid", r.p("userid"));
            if (u == null) return Server.err("101", "用户不存在");
            u.put("address", r.p("address"));
            u.put("longitude", r.p("longitude"));
            u.put("latitude", r.p("latitude"));
            return Server.ok("位置已更新", null);
        });
        // The SMS gateway stand-in: the code goes to the server's output; only the latest one counts.
        s.on("sendcode", r -> {
            if (r.p("phonenumber").trim().isEmpty()) return Server.err("101", "请输入手机号");
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            Map<String, Object> row = code(s, r.p("phonenumber"), r.p("codetype"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("phonenumber", r.p("phonenumber"));
                row.put("codetype", r.p("codetype"));
                s.table("smscodes").add(row);
            }
            row.put("code", code);
            s.log("SMS to " + r.p("phonenumber") + " (codetype " + r.p("codetype") + "): " + code);
            return Server.ok("验证码已发送", null);
        });
        s.on("register", r -> {
            String phone = r.p("phonenumber");
            if (s.find("users", "phonenumber", phone) != null) return Server.err("101", "该手机号已注册");
            if (!useCode(s, phone, "0", r.p("verifyCode"))) return Server.err("102", "验证码错误");
            String id = addUser(s, phone, r.p("password"), r.p("userName"));
            @SuppressWarnings("unchecked")
            Map<String, Object> welcome = (Map<String, Object>) s.seed.get("welcomemessage");
            InfoApi.addMessage(s, id, "0", String.valueOf(welcome.get("msgtitle")), String.valueOf(welcome.get("msgcontent")));
            return Server.ok("注册成功", null);
        });
        s.on("resetpwd", r -> {
            Map<String, Object> u = s.find("users", "phonenumber", r.p("phonenumber"));
            if (u == null) return Server.err("101", "该手机号未注册");
            if (r.p("password").isEmpty()) return Server.err("101", "请输入新密码");
            if (!useCode(s, r.p("phonenumber"), "2", r.p("verifyCode"))) return Server.err("102", "验证码错误");
            u.put("password", r.p("password"));
            return Server.ok("密码已重置", null);
        });
        s.on("changepwd", r -> {
            Map<String, Object> u = s.find("users", "userid", r.p("userid"));
            if (u == null) return Server.err("101", "请先登录");
            if (!r.p("oldpwd").equals(u.get("password"))) return Server.err("101", "原密码错误");
            u.put("password", r.p("newpwd"));
            return Server.ok("密码修改成功", null);
        });
        s.on("changephonenumber", r -> {
            Map<String, Object> u = s.find("users", "userid", r.p("userid"));
            if (u == null) return Server.err("101", "请先登录");
            if (s.find("users", "phonenumber", r.p("phonenumber")) != null) return Server.err("101", "该手机号已被使用");
            if (!useCode(s, r.p("phonenumber"), "3", r.p("verifyCode"))) return Server.err("102", "验证码错误");
            u.put("phonenumber", r.p("phonenumber"));
            return Server.ok("手机号更换成功", null);
        });
        s.on("queryuseragreement", r -> Server.ok(s.seed.get("useragreement")));
    }

    private static Map<String, Object> code(Server s, String phone, String type) {
        for (Map<String, Object> row : new ArrayList<>(s.table("smscodes"))) {
            if (phone.equals(row.get("phonenumber")) && type.equals(row.get("codetype"))) return row;
        }
        return null;
    }

    /** True when code is the latest sent to phone for type; a code is used once. */
    private static boolean useCode(Server s, String phone, String type, String code) {
        Map<String, Object> row = code(s, phone, type);
        if (row == null || !row.get("code").equals(code)) return false;
        s.table("smscodes").remove(row);
        return true;
    }
}
