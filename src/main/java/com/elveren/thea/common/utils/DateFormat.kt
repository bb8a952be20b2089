/*
 * Day-first SimpleDateFormat patterns with a numeric, abbreviated or full month.
 */
package com.elveren.thea.common.utils

enum class DateFormat(val pattern: String) {
    NUMERIC("dd-MM-yyyy"),
    SHORT_MONTH("dd MMM yyyy"),
    LONG_MONTH("dd MMMM yyyy")
}
