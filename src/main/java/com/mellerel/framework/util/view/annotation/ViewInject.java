/*
 * Field annotation read at run time, with a required int value and a parentId that is 0 when
 * omitted.
 */
package com.mellerel.framework.util.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface ViewInject {

	int value();

	int parentId() default 0;
}
