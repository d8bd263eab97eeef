/*
 * A process-wide token bus. Objects register an action under a string token, sendNoMsg invokes
 * every still-registered action for that token, and unregister drops a recipient's entries.
 * Registrations live in one list guarded by its own lock, and actions run outside that lock on the
 * sending thread.
 */
package com.welterel.production.rx.bus;

import com.welterel.production.rx.binding.command.BindingAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的消息总线：按 token 注册动作，sendNoMsg 时调用该 token 的所有动作
 */
public class Messenger {

    private static final Messenger defaultInstance = new Messenger();

    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return defaultInstance;
    }

    public void register(Object recipient, String token, BindingAction action) {
        // Null arguments are ignored; the same recipient, token and action can be added twice, and
        // then the action runs twice per send.
        if (recipient == null || token == null || action == null) {
            return;
        }
        synchronized (registrations) {
            registrations.add(new Registration(recipient, token, action));
        }
    }

    /**
     * 注销该对象的所有注册
     */
    public void unregister(Object recipient) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                // Recipients are compared by identity, not equals; iterating backwards keeps
                // indices valid while removing.
                if (registrations.get(i).recipient == recipient) {
                    registrations.remove(i);
                }
            }
        }
    }

    /**
     * 注销该对象在 token 上的注册
     */
    public void unregister(Object recipient, String token) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.recipient == recipient && r.token.equals(token)) {
                    registrations.remove(i);
                }
            }
        }
    }

    /**
     * 调用 token 上注册的所有动作；遍历副本，动作里可以注销
     */
    public void sendNoMsg(String token) {
        List<Registration> copy;
        synchronized (registrations) {
            // Snapshots the list so actions can register or unregister during dispatch without
            // disturbing this loop.
            copy = new ArrayList<>(registrations);
        }
        for (Registration r : copy) {
            if (!r.token.equals(token)) {
                continue;
            }
            boolean stillRegistered;
            synchronized (registrations) {
                // Re-checked for each entry, so an action unregistered by an earlier action in the
                // same send is skipped; Registration keeps identity equality, so contains finds
                // this exact entry.
                stillRegistered = registrations.contains(r);
            }
            if (stillRegistered) {
                r.action.call();
            }
        }
    }

    private static class Registration {
        final Object recipient;
        final String token;
        final BindingAction action;

        Registration(Object recipient, String token, BindingAction action) {
            this.recipient = recipient;
            this.token = token;
            this.action = action;
        }
    }
}
