/*
 * Field annotation pairing an int id with a ResType, the same two inputs ResLoader.loadRes takes
 * besides a Context. Neither member has a default.
 */
package com.mellerel.framework.util.view.annotation;

import com.mellerel.framework.util.view.ResType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
public @interface ResInject {

	int id();

	ResType type();
}
