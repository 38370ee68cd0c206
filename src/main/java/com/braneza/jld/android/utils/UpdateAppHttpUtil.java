/*
 * Implements the update library's download hook with a single shared OkHttp client. It streams the
 * response body to path/fileName and reports progress, errors and the finished file through the
 * library's FileCallback. The static client is never serialized, because static fields are not.
 */
package com.braneza.jld.android.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new APK for the update dialog over OkHttp. The callbacks run on OkHttp's worker
 * thread.
 */
public class UpdateAppHttpUtil implements HttpManager {

    private static final long serialVersionUID = 1L;
    private static OkHttpClient client;

    /**
     * Creates the client lazily on first use; synchronized so that two first calls at the same
     * moment cannot build two clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        // onBefore fires before the URL is checked, so a bad URL produces onBefore followed by
        // onError.
        callback.onBefore();
        Request request;
        try {
            // OkHttp's builder throws IllegalArgumentException for a malformed or non-HTTP(S) URL.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e.getMessage());
            return;
        }
        // enqueue returns immediately; everything below runs later on an OkHttp dispatcher thread.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                // try-with-resources closes the body on every path, including the early return for
                // an HTTP error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError("下载失败: HTTP " + response.code());
                        return;
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // contentLength is -1 when the server does not send a length.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is reported only when the whole percent changes; a 10 MB
                            // file read in 8 KB chunks gives about 101 calls instead of about
                            // 1280. When the length is unknown, percent stays -1, which equals
                            // lastPercent, so onProgress is never called.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                // The fraction runs from 0 to 1; for example, 5,242,880 bytes done
                                // of 10,485,760 gives 0.5.
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                } catch (IOException e) {
                    callback.onError(e.getMessage());
                    return;
                }
                // onResponse is reached only after both streams are closed, so the file is
                // complete when handed over.
                callback.onResponse(file);
            }
        });
    }
}
