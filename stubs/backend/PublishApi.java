// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Area: uploads, grain posts, purchase requests, grain-circle posts.
// Tables: "grains" (grainid, userid, graintypeid, graintype, weightid, weight, price, remark, phoneno,
// address, longitude, latitude, coverimg1..6 = stored file names or "", orderstatus "0" published,
// publishdate), "purchases" (purchaseid, userid, title, the same fields, status "1" published,
// publishdate/createtime), "moments" (grainmomentsid, userid, content, phoneno, coverimg1..6, publishdate).
// Seeds: "graintype" (id, typename, grainlogo), "weight" (id, weightrange), "villages" (id, villagesname).
final class PublishApi {
    static final int PAGE = 10;

    static void register(Server s) {
        // The grain types' logos: the pictures the seed names in stubs/backend/img.
        for (Map<String, Object> t : s.table("graintype")) t.put("grainlogo", s.shippedImage(t.get("grainlogo")));
        for (String api : new String[]{"grainupload", "purchaseupload", "grainmomentupload"}) {
            s.on(api, r -> {
                Server.Upload u = r.files.get("coverimg");
                if (u == null || u.data.length == 0) return Server.err("101", "请选择图片");
                Map<String, Object> m = Server.ok("上传成功", null);
                m.put("filename", s.saveFile(u));
                return m;
            });
        }
        s.on("querygraintype", r -> Server.ok(s.table("graintype")));
        s.on("queryweight", r -> Server.ok(s.table("weight")));
        s.on("queryvillages", r -> Server.ok(s.table("villages")));

        s.on("publish", r -> {
            Map<String, Object> row = post(s, r, "grains", "grainid", r.p("weight"));
            if (row.containsKey("status")) return row;
            row.put("graintitle", r.p("graintitle"));
            row.put("orderstatus", "0");
            return Server.ok("发布成功", null);
        });
        s.on("purchasepublish", r -> {
            Map<String, Object> row = post(s, r, "purchases", "purchaseid", r.p("weightid"));
            if (row.containsKey("status")) return row;
            row.put("title", r.p("title"));
            row.put("status", "1");
            row.put("createtime", row.get("publishdate"));
            return Server.ok("发布成功", null);
        });
        s.on("grainmomentpublish", r -> {
            if (s.find("users", "userid", r.p("userid")) == null) return Server.err("101", "请先登录");
            if (r.p("content").trim().isEmpty()) return Server.err("102", "请填写内容");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("grainmomentsid", s.nextId("moments", "grainmomentsid"));
            row.put("userid", r.p("userid"));
            row.put("content", r.p("content"));
            row.put("phoneno", r.p("phoneno"));
            images(r, row);
            row.put("publishdate", Server.now());
            s.table("moments").add(row);
            return Server.ok("发布成功", null);
        });

        s.on("querygrain", r -> list(s, r, "grains", "grainid", "orderstatus", "0"));
        s.on("querypurchaselist", r -> list(s, r, "purchases", "purchaseid", "status", "1"));
    }

    /** A new grain post or purchase request row from the form (added to the table), or an error answer. */
    private static Map<String, Object> post(Server s, Server.Req r, String table, String idKey, String weightid) {
        if (s.find("users", "userid", r.p("userid")) == null) return Server.err("101", "请先登录");
        Map<String, Object> type = s.find("graintype", "id", r.p("graintypeid"));
        if (type == null) return Server.err("102", "请选择产品");
        Map<String, Object> weight = s.find("weight", "id", weightid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idKey, s.nextId(table, idKey));
        row.put("userid", r.p("userid"));
        row.put("graintypeid", r.p("graintypeid"));
        row.put("graintype", type.get("typename"));
        row.put("weightid", weightid);
        row.put("weight", weight == null ? "" : weight.get("weightrange"));
        row.put("price", r.p("price"));
        row.put("remark", r.p("remark"));
        row.put("phoneno", r.p("phoneno"));
        row.put("address", r.p("address"));
        row.put("longitude", r.p("longitude"));
        row.put("latitude", r.p("latitude"));
        images(r, row);
        row.put("publishdate", Server.now());
        s.table(table).add(row);
        return row;
    }

    private static void images(Server.Req r, Map<String, Object> row) {
        for (int i = 1; i <= 6; i++) row.put("coverimg" + i, r.p("coverimg" + i));
    }

    /** Published rows filtered by grain type and weight (id "0" = all), ordered, with distance, paged. */
    private static Map<String, Object> list(Server s, Server.Req r, String table, String idKey, String stateKey, String published) {
        double lat = r.d("latitude", 0), lng = r.d("longitude", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(s.table(table))) {
            if (!published.equals(String.valueOf(row.get(stateKey)))) continue;
            if (!r.p("graintypeid").matches("0?") && !r.p("graintypeid").equals(row.get("graintypeid"))) continue;
            if (!r.p("weightid").matches("0?") && !r.p("weightid").equals(row.get("weightid"))) continue;
            Map<String, Object> u = s.find("users", "userid", String.valueOf(row.get("userid")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userid", row.get("userid"));
            out.put(idKey, row.get(idKey));
            out.put("title", row.containsKey("title") ? row.get("title") : "");
            out.put("graintype", row.get("graintype"));
            for (int i = 1; i <= 6; i++) out.put("coverimg" + i, s.fileUrl(row.get("coverimg" + i)));
            for (String k : new String[]{"phoneno", "price", "weight", "remark"}) out.put(k, row.get(k));
            out.put("username", u == null ? "" : u.get("username"));
            String head = u == null ? "" : s.fileUrl(u.get("headimg"));
            out.put("headimg", head.isEmpty() ? "0" : head);   // the grain and purchase lists' "no picture"
            for (String k : new String[]{"publishdate", "address", "longitude", "latitude"}) out.put(k, row.get(k));
            try {
                double d = Server.distanceMetres(lat, lng, Double.parseDouble(String.valueOf(row.get("latitude"))),
                        Double.parseDouble(String.valueOf(row.get("longitude"))));
                out.put("distance", String.valueOf(Math.round(d)));
            } catch (NumberFormatException e) {
                out.put("distance", "");
            }
            rows.add(out);
        }
        Comparator<Map<String, Object>> byId = Comparator.comparingInt(m -> Integer.parseInt(String.valueOf(m.get(idKey))));
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(m -> number(m.get("price")));
        Comparator<Map<String, Object>> byDistance = Comparator.comparingDouble(m -> number(m.get("distance")));
        switch (r.p("orderby")) {
            case "1": rows.sort(byId); break;
            case "3": rows.sort(byPrice); break;
            case "4": rows.sort(byPrice.reversed()); break;
            case "5": rows.sort(byDistance); break;
            case "6": rows.sort(byDistance.reversed()); break;
            default: rows.sort(byId.reversed());   // "0" and "2": newest first
        }
        List<Map<String, Object>> page = Server.page(rows, r.i("pagenumber", 0), PAGE);
        return page.isEmpty() ? Server.err("104", "暂无数据") : Server.ok(page);
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
