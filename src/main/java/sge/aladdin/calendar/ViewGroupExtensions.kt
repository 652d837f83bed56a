/*
 * Extensions that list a ViewGroup's direct children in index order and invalidate a whole view
 * tree recursively, each parent before its children.
 */
package sge.aladdin.calendar

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildList(): List<View> =
        mutableListOf<View>().also {view ->
            repeat(childCount) { view.add(getChildAt(it)) }
        }

fun ViewGroup.invalidateChildViews(){
    invalidate()
    getChildList().forEach {
        if(it is ViewGroup)it.invalidateChildViews()
        else if(it is View)it.invalidate()
    }
}
