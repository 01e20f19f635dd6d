// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

// Area: messages, FAQ, articles, feedback, wallet, comments.
public final class InfoApi {
    static final int PAGE = 10;

    /**
     * The server's message to a user (table "messages"), unread; other areas call it on their
     * events. msgtype "0" = system notice, "1" = order notice.
     */
    public static Map<String, Object> addMessage(Server s, String userid, String msgtype, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = s.nextId("messages", "usermsgid");
        m.put("usermsgid", id);
        m.put("msgid", id);
        m.put("userid", userid);
        m.put("isread", "0");
        m.put("msgtitle", title);
        m.put("msgcontent", content);
        m.put("msgtype", msgtype);
        m.put("createtime", Server.now());
        s.table("messages").add(m);
        return m;
    }

    /** Rows of a table matching a filter, newest first (createtime, then numeric id). */
    private static List<Map<String, Object>> newest(Server s, String table, String idKey, java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(s.table(table))) if (keep.test(row)) out.add(row);
        out.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("createtime")))
                .thenComparing(r -> Long.parseLong(String.valueOf(r.get(idKey)))).reversed());
        return out;
    }

    private static boolean eq(Map<String, Object> row, String key, String value) {
        return value.equals(String.valueOf(row.get(key)));
    }

    /** Copies of rows for a list, whose key holds its HTML's text, the tags dropped. */
    private static List<Map<String, Object>> text(List<Map<String, Object>> rows, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            copy.put(key, String.valueOf(row.get(key)).replaceAll("<[^>]*>", ""));
            out.add(copy);
        }
        return out;
    }

    /** HTML whose pictures under /upload/ are shipped ones, at their served addresses. */
    private static String uploads(Server s, Object html) {
        return Pattern.compile("src=\"/upload/([^\"]+)\"").matcher(String.valueOf(html))
                .replaceAll(m -> "src=\"" + s.shippedImage(m.group(1)) + "\"");
    }

    static void register(Server s) {
        // Article type icons as an operator would have uploaded them.
        for (Map<String, Object> t : s.table("informationtype")) t.put("imgurl", s.shippedImage(t.get("img")));
        // The pictures the articles and the platform intro show under /upload/.
        for (Map<String, Object> a : s.table("information")) a.put("content", uploads(s, a.get("content")));
        s.seed.put("plateintro", uploads(s, s.seed.get("plateintro")));

        s.on("querymessages", r -> Server.ok(text(Server.page(newest(s, "messages", "usermsgid", m -> eq(m, "userid", r.p("userid"))
                && (r.p("msgtype").equals("2") || eq(m, "msgtype", r.p("msgtype")))
                && (r.p("isread").equals("2") || eq(m, "isread", r.p("isread")))), r.i("pagenumber", 0), PAGE), "msgcontent")));
        s.on("querymessagedetail", r -> {
            Map<String, Object> m = s.find("messages", "usermsgid", r.p("usermsgid"));
            if (m == null || !eq(m, "userid", r.p("userid"))) return Server.err("104", "消息不存在");
            m.put("isread", "1");
            return Server.ok(m);
        });
        s.on("receivemessage", r -> {
            Map<String, Object> res = Server.ok(null);
            res.put("has", newest(s, "messages", "usermsgid", m -> eq(m, "userid", r.p("userid")) && eq(m, "isread", "0")).isEmpty() ? "0" : "1");
            return res;
        });

        s.on("queryfaqs", r -> Server.ok(s.table("faqs")));
        s.on("queryfaqinfo", r -> {
            Map<String, Object> f = s.find("faqs", "id", r.p("faqid"));
            return f == null ? Server.err("104", "问题不存在") : Server.ok(f);
        });
        s.on("queryplateintro", r -> Server.ok(String.valueOf(s.seed.get("plateintro"))));

        s.on("feedback", r -> {
            if (s.find("users", "userid", r.p("userid")) == null) return Server.err("101", "请先登录");
            if (r.p("content").trim().isEmpty()) return Server.err("103", "请填写反馈内容");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", s.nextId("feedback", "id"));
            f.put("userid", r.p("userid"));
            f.put("title", r.p("title"));
            f.put("content", r.p("content"));
            f.put("createtime", Server.now());
            s.table("feedback").add(f);
            return Server.ok("感谢您的反馈", null);
        });

        // Paid membership orders; each buys a year from the day it was paid.
        s.on("querypayrecord", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newest(s, "orders", "orderid", o -> eq(o, "userid", r.p("userid")) && eq(o, "paid", "1"))) {
                Map<String, Object> p = new LinkedHashMap<>(o);
                String day = String.valueOf(o.get("createtime")).substring(0, 10);
                p.put("starttime", day);
                p.put("endtime", (Integer.parseInt(day.substring(0, 4)) + 1) + day.substring(4));
                out.add(p);
            }
            return Server.ok(out);
        });

        s.on("queryinformationtype", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("informationtype")) if (eq(t, "classify", r.p("type"))) out.add(t);
            return Server.ok(out);
        });
        s.on("queryinformation", r -> Server.ok(text(Server.page(newest(s, "information", "id", a -> eq(a, "classify", r.p("classify"))
                && (r.p("typeid").equals("0") || eq(a, "typeid", r.p("typeid")))
                && (!r.p("recommend").equals("1") || eq(a, "recommend", "1"))), r.i("pagenumber", 0), PAGE), "content")));
        s.on("queryinformationdetail", r -> {
            Map<String, Object> info = s.find("information", "id", r.p("infoid"));
            return info == null ? Server.err("104", "资讯不存在") : Server.ok(info);
        });

        // Comments of one grain-circle post; orderby "1" lists the newest first.
        s.on("grainmomentsreply", r -> {
            if (s.find("users", "userid", r.p("userid")) == null) return Server.err("101", "请先登录");
            if (r.p("replycontent").trim().isEmpty()) return Server.err("103", "评论内容不能为空");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("replyid", s.nextId("replies", "replyid"));
            c.put("grainmomentsid", r.p("grainmomentsid"));
            c.put("replyuid", r.p("userid"));
            c.put("replycontent", r.p("replycontent"));
            c.put("createtime", Server.now());
            s.table("replies").add(c);
            return Server.ok("评论成功", null);
        });
        s.on("queryreply", r -> {
            List<Map<String, Object>> all = newest(s, "replies", "replyid", c -> eq(c, "grainmomentsid", r.p("grainmomentsid")));
            if (!r.p("orderby").equals("1")) java.util.Collections.reverse(all);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Server.page(all, r.i("pagenumber", 0), PAGE)) {
                Map<String, Object> u = s.find("users", "userid", String.valueOf(c.get("replyuid")));
                Map<String, Object> p = new LinkedHashMap<>(c);
                p.put("replyusername", u == null ? "" : u.get("username"));
                p.put("roletype", AccountApi.paidUpAgent(u) ? "1" : "0");
                String head = u == null ? "0" : String.valueOf(u.get("headimg"));
                p.put("headimg", head.equals("0") ? "" : head);
                out.add(p);
            }
            return Server.ok(out);
        });
    }
}
