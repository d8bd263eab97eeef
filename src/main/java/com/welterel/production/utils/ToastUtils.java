/*
 * Shows short messages as toasts on the main thread. It keeps two display paths, and the class
 * comment below already describes both. The Safe variants post their work to a main-looper
 * Handler, so they can be called from any thread. The gravity and offsets set through setGravity
 * apply only to the custom-layout path.
 */
package com.welterel.production.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.welterel.production.R;
import com.welterel.production.app.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * Two display paths: the private show(CharSequence, int) builds a new custom-layout Toast each
 * call after cancelling the last, while toast(Context, ...) reuses one system Toast and cancels it
 * on a timer.
 */
public final class ToastUtils {
    /**
     * Holds the custom toast currently on screen; show replaces it and cancel clears it, so at
     * most one custom toast is referenced.
     */
    private static Toast sToast;
    private static WeakReference<View> sViewWeakReference;
    private static final int DEFAULT_COLOR = 0x12000000;
    /**
     * These three values are read only in show(CharSequence, int), and they persist for every
     * later custom toast until setGravity is called again.
     */
    private static int gravity = Gravity.CENTER;
    private static int xOffset = 0;
    private static int yOffset = 0;


    /**
     * 默认显示单位时间
     */
    public static final long DEFAULT_DURATION = 1 * 1000;

    private ToastUtils() {
        throw new UnsupportedOperationException("不需要实例化...");
    }

    /**
     * set gravity
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /**
     * Drops null or empty text; showLongSafe(CharSequence) has no such check.
     */
    public final static void showShortSafe(final CharSequence text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    show(text, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public final static void showShortSafe(@StringRes final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(resId, Toast.LENGTH_SHORT);
            }
        });
    }

    public final static void showShortSafe(@StringRes final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(resId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public final static void showShortSafe(final String format, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public final static void showLongSafe(final CharSequence text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(text, Toast.LENGTH_LONG);
            }
        });
    }

    public final static void showLongSafe(@StringRes final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(resId, Toast.LENGTH_LONG);
            }
        });
    }

    public final static void showLongSafe(@StringRes final int resId, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    public final static void showLongSafe(final String format, final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show(format, Toast.LENGTH_LONG, args);
            }
        });
    }


    public final static void showShort(final CharSequence sequence) {
        if (!TextUtils.isEmpty(sequence))
            show(sequence, Toast.LENGTH_SHORT);
    }

    public final static void showShort(@StringRes final int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public final static void showShort(@StringRes final int resId, final Object... args) {
        show(resId, Toast.LENGTH_SHORT, args);
    }

    public final static void showShort(final String format, final Object... args) {
        show(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Any positive duration maps to LENGTH_LONG and zero or negative to LENGTH_SHORT; passing
     * Toast.LENGTH_LONG (1) gives long, and passing 0 gives short.
     */
    public final static void show(Context context,
                                  final CharSequence sequence,
                                  final int duration) {
        toast(context, sequence, duration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    /**
     * Bound to the main looper, so posted runnables and the timed cancel both run on the UI
     * thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast normalToast;
    private static Toast gravityToast;
    /**
     * Posted with a delay by toast(); when it runs, it hides the reused toast, because updating
     * text on a shown toast does not restart its own timeout.
     */
    private static Runnable run = new Runnable() {
        @Override
        public void run() {
            if (normalToast != null) {
                normalToast.cancel();
            }

            if (gravityToast != null) {
                gravityToast.cancel();
            }
        }
    };

    private static void toast(Context context,
                              final CharSequence sequence,
                              final int duration) {

        if (context == null)
            return;

        // Removes the pending cancel from an earlier call so it cannot hide this new message
        // early; the timer then restarts from zero.
        sHandler.removeCallbacks(run);

        /** 复用同一个Toast，setText更新内容后不会自行消失，
         * 所以按时长定时取消。
         **/
        long time = 0;
        switch (duration) {
            case Toast.LENGTH_LONG:
                // LENGTH_LONG gets a 3000 ms cancel delay; every other value gets
                // DEFAULT_DURATION.
                time = 3 * 1000;
                break;
            default:
                time = DEFAULT_DURATION;
                break;
        }


        if (normalToast == null) {
            // The Toast is built once with the first caller's context and duration; later calls
            // change only its text, so the duration passed the first time stays.
            normalToast = Toast.makeText(context, sequence, duration);
        } else {
            normalToast.setText(sequence);
        }

        sHandler.postDelayed(run, time);
        normalToast.show();
    }


    /**
     * Unlike toast(), which quietly returns on a null context, this method throws before resolving
     * the string.
     */
    public static void show(Context context, int resId, int flag) throws NullPointerException {
        if (context == null)
            throw new NullPointerException("The context is null!");
        int duration = flag > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;

        toast(context, context.getResources().getString(resId), duration);
    }


    public final static void showLong(final CharSequence sequence) {
        show(sequence, Toast.LENGTH_LONG);
    }

    public final static void showLong(@StringRes final int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    public final static void showLong(@StringRes final int resId, final Object... args) {
        show(resId, Toast.LENGTH_LONG, args);
    }

    public final static void showLong(final String format, final Object... args) {
        show(format, Toast.LENGTH_LONG, args);
    }


    /**
     * custom message.
     */
    public final static void showCustomShortSafe() {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show("", Toast.LENGTH_SHORT);
            }
        });
    }

    public final static void showCustomLongSafe() {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                show("", Toast.LENGTH_LONG);
            }
        });
    }

    public final static void showCustomShort() {
        show("", Toast.LENGTH_SHORT);
    }

    public final static void showCustomLong() {
        show("", Toast.LENGTH_LONG);
    }

    /**
     * Resolves the string through Utils.getContext, which throws unless Utils.init has already
     * run.
     */
    private final static void show(@StringRes final int resId, final int duration) {
        show(Utils.getContext().getResources().getText(resId).toString(), duration);
    }

    /**
     * args fill the resource's format specifiers; a mismatched count or type makes String.format
     * throw IllegalFormatException on the calling or posting thread.
     */
    private final static void show(@StringRes final int resId, final int duration, final Object... args) {
        show(String.format(Utils.getContext().getResources().getString(resId), args), duration);
    }

    private final static void show(final String format, final int duration, final Object... args) {
        show(String.format(format, args), duration);
    }

    /**
     * Cancels the previous custom toast first, so rapid calls replace each other instead of
     * queueing. It inflates toast_layout from the BaseApplication context and puts the text into
     * toast_tv. The showCustom methods pass an empty string, so they show the layout with no text.
     */
    private final static void show(final CharSequence sequence, int duration) {
        cancel();
        Context context = BaseApplication.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView textViewContent = view.findViewById(R.id.toast_tv);
        textViewContent.setText(sequence);
        sToast = new Toast(context);
        sToast.setDuration(duration);
        sToast.setView(view);
        sToast.setGravity(gravity, xOffset, yOffset);
        sToast.show();
    }

    /**
     * only the hideToast
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
