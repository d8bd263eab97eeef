/*
 * Maps each effect to a platform window-animation style resource, which BaseDialogBuilder.show
 * passes to the dialog's window.
 */
package com.welterel.production.utils.alertdialog;

/**
 * 对话框出现时的动画效果（写成窗口动画，由窗口管理器执行，不改动对话框里的视图）。
 */
public enum Effectstype {
    /**
     * 淡入淡出
     */
    Fadein(android.R.style.Animation_Toast);

    /**
     * Style resource id that is fixed per constant when the enum is created.
     */
    private final int animationStyle;

    Effectstype(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * 窗口动画的样式 id，交给 Window.setWindowAnimations
     */
    public int getAnimationStyle() {
        return animationStyle;
    }
}
