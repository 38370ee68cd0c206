/*
 * Keeps one fixed screenshot path, screenshot.png in the app's external Pictures directory or, if
 * that is unavailable, in its internal files directory. getPhotoPath only builds the path.
 * prepare(Context) creates its directory. prepare(Activity) also draws the activity's decor view
 * into a bitmap and saves it there as a PNG, so every capture overwrites the previous one.
 */
package com.braneza.jld.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The one file that holds the shake screenshot: written by prepare(Activity), annotated and
 * overwritten by ScreenShotActivity, shown again by the feedback screen.
 */
public class PhotoPathUtil {

    private static final String FILE_NAME = "screenshot.png";

    public static String getPhotoPath(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files directory is the fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, FILE_NAME).getAbsolutePath();
    }

    /**
     * Makes the photo path usable: creates its directory.
     */
    public static void prepare(Context context) {
        FileUtil.ensureDirectory(new File(getPhotoPath(context)).getParent());
    }

    /**
     * Captures the activity's window as it is on screen and writes it to the photo path,
     * replacing any earlier picture.
     */
    public static void prepare(Activity activity) {
        // The cast selects the Context overload; without it this call would recurse into itself.
        prepare((Context) activity);
        View decor = activity.getWindow().getDecorView();
        // A window that has not been laid out yet has zero size, and createBitmap rejects a zero
        // dimension, so nothing is captured and any earlier file stays.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(getPhotoPath(activity))) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("PhotoPathUtil", "screenshot not written", e);
        }
        // The bitmap is recycled whether or not the write succeeded, because an IOException is
        // caught above.
        bitmap.recycle();
    }
}
