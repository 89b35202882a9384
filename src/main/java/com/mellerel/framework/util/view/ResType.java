/*
 * Lists the kinds of Android resource a loader can read, one constant for each read method.
 */
package com.mellerel.framework.util.view;

/**
 * 资源类型，对应ResLoader.loadRes中的读取方法
 */
public enum ResType {
	Boolean, String, StringArray, Text, TextArray, Dimension, DimensionPixelOffset, DimensionPixelSize,
	Animation, Integer, IntArray, Color, ColorStateList, Drawable, Movie, Xml
}
