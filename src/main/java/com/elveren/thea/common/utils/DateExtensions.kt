/*
 * Formats nullable Dates with the device's default locale and returns an empty string for null.
 * formatDateTime joins the chosen date pattern and the 24-hour time.
 */
package com.elveren.thea.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date?.formatDate(format: DateFormat = DateFormat.NUMERIC): String {
    return this?.let {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        val formatter = SimpleDateFormat(format.pattern, Locale.getDefault())
        formatter.format(it)
    }.orEmpty()
}

fun Date?.formatTime(): String {
    return this?.let {
        val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        formatter.format(it)
    }.orEmpty()
}

fun Date?.formatDateTime(format: DateFormat = DateFormat.NUMERIC): String {
    // The result is the date, a space, then HH:mm.
    return this?.let {
        "${it.formatDate(format)} ${it.formatTime()}"
    }.orEmpty()

}
