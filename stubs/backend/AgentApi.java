// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Area: agents, orders, membership, purchases detail. Grain posts and purchase requests are the
// rows PublishApi stores.
// A grain post's orderstatus: "0" published, "1" taken by an agent (agentid), "2" the deal agreed
// with the agent, "3" the deal completed, "4" taken down. A purchase request's status: "1"
// published, "0" taken down.
final class AgentApi {
    static final int PAGE = 10;

    static void register(Server s) {
        // Agents, optionally of one grain type and matching a keyword, nearest first when asked.
        s.on("queryagents", r -> {
            double lat = r.d("latitude", 0), lng = r.d("longitude", 0);
            String type = r.p("graintypeid"), kw = r.p("keyword").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : new ArrayList<>(s.table("users"))) {
                if (!AccountApi.paidUpAgent(u)) continue;
                if (!type.isEmpty() && !type.equals("0") && !typeIds(u).contains(type)) continue;
                if (!kw.isEmpty() && !(str(u, "username") + str(u, "address") + str(u, "intro")).contains(kw)) continue;
                Map<String, Object> a = agent(s, u);
                a.put("distance", String.valueOf(Math.round(Server.distanceMetres(lat, lng,
                        num(u, "latitude"), num(u, "longitude")))));
                out.add(a);
            }
            if (r.p("orderby").equals("1")) {
                out.sort(Comparator.comparingLong(a -> Long.parseLong((String) a.get("distance"))));
            }
            return Server.ok(out);
        });

        s.on("queryagentinfo", r -> {
            Map<String, Object> u = s.find("users", "userid", r.p("agentid"));
            if (!AccountApi.paidUpAgent(u)) return Server.err("102", "经纪人不存在");
            Map<String, Object> a = agent(s, u);
            a.put("isauthentication", str(u, "isauthentication"));
            return Server.ok(a);
        });

        // An agent takes a published post; the owner gets a notice.
        s.on("receipt", r -> {
            Map<String, Object> u = s.find("users", "userid", r.p("userid"));
            if (u == null) return Server.err("101", "请先登录");
            if (!AccountApi.paidUpAgent(u)) return Server.err("103", "您还未缴纳会员费无法抢单");
            Map<String, Object> g = s.find("grains", "grainid", r.p("grainid"));
            if (g == null) return Server.err("102", "订单不存在");
            if (!"0".equals(str(g, "orderstatus"))) return Server.err("103", "该订单已被抢");
            g.put("orderstatus", "1");
            g.put("agentid", r.p("userid"));
            g.put("receipttime", Server.now());
            InfoApi.addMessage(s, str(g, "userid"), "1", "您的订单已被抢", "经纪人" + str(u, "username")
                    + "(" + str(u, "phonenumber") + ")抢了您发布的" + name(s, "graintype", str(g, "graintypeid"), "typename")
                    + "，请留意来电。");
            return Server.ok("抢单成功", null);
        });

        s.on("receiptlist", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : grains(s)) {
                if (r.p("agentid").equals(str(g, "agentid")) && Arrays.asList("1", "2").contains(str(g, "orderstatus"))) {
                    out.add(grain(s, g));
                }
            }
            return Server.ok(Server.page(out, r.i("pagenumber", 0), PAGE));
        });

        s.on("cancel", r -> {
            Map<String, Object> g = s.find("grains", "grainid", r.p("grainid"));
            if (g == null || !r.p("agentid").equals(str(g, "agentid"))
                    || !Arrays.asList("1", "2").contains(str(g, "orderstatus"))) {
                return Server.err("102", "订单不存在");
            }
            g.put("orderstatus", "0");
            g.put("agentid", "");
            return Server.ok("取消成功", null);
        });

        // The owner's posts: tab "0" all, "1" published, "2" taken; taken-down ones are left out.
        s.on("mygrainlist", r -> {
            List<String> states = r.p("orderstatus").equals("1") ? Arrays.asList("0")
                    : r.p("orderstatus").equals("2") ? Arrays.asList("1", "2", "3") : Arrays.asList("0", "1", "2", "3");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : grains(s)) {
                if (!r.p("userid").equals(str(g, "userid")) || !states.contains(str(g, "orderstatus"))) continue;
                Map<String, Object> row = grain(s, g);
                Map<String, Object> a = s.find("users", "userid", str(g, "agentid"));
                if (a != null) {
                    row.put("agentname", str(a, "username"));
                    row.put("agentheadimg", s.fileUrl(a.get("headimg")));
                    row.put("agentid", str(a, "userid"));
                }
                out.add(row);
            }
            return Server.ok(Server.page(out, r.i("pagenumber", 0), PAGE));
        });

        s.on("graindel", r -> {
            Map<String, Object> g = own(s, "grains", "grainid", r.p("grainid"), r.p("userid"));
            if (g == null) return Server.err("102", "订单不存在");
            s.table("grains").remove(g);
            return Server.ok("删除成功", null);
        });
        grainState(s, "lowershelf", Arrays.asList("0", "3"), "4", "下架成功");
        grainState(s, "republish", Arrays.asList("1", "4"), "0", "发布成功");
        grainState(s, "ordercomplete", Arrays.asList("1", "2"), "3", "订单已完成");

        s.on("querymembershipfee", r -> {
            Object fee = s.seed.get("membershipfee");
            if (!(fee instanceof Map)) return Server.err("102", "暂无会员费信息");
            Map<String, Object> m = Server.ok(null);
            m.putAll(cast(fee));
            return m;
        });

        // An unpaid order for the membership fee; the payment provider alone marks it paid.
        s.on("recharge", r -> {
            if (s.find("users", "userid", r.p("userid")) == null) {
                return Server.err("101", "请先登录");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            String orderid = s.nextId("orders", "orderid");
            order.put("orderid", orderid);
            order.put("userid", r.p("userid"));
            order.put("amount", r.p("amount"));
            order.put("paytype", r.p("paytype"));
            order.put("paid", "0");
            order.put("createtime", Server.now());
            s.table("orders").add(order);
            if (r.p("paytype").equals("1")) {
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("appid", "wx-lllw");
                wx.put("partnerid", "lllw");
                wx.put("prepayid", "prepay" + orderid);
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", "n" + orderid);
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("sign", Integer.toHexString(("prepay" + orderid).hashCode()));
                return Server.ok(wx);
            }
            return Server.ok("out_trade_no=" + orderid + "&total_amount=" + r.p("amount") + "&subject=membership");
        });

        // Purchase requests of the user: status "-1" all, "1" published, "0" taken down.
        s.on("querymypurchases", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : reversed(s.table("purchases"))) {
                if (!r.p("userid").equals(str(p, "userid"))) continue;
                if (!r.p("status").equals("-1") && !r.p("status").equals(str(p, "status"))) continue;
                List<String> imgs = images(s, p);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("purchaseid", str(p, "purchaseid"));
                row.put("status", str(p, "status"));
                row.put("coverimg", imgs.isEmpty() ? "" : imgs.get(0));
                row.put("price", str(p, "price"));
                row.put("weight", name(s, "weight", str(p, "weightid"), "weightrange"));
                row.put("publishdate", str(p, "publishdate"));
                row.put("title", str(p, "title"));
                out.add(row);
            }
            return Server.ok(Server.page(out, r.i("pagenumber", 0), PAGE));
        });

        s.on("querypurchaseinfo", r -> {
            Map<String, Object> p = s.find("purchases", "purchaseid", r.p("purchaseid"));
            if (p == null) return Server.err("102", "采购信息不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", str(p, "title"));
            d.put("graintype", name(s, "graintype", str(p, "graintypeid"), "typename"));
            d.put("price", str(p, "price"));
            d.put("weight", name(s, "weight", str(p, "weightid"), "weightrange"));
            d.put("createtime", str(p, "publishdate"));
            d.put("remark", str(p, "remark"));
            d.put("phoneno", str(p, "phoneno"));
            d.put("grainimgs", images(s, p));
            return Server.ok(d);
        });

        purchaseState(s, "purchaselowershelf", "1", "0", "下架成功");
        purchaseState(s, "purchaserepublish", "0", "1", "发布成功");
        s.on("purchasedel", r -> {
            Map<String, Object> p = own(s, "purchases", "purchaseid", r.p("purchaseid"), r.p("userid"));
            if (p == null) return Server.err("102", "采购信息不存在");
            s.table("purchases").remove(p);
            return Server.ok("删除成功", null);
        });
    }

    /** An owner's change of a post's state, allowed only from the given states. */
    private static void grainState(Server s, String api, List<String> from, String to, String msg) {
        s.on(api, r -> {
            Map<String, Object> g = own(s, "grains", "grainid", r.p("grainid"), r.p("userid"));
            if (g == null) return Server.err("102", "订单不存在");
            if (!from.contains(str(g, "orderstatus"))) return Server.err("103", "订单当前状态不能进行此操作");
            g.put("orderstatus", to);
            if (to.equals("0")) g.put("agentid", "");
            return Server.ok(msg, null);
        });
    }

    private static void purchaseState(Server s, String api, String from, String to, String msg) {
        s.on(api, r -> {
            Map<String, Object> p = own(s, "purchases", "purchaseid", r.p("purchaseid"), r.p("userid"));
            if (p == null) return Server.err("102", "采购信息不存在");
            if (!from.equals(str(p, "status"))) return Server.err("103", "采购信息当前状态不能进行此操作");
            p.put("status", to);
            return Server.ok(msg, null);
        });
    }

    private static Map<String, Object> own(Server s, String table, String key, String id, String userid) {
        Map<String, Object> row = s.find(table, key, id);
        return row != null && userid.equals(str(row, "userid")) ? row : null;
    }

    /** An agent as the agent list and profile show one; a key its row lacks is left out. */
    private static Map<String, Object> agent(Server s, Map<String, Object> u) {
        Map<String, Object> a = new LinkedHashMap<>();
        for (String k : new String[]{"userid", "username", "phonenumber", "address", "intro", "longitude", "latitude"}) {
            if (u.containsKey(k)) a.put(k, str(u, k));
        }
        a.put("headimg", s.fileUrl(u.get("headimg")));
        a.put("usergraintypes", HomeApi.typeNames(s, u));
        return a;
    }

    /** A grain post as the order lists read it. */
    private static Map<String, Object> grain(Server s, Map<String, Object> g) {
        Map<String, Object> owner = s.find("users", "userid", str(g, "userid"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userid", str(g, "userid"));
        row.put("grainid", str(g, "grainid"));
        row.put("username", owner == null ? "" : str(owner, "username"));
        row.put("headimg", owner == null ? "" : s.fileUrl(owner.get("headimg")));
        row.put("graintype", name(s, "graintype", str(g, "graintypeid"), "typename"));
        List<String> imgs = images(s, g);
        for (int i = 1; i <= 6; i++) row.put("coverimg" + i, i <= imgs.size() ? imgs.get(i - 1) : "");
        row.put("phoneno", str(g, "phoneno"));
        row.put("price", str(g, "price"));
        row.put("weight", name(s, "weight", str(g, "weightid"), "weightrange"));
        row.put("remark", str(g, "remark"));
        row.put("orderstatus", str(g, "orderstatus"));
        row.put("address", str(g, "address"));
        row.put("publishdate", str(g, "publishdate"));
        return row;
    }

    private static List<Map<String, Object>> grains(Server s) {
        return reversed(s.table("grains"));
    }

    /** Newest first. */
    private static List<Map<String, Object>> reversed(List<Map<String, Object>> t) {
        List<Map<String, Object>> out = new ArrayList<>(t);
        java.util.Collections.reverse(out);
        return out;
    }

    /** coverimg1..6 as addresses: stored file names are served by the server. */
    private static List<String> images(Server s, Map<String, Object> row) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            String v = s.fileUrl(row.get("coverimg" + i));
            if (!v.isEmpty()) out.add(v);
        }
        return out;
    }

    private static List<String> typeIds(Map<String, Object> u) {
        List<String> ids = new ArrayList<>();
        Object v = u.get("graintypes");
        if (v instanceof List) for (Object o : (List<?>) v) ids.add(String.valueOf(o));
        return ids;
    }

    private static String name(Server s, String table, String id, String field) {
        Map<String, Object> row = s.find(table, "id", id);
        return row == null ? "" : str(row, field);
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static double num(Map<String, Object> m, String k) {
        try {
            return Double.parseDouble(str(m, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
