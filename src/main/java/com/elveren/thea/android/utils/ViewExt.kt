/*
 * Margin setters that change only the sides passed in, given either as pixels or as dimension
 * resources converted to pixels.
 */
package com.elveren.thea.android.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes

/**
 * Set the view's margin
 */
fun View.setMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)
        ?.run {
            // Null sides keep their current margin, and views whose layout params lack margins are
            // left untouched.
            setMargins(
                left ?: leftMargin,
                top ?: topMargin,
                right ?: rightMargin,
                bottom ?: bottomMargin
            )
            // Reassigning layoutParams requests a new layout so the change takes effect.
            this@setMargin.layoutParams = this
        }
}

/**
 * Set the view's margin
 */
fun View.setMarginRes(
    @DimenRes left: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes right: Int? = null,
    @DimenRes bottom: Int? = null
) {
    setMargin(
        left?.let { resources.getDimensionPixelSize(it) },
        top?.let { resources.getDimensionPixelSize(it) },
        right?.let { resources.getDimensionPixelSize(it) },
        bottom?.let { resources.getDimensionPixelSize(it) }
    )
}
