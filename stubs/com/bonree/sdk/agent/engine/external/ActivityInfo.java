/*
 * Stand-in for the Bonree APM agent (com.bonree.sdk): the activity resume-trace hooks.
 * Pass-through, no reporting: both calls do nothing.
 */
package com.bonree.sdk.agent.engine.external;

public final class ActivityInfo {

    private ActivityInfo() {
    }

    /**
     * Called at the start of an activity's onResume with the activity's class name.
     */
    public static void resumeActivity(String activityName) {
        // no reporting
    }

    /**
     * Called at the end of an activity's onResume with the activity's class name.
     */
    public static void endResumeTrace(String activityName) {
        // no reporting
    }
}
