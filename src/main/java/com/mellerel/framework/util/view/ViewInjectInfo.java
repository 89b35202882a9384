/*
 * Pairs an injection value with a parent id so the pair can serve as a hash key, with equality and
 * hash covering both fields.
 */
package com.mellerel.framework.util.view;

public class ViewInjectInfo {

	public Object value;

	public int parentId;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (!(o instanceof ViewInjectInfo))
			return false;

		ViewInjectInfo temp = (ViewInjectInfo) o;
		if (parentId == temp.parentId) {
			if (value == null) {
				if (temp.value == null)
					return true;
			} else {
				return value.equals(temp.value);
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null value hashes as 0, so value null with parentId 5 gives 5. This matches equals,
		// which treats two null values as equal.
		int result = value == null ? 0 : value.hashCode();
		result = 31 * result + parentId;
		return result;
	}
}
