// Stands in for the Sendbird Calls SDK's null-safe arithmetic (not served), in the extension form the stats models call.
package com.sendbird.calls.internal.util

import java.math.BigInteger

/** Null is a missing value: the other operand is the result, and null only when both are missing. */
private inline fun <T> T?.orBoth(other: T?, operation: (T, T) -> T): T? =
    if (this == null) other else if (other == null) this else operation(this, other)

internal fun <T : Comparable<T>> T?.safeMax(other: T?): T? = orBoth(other) { a, b -> maxOf(a, b) }

internal fun Int?.safePlus(other: Int?): Int? = orBoth(other, Int::plus)
internal fun Long?.safePlus(other: Long?): Long? = orBoth(other, Long::plus)
internal fun Double?.safePlus(other: Double?): Double? = orBoth(other, Double::plus)
internal fun BigInteger?.safePlus(other: BigInteger?): BigInteger? = orBoth(other, BigInteger::add)

/** A missing [other] counts as 0. */
internal fun Int.safeMinus(other: Int?): Int = this - (other ?: 0)
internal fun Long.safeMinus(other: Long?): Long = this - (other ?: 0L)

internal fun Int?.safeTimes(factor: Int): Int? = this?.times(factor)
internal fun Long?.safeTimes(factor: Int): Long? = this?.times(factor)

/** Null when there is nothing to divide or the divisor is 0. */
internal fun Int?.safeDivide(divisor: Int): Int? = if (this == null || divisor == 0) null else this / divisor
internal fun Long?.safeDivide(divisor: Int): Long? = if (this == null || divisor == 0) null else this / divisor
