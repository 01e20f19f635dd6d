// Stand-in for the Phoenix picker library's MediaEntity (called members only): one picked image.
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {
    private String localPath;
    private String editPath;
    private String compressPath;
    private String uri;

    /** The image file on the device. */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** The edited copy; null when the image was not edited (the gallery edits nothing). */
    public String getEditPath() {
        return editPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The address the gallery gave for the image (for viewing it). */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
