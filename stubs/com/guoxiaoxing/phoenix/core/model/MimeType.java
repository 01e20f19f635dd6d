// Stand-in for the Phoenix picker library's MimeType (called members only).
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {
    private MimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
