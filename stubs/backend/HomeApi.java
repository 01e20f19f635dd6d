// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

import java.util.*;

// Area: start page, banners, recommendations, profile, certification, grain circle lists.
final class HomeApi {
    static void register(Server s) {
        // The operator's uploaded pictures are the ones the seed names in stubs/backend/img.
        for (String t : new String[]{"startuppage", "rotationchart"}) {
            for (Map<String, Object> row : s.table(t)) row.put("imgurl", s.shippedImage(row.get("img")));
        }
        s.on("querystartuppage", r -> Server.ok(s.table("startuppage")));
        // A download link when the seed's version is newer than the app's ("v1.0" style).
        s.on("compareappversion", r -> {
            Map<?, ?> latest = (Map<?, ?>) s.seed.get("appversion");
            if (latest == null || compare(String.valueOf(latest.get("version")), r.p("appversion")) <= 0) {
                return Server.err("104", "已是最新版本");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("version", latest.get("version"));
            d.put("downloadurl", latest.get("downloadurl"));
            return Server.ok(d);
        });
        s.on("queryrotationchartlist", r -> Server.ok(s.table("rotationchart")));
        s.on("queryrotationchartinfo", r -> {
            Map<String, Object> b = s.find("rotationchart", "id", r.p("id"));
            return b == null ? Server.err("104", "轮播图不存在") : Server.ok(b);
        });
        s.on("setintro", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.err("101", "用户不存在");
            u.put("intro", r.p("intro"));
            return Server.ok("修改成功", null);
        });
        s.on("setheadimg", r -> {
            Map<String, Object> u = user(s, r);
            Server.Upload f = r.files.get("headimg");
            if (u == null) return Server.err("101", "用户不存在");
            if (f == null) return Server.err("102", "请选择头像");
            u.put("headimg", s.fileUrl(s.saveFile(f)));
            Map<String, Object> res = Server.ok("头像修改成功", null);
            res.put("headimgurl", u.get("headimg"));
            return res;
        });
        s.on("setusergraintype", r -> {
            Map<String, Object> u = user(s, r);
            if (u == null) return Server.err("101", "用户不存在");
            List<Object> ids = new ArrayList<>();   // users.graintypes holds the chosen types' ids
            for (String id : r.p("graintypes").split(",")) if (s.find("graintype", "id", id.trim()) != null) ids.add(id.trim());
            u.put("graintypes", ids);
            return Server.ok("收购产品设置成功", null);
        });
        // Certification request: kept for an operator, who alone decides it; until then pending.
        s.on("userauth", r -> {
            Map<String, Object> u = user(s, r);
            Server.Upload front = r.files.get("frontcard"), back = r.files.get("backcard");
            if (u == null) return Server.err("101", "用户不存在");
            if (r.p("realname").trim().isEmpty() || r.p("cardID").trim().isEmpty() || front == null || back == null)
                return Server.err("102", "请完善认证信息");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("userid", r.p("userid"));
            a.put("realname", r.p("realname"));
            a.put("cardID", r.p("cardID"));
            a.put("frontcard", s.fileUrl(s.saveFile(front)));
            a.put("backcard", s.fileUrl(s.saveFile(back)));
            a.put("createtime", Server.now());
            s.table("userauth").add(a);
            u.put("isauthentication", "0");
            return Server.ok("认证信息已提交，请等待审核", null);
        });

        // The newest published grain posts, paged.
        s.on("queryrecommendgrain", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : new ArrayList<>(s.table("grains"))) {
                if (!"0".equals(g.get("orderstatus"))) continue;
                Map<String, Object> u = s.find("users", "userid", String.valueOf(g.get("userid")));
                Map<String, Object> o = new LinkedHashMap<>(g);
                for (int i = 1; i <= 6; i++) o.put("coverimg" + i, s.fileUrl(g.get("coverimg" + i)));
                o.put("username", u == null ? "" : u.get("username"));
                o.put("headimg", u == null ? "0" : u.get("headimg"));
                rows.add(0, o);
            }
            return Server.ok(Server.page(rows, r.i("pagenumber", 0), 10));
        });
        // Agents (members), certified ones first, with the grain types they buy.
        s.on("queryrecommendagents", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : new ArrayList<>(s.table("users"))) {
                if (!AccountApi.paidUpAgent(u)) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                for (String k : new String[]{"userid", "username", "phonenumber", "headimg", "address", "intro", "isauthentication"}) o.put(k, u.get(k));
                o.put("usergraintypes", typeNames(s, u));
                if ("1".equals(u.get("isauthentication"))) rows.add(0, o); else rows.add(o);
            }
            return Server.ok(rows);
        });
        s.on("querygrainmoments", r -> moments(s, r, false));
        s.on("querymygrainmoments", r -> moments(s, r, true));
        s.on("grainmomentslike", r -> toggle(s, r, "momentlikes", "islike", "点赞成功", "已取消点赞"));
        s.on("grainmomentsfavourite", r -> toggle(s, r, "momentfavourites", "isfavourite", "收藏成功", "已取消收藏"));
        s.on("grainmomentsview", r -> {
            Map<String, Object> m = s.find("moments", "grainmomentsid", r.p("grainmomentsid"));
            if (m == null) return Server.err("104", "该动态不存在");
            m.put("views", String.valueOf(Integer.parseInt(String.valueOf(m.getOrDefault("views", "0"))) + 1));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("views", m.get("views"));
            return Server.ok(d);
        });
        // Only the post's owner may delete it.
        s.on("grainmomentsdel", r -> {
            Map<String, Object> m = s.find("moments", "grainmomentsid", r.p("grainmomentsid"));
            if (m == null) return Server.err("104", "该动态不存在");
            if (!r.p("userid").equals(String.valueOf(m.get("userid")))) return Server.err("103", "只能删除自己的动态");
            s.table("moments").remove(m);
            return Server.ok("删除成功", null);
        });
    }

    /** Grain-circle posts (table "moments"), newest first, paged; mine == true: the user's own only. */
    static Map<String, Object> moments(Server s, Server.Req r, boolean mine) {
        List<Map<String, Object>> rows = new ArrayList<>(s.table("moments"));
        rows.removeIf(m -> mine && !r.p("userid").equals(String.valueOf(m.get("userid"))));
        rows.sort(Comparator.comparingInt((Map<String, Object> m) -> Integer.parseInt(String.valueOf(m.get("grainmomentsid")))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Server.page(rows, r.i("pagenumber", 0), 10)) {
            Map<String, Object> u = s.find("users", "userid", String.valueOf(m.get("userid")));
            Map<String, Object> o = new LinkedHashMap<>();
            String id = String.valueOf(m.get("grainmomentsid"));
            o.put("grainmomentsid", id);
            o.put("userid", m.get("userid"));
            o.put("username", u == null ? "" : u.get("username"));
            o.put("headimg", u == null ? "0" : u.get("headimg"));
            o.put("content", m.get("content"));
            o.put("phoneno", m.get("phoneno"));
            for (int i = 1; i <= 6; i++) o.put("coverimg" + i, s.fileUrl(m.get("coverimg" + i)));
            o.put("publishdate", m.get("publishdate"));
            o.put("views", String.valueOf(m.getOrDefault("views", "0")));
            o.put("islike", marked(s, "momentlikes", id, r.p("userid")) == null ? "0" : "1");
            o.put("isfavourite", marked(s, "momentfavourites", id, r.p("userid")) == null ? "0" : "1");
            out.add(o);
        }
        return out.isEmpty() ? Server.err("104", "暂无数据") : Server.ok(out);
    }

    /** Sets or clears the user's like / favourite of a post; answers the new state. */
    static Map<String, Object> toggle(Server s, Server.Req r, String table, String key, String onMsg, String offMsg) {
        String id = r.p("grainmomentsid");
        if (user(s, r) == null) return Server.err("101", "请先登录");
        if (s.find("moments", "grainmomentsid", id) == null) return Server.err("104", "该动态不存在");
        Map<String, Object> m = marked(s, table, id, r.p("userid"));
        boolean on = m == null;
        if (on) {
            m = new LinkedHashMap<>();
            m.put("grainmomentsid", id);
            m.put("userid", r.p("userid"));
            s.table(table).add(m);
        } else {
            s.table(table).remove(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put(key, on ? "1" : "0");
        return Server.ok(on ? onMsg : offMsg, d);
    }

    static Map<String, Object> marked(Server s, String table, String id, String userid) {
        for (Map<String, Object> m : new ArrayList<>(s.table(table)))
            if (id.equals(m.get("grainmomentsid")) && userid.equals(m.get("userid"))) return m;
        return null;
    }

    /** The names of the user's grain types (users.graintypes holds their ids). */
    static List<Object> typeNames(Server s, Map<String, Object> u) {
        List<Object> names = new ArrayList<>();
        Object ids = u.get("graintypes");
        if (ids instanceof List) for (Object id : (List<?>) ids) {
            Map<String, Object> t = s.find("graintype", "id", String.valueOf(id));
            if (t != null) names.add(t.get("typename"));
        }
        return names;
    }

    static Map<String, Object> user(Server s, Server.Req r) {
        return s.find("users", "userid", r.p("userid"));
    }

    /** Compares versions such as "v1.2.0" part by part. */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
