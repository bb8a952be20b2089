/*
 * Checks Int.formatFileSize: magnitudes under 1024 print as whole bytes with their sign, and
 * larger ones print one decimal with a binary unit, KB, MB or GB. The companion sets the default
 * locale to US for the whole class and restores the saved one afterwards, so the decimal separator
 * is a dot.
 */
package com.elveren.thea.android.extensions

import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

class IntTest {

    companion object {
        /**
         * Read once, when the companion is initialised, which happens before decimalPoint changes
         * it.
         */
        private val saved = Locale.getDefault()

        @BeforeClass
        @JvmStatic
        fun decimalPoint() = Locale.setDefault(Locale.US)

        @AfterClass
        @JvmStatic
        fun restore() = Locale.setDefault(saved)
    }

    @Test
    fun sizesUnderOneKilobyteStayInBytes() {
        assertEquals("1023 B", 1023.formatFileSize())
        assertEquals("-5 B", (-5).formatFileSize())
    }

    @Test
    fun largerSizesTakeTheBinaryUnitWithOneDecimal() {
        assertEquals("1.0 KB", 1024.formatFileSize())
        assertEquals("1.5 KB", 1536.formatFileSize())
        // 5,000,000 / 1,048,576 = 4.77, which rounds to 4.8.
        assertEquals("4.8 MB", 5_000_000.formatFileSize())
        // 2,147,483,647 / 1,073,741,824 = 1.9999999991, which rounds to 2.0.
        assertEquals("2.0 GB", Int.MAX_VALUE.formatFileSize())
    }

    @Test
    fun negativeSizesKeepTheirSign() {
        assertEquals("-1.5 KB", (-1536).formatFileSize())
        // Int.MIN_VALUE is exactly -2 × 1024³, and its magnitude does not fit in an Int.
        assertEquals("-2.0 GB", Int.MIN_VALUE.formatFileSize())
    }
}
