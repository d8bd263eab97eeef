/*
 * Signals a completed binding or offline inspection. Each public open method first sends a
 * payload-free bus event, then plays a short raw sound. Each sound gets its own player, which
 * releases itself once playback completes.
 */
package com.welterel.production.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.welterel.production.R;
import com.welterel.production.rx.bus.Messenger;

public class PlayUtil {

    /**
     * Frees each prompt's player once its sound has played.
     */
    private static final MediaPlayer.OnCompletionListener RELEASE = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };

    /**
     * 播放绑定车辆成功的提示音
     */
    public static void openBindingSuccess(Context context) {
        // The bus event is sent before the sound starts, so subscribers hear about success even
        // while the sound is still loading.
        senResBusBinding();

        play(context, R.raw.binding);
    }

    /**
     * RxBus绑定成功
     */
    public static void senResBusBinding() {
        // Subscribers must listen on this exact string tag; a mismatch fails silently.
        Messenger.getDefault().sendNoMsg("rxBus_bind_success");
    }

    /**
     * 播放离线点检成功的提示音
     */
    public static void openOffineSuccess(Context context) {
        senResBusOffine();

        play(context, R.raw.offline);
    }

    /**
     * 播放一次提示音，播完释放
     */
    private static void play(Context context, int resId) {
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once; the RELEASE listener then frees its native resources once playback completes.
        MediaPlayer player = MediaPlayer.create(context, resId);
        player.setOnCompletionListener(RELEASE);
        player.start();
    }

    /**
     * RxBus点检成功
     */
    public static void senResBusOffine() {
        // Uses its own tag, distinct from the binding event, so binding listeners are not
        // triggered.
        Messenger.getDefault().sendNoMsg("rxBus_offine_success");
    }
}
