/*
 * Wraps a UI callback behind an optional Boolean guard. It stores either a no-argument
 * BindingAction or a one-argument BindingConsumer, and the matching execute overload runs it only
 * when the guard is absent or returns true.
 */
package com.welterel.production.rx.binding.command;

public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;
    private BindingFunction<Boolean> canExecute0;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute0) {
        this.execute = execute;
        this.canExecute0 = canExecute0;
    }

    public BindingCommand(BindingConsumer<T> consumer, BindingFunction<Boolean> canExecute0) {
        this.consumer = consumer;
        this.canExecute0 = canExecute0;
    }

    //执行BindingAction命令
    public void execute() {
        // A command built from a BindingConsumer leaves execute null, so calling this overload
        // does nothing.
        if (execute != null && canExecute0()) {
            execute.call();
        }
    }

    //执行BindingConsumer命令
    public void execute(T parameter) {
        // Symmetrically, a command built from a BindingAction ignores this overload and drops the
        // parameter.
        if (consumer != null && canExecute0()) {
            consumer.call(parameter);
        }
    }

    //是否执行
    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        return canExecute0.call();
    }

}
