// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

// Area: agents, orders, membership, purchases detail.
final class AgentApi {
    static void register(Server s) {
        // An unpaid order for the membership fee; the payment provider alone marks it paid.
        s.on("recharge", r -> {
            if (s.find("users", "userid", r.p("userid")) == null) {
                return Server.err("101", "请先登录");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            String orderid = s.nextId("orders");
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
    }
}
