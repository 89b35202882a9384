/*
 * Field annotation holding one required String, retained at run time so it can be read by
 * reflection on the field.
 */
package com.mellerel.framework.util.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface PreferenceInject {

	String value();
}
