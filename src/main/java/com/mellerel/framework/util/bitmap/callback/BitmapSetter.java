/*
 * Generic callback that puts a drawable or bitmap into a view of type T and reads back the view's
 * current drawable.
 */
package com.mellerel.framework.util.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface BitmapSetter<T extends View> {
    void setDrawable(T container, Drawable drawable);

    void setBitmap(T container, Bitmap bitmap);

    Drawable getDrawable(T container);
}
