/*
 * Loads one Android resource by id and returns it as an untyped Object. The ResType passed in
 * picks which Resources getter is used, or AnimationUtils for animations. Callers cast the result
 * to the type that matches the ResType they asked for.
 */
package com.mellerel.framework.util.view;

import android.content.Context;
import android.view.animation.AnimationUtils;

public class ResLoader {

    /************************************
     * 加载资源
     *
     * @param resourcesType (资源类型) 如: Color、Drawable、String
     * @param context       (上下文)
     * @param resourcesId   (资源ID)
     * @return Object (资源对象)
     ***********************************/
    public static Object loadRes(ResType resourcesType, Context context, int resourcesId) {
        Object resourcesObjcet = null;
        // A missing context or an id below 1 returns null before any lookup, so Resources never
        // gets the chance to throw NotFoundException for such ids.
        if (context == null || resourcesId < 1)
            return resourcesObjcet;
        // Switching on a null resourcesType throws NullPointerException. A ResType with no case
        // here falls to default and returns null.
        switch (resourcesType) {
            case Boolean:
                resourcesObjcet = context.getResources().getBoolean(resourcesId);
                break;
            case String:
                resourcesObjcet = context.getResources().getString(resourcesId);
                break;
            case StringArray:
                resourcesObjcet = context.getResources().getStringArray(resourcesId);
                break;
            case Text:
                resourcesObjcet = context.getResources().getText(resourcesId);
                break;
            case TextArray:
                resourcesObjcet = context.getResources().getTextArray(resourcesId);
                break;
            case Dimension:
                // The three dimension cases differ in rounding: a 1.5 px dimension gives 1.5f
                // here, 1 from the offset getter (truncated) and 2 from the size getter (rounded).
                resourcesObjcet = context.getResources().getDimension(resourcesId);
                break;
            case DimensionPixelOffset:
                resourcesObjcet = context.getResources().getDimensionPixelOffset(resourcesId);
                break;
            case DimensionPixelSize:
                resourcesObjcet = context.getResources().getDimensionPixelSize(resourcesId);
                break;
            case Animation:
                resourcesObjcet = AnimationUtils.loadAnimation(context, resourcesId);
                break;
            case Integer:
                resourcesObjcet = context.getResources().getInteger(resourcesId);
                break;
            case IntArray:
                resourcesObjcet = context.getResources().getIntArray(resourcesId);
                break;
            case Color:
                // The packed ARGB int is boxed, so the caller gets an Integer.
                resourcesObjcet = context.getResources().getColor(resourcesId);
                break;
            case ColorStateList:
                resourcesObjcet = context.getResources().getColorStateList(resourcesId);
                break;
            case Drawable:
                resourcesObjcet = context.getResources().getDrawable(resourcesId);
                break;
            case Movie:
                resourcesObjcet = context.getResources().getMovie(resourcesId);
                break;
            case Xml:
                resourcesObjcet = context.getResources().getXml(resourcesId);
                break;
            default:
                break;
        }
        return resourcesObjcet;
    }

}
