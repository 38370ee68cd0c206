package com.braneza.jld.android.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAsset(Context context, String fileName) {
        StringBuilder sbBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            String line;
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager
                    .open(fileName)));
            // readLine drops line endings, so lines are joined with no separator: "a\nb" becomes
            // "ab".
            while ((line = reader.readLine()) != null) {
                sbBuilder.append(line);
            }
        } catch (IOException e) {
            // On an I/O error, whatever was read so far is returned, which may be "".
            e.printStackTrace();
        }
        return sbBuilder.toString();
    }
}
