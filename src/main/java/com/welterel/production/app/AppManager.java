/*
 * Keeps one process-wide stack of live activities so that any caller can finish the topmost
 * activity or close them all. The lifecycle callbacks in BaseApplication push each activity on
 * create and drop it on destroy. The single eager instance and the static stack mean every caller
 * sees the same list. The newest activity sits at the highest index.
 */
package com.welterel.production.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：BaseApplication 的生命周期回调在创建时入栈、销毁时出栈
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        // Duplicates are ignored, so an activity appears at most once and a single remove takes it
        // out completely.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束当前（栈顶）Activity；已在结束中的跳过
     */
    public void finishActivity() {
        Activity current = null;
        synchronized (activityStack) {
            // Walks from the top down and picks the newest activity that is not already finishing;
            // with [A, B] where B is finishing, A is the one finished.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (!activity.isFinishing()) {
                    current = activity;
                    break;
                }
            }
        }
        if (current != null) {
            activityStack.remove(current);
            current.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        List<Activity> activities;
        synchronized (activityStack) {
            // Copies and clears under the lock, then finishes outside it, newest first; the later
            // destroy callbacks find nothing left to remove.
            activities = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
