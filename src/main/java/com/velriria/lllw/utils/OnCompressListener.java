package com.velriria.lllw.utils;

import java.io.File;

/**
 * Callbacks for a compression job. A job reports its start, then either success with the output
 * file or failure with the cause.
 */
public interface OnCompressListener {
    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     */
    void onSuccess(File file);

    /**
     * Fired when a compression fails to complete, override to handle in your own code
     */
    void onError(Throwable e);
}
