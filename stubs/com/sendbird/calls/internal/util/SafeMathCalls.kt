// Stands in for the Sendbird Calls SDK's null-safe arithmetic (not served), in the two-argument form AudioStat calls.
package com.sendbird.calls.internal.util

import java.math.BigInteger

internal fun <T : Comparable<T>> safeMax(a: T?, b: T?): T? = a.safeMax(b)

internal fun safePlus(a: Int?, b: Int?): Int? = a.safePlus(b)
internal fun safePlus(a: Long?, b: Long?): Long? = a.safePlus(b)
internal fun safePlus(a: BigInteger?, b: BigInteger?): BigInteger? = a.safePlus(b)

internal fun safeMinus(a: Int, b: Int?): Int = a.safeMinus(b)
internal fun safeMinus(a: Long, b: Long?): Long = a.safeMinus(b)

internal fun safeTimes(a: Int?, factor: Int): Int? = a.safeTimes(factor)

internal fun safeDivide(a: Int?, divisor: Int): Int? = a.safeDivide(divisor)
