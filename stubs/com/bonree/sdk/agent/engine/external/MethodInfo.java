/*
 * Stand-in for the Bonree APM agent (com.bonree.sdk): the click-trace hooks that bracket the app's
 * onClick handlers. Pass-through, no reporting: both calls do nothing.
 */
package com.bonree.sdk.agent.engine.external;

import android.view.View;

public final class MethodInfo {

    private MethodInfo() {
    }

    /**
     * Called first thing in an onClick handler with the clicked view and the handler's class.
     */
    public static void onClickEventEnter(View view, Class<?> owner) {
        // no reporting
    }

    /**
     * Called last thing in an onClick handler.
     */
    public static void onClickEventEnd() {
        // no reporting
    }
}
