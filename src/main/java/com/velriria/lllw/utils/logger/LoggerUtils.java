/*
 * Static helpers that pass debug, error, warning, info, JSON and XML messages straight to the
 * orhanobut Logger facade.
 */
package com.velriria.lllw.utils.logger;

import com.orhanobut.logger.Logger;

public class LoggerUtils {


    public static void d(Object msg) {
        Logger.d(msg);
    }

    /**
     * Extra arguments go to Logger.e unchanged as format arguments for msg.
     */
    public static void e(String msg, Object... error) {
        Logger.e(msg, error);
    }


    public static void w(String msg, Object... w) {
        Logger.w(msg, w);
    }


    public static void i(String msg, Object... i) {
        Logger.i(msg, i);
    }


    public static void json(String json) {
        Logger.json(json);
    }

    public static void xml(String xml) {
        Logger.xml(xml);
    }

}
