// Backend stand-in: a replacement for the app's real server, which can't be had here.
package backend;

import java.util.Map;

// Area: messages, FAQ, articles, feedback, wallet, comments.
final class InfoApi {
    static void register(Server s) {
        s.on("queryinformationdetail", r -> {
            Map<String, Object> info = s.find("information", "id", r.p("infoid"));
            return info == null ? Server.err("104", "资讯不存在") : Server.ok(info);
        });
    }
}
