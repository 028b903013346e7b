/*
 * Plays short click feedback: a vibration, a sound, or both. Vibrators and media players live in
 * static fields, are created on first use from whatever Context is passed then, and are reused by
 * every later call. Each method catches and prints any exception, so a missing service or a player
 * that fails to be created never reaches the caller.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.brimevio.main.lpr.R;

/**
 * 用于APP中点击后的震动+音效提示
 */

public class ClickUtils {

    private static Vibrator vibrator;
    /**
     * showClick owns mediaPlayer, showVoice and onlyVice share mediaPlayerVoice, and shakeVoice
     * owns mediaPlayerShake. A call made while a player is still playing adds no new sound, since
     * start() on a started MediaPlayer does nothing.
     */
    private static MediaPlayer mediaPlayer,mediaPlayerVoice,mediaPlayerShake;
    /**
     * Used only by the onlyVibrate overload that takes a duration.
     */
    private static Vibrator vibratorLong;

    public static void showClick(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if (mediaPlayer == null) {
                // MediaPlayer.create returns null when it cannot prepare the sound. The start call
                // then throws and is caught, and the field stays null, so the next call tries
                // again.
                mediaPlayer = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showVoice(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayerVoice.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void Click(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(50);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onlyVice(Context context) {
        try {
            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            }
            mediaPlayerVoice.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onlyVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(40);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onlyVibrate(Context context,int T) {
        try {
            if (vibratorLong == null) {
                vibratorLong = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // T is a duration in milliseconds; for example, 200 vibrates for 0.2 s.
            vibratorLong.vibrate(T);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void longVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Read as wait 500 ms, vibrate 300, wait 500, vibrate 300, about 1.6 s in all; the
            // repeat index -1 plays the pattern once.
            long[] pattern = { 500, 300, 500, 300 }; // OFF/ON/OFF/ON...
            vibrator.vibrate(pattern, -1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void shakeVoice(Context context) {
        try {
            if (mediaPlayerShake == null) {
                mediaPlayerShake = MediaPlayer.create(context, R.raw.ytip);
            }
            mediaPlayerShake.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
