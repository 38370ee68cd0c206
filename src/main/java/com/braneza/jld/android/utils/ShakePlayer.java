/*
 * Plays a bundled sound clip once per call, releasing the player kept from the previous call
 * before creating a new one; each player also releases itself when playback completes. Any
 * exception, including one caused by a null from MediaPlayer.create, is printed and swallowed.
 */
package com.braneza.jld.android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.braneza.jld.android.R;

public class ShakePlayer {
    private MediaPlayer mp;
    // 播放音效
    public void playShakeSound(Context context) {
        try {
            if(mp != null){
                mp.release();
            }
            mp = MediaPlayer.create(context, R.raw.shake);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
