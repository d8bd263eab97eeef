/*
 * Stand-in for the Bonree APM agent (com.bonree.sdk): the marker annotation its build-time
 * instrumentation puts on classes it has rewritten. Here it only marks; nothing reads it.
 */
package com.bonree.sdk.agent.engine.external;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
