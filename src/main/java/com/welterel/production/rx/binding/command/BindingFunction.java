/*
 * Value-returning callback; BindingCommand uses it as its Boolean guard.
 */
package com.welterel.production.rx.binding.command;

public interface BindingFunction<T> {
    T call();
}
