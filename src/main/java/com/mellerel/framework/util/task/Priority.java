package com.mellerel.framework.util.task;

/**
 * Constants are declared from highest to lowest urgency within the UI and background groups, so
 * ordinal order follows that ranking.
 */
public enum Priority {
	/**
	 * top priority, such as ui request
	 */
	UI_TOP,

	/**
	 * Normal priority, such as ui request
	 */
	UI_NORMAL,

	/**
	 * low priority, such as ui request
	 */
	UI_LOW,

	/**
	 * 普通的线程优先级
	 */
	DEFAULT,

	/**
	 * top priority that doesn't influence normal ui display
	 */
	BG_TOP,

	/**
	 * normal priority that doesn't influence normal ui display
	 */
	BG_NORMAL,

	/**
	 * low priority that doesn't influence normal ui display
	 */
	BG_LOW;
}
