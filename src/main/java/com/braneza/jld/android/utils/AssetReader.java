/*
 * Reads one text asset into a single string through a BufferedReader over the AssetManager stream,
 * which the try-with-resources block closes on every path.
 */
package com.braneza.jld.android.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAsset(Context context, String fileName) {
        StringBuilder sbBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager
                .open(fileName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and none are added back, so lines "a" and "b"
                // come back as "ab".
                sbBuilder.append(line);
            }
        } catch (IOException e) {
            // On an I/O error null is returned, never the part read so far.
            e.printStackTrace();
            return null;
        }
        return sbBuilder.toString();
    }
}
