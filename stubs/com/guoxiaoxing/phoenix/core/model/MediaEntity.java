// Stand-in for the Phoenix picker's com.guoxiaoxing.phoenix.core.model.MediaEntity (called members only).
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {
    private String compressPath;

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
