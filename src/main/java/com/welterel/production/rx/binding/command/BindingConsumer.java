/*
 * One-argument callback that BindingCommand.execute(T) passes its parameter to.
 */
package com.welterel.production.rx.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
