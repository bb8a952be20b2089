package com.elveren.thea.android.extensions

import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts Int to a String representation of the file size
 *
 * @return String in B, KB, MB or GB
 */
fun Int.formatFileSize(): String {
    // abs(Int.MIN_VALUE) overflows to a negative value, so it is clamped to Int.MAX_VALUE.
    val absB = if (this == Int.MIN_VALUE) Int.MAX_VALUE else abs(this)
    if (absB < 1024) return "$this B"
    var valuePrefix = absB
    val ci: CharacterIterator = StringCharacterIterator("KMGTPE")
    var i = 40
    // Each pass divides by 1024 and moves to the next unit letter. For example, 5,000,000 takes
    // two passes, giving 4882 and "M", printed as "4.8 MB".
    while (i >= 0 && absB > (0xfffccccccccccccL shr i)) {
        valuePrefix = valuePrefix shr 10
        ci.next()
        i -= 10
    }
    // Puts the original sign back, so negative sizes format as negative values.
    valuePrefix *= sign
    return String.format(Locale.getDefault(), "%.1f %cB", valuePrefix / 1024.0, ci.current())
}
