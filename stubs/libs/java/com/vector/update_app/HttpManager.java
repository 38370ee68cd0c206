// Replacement for update_app's HttpManager (library not served): how the update dialog downloads the
// new APK. The app's utils.UpdateAppHttpUtil implements it.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;

/**
 * Downloads for the update dialog. Serializable because it travels inside {@link UpdateAppBean}.
 */
public interface HttpManager extends Serializable {

    /**
     * Downloads {@code url} into the file {@code fileName} in directory {@code path}, reporting
     * through {@code callback}; the callbacks may come on any thread.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {

        void onBefore();

        /**
         * @param progress fraction downloaded, 0..1
         * @param total    the file's size in bytes
         */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }
}
