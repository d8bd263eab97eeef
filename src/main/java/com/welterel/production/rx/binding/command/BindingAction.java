/*
 * No-argument callback that BindingCommand.execute() runs when its guard allows.
 */
package com.welterel.production.rx.binding.command;

public interface BindingAction {
    void call();
}
