/*
 * Class annotation carrying one required int, kept at run time so reflection can read it from the
 * annotated type.
 */
package com.mellerel.framework.util.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {

	int value();
}
