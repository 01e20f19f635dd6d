package com.velriria.lllw.utils;

public class AppUtils {
    /** Wraps an article body so that images and text fit the WebView's width. */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto;} body{word-wrap:break-word;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
