/*
 * Stand-in for the Frodo library's RxLogSubscriber annotation (com.fernandocejas.frodo), which no
 * package registry serves. Written for this app from its callers; it is not the library's code.
 * It only marks the interactors' subscriber classes: nothing here logs, since Frodo's logging
 * came from its build-time weaving, which this build does not run.
 */
package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RxLogSubscriber {
}
