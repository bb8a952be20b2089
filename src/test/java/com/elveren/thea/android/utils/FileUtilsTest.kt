/*
 * Checks that extractInfo copies a picked content URI into the cache directory and reports the
 * copy's name, size and type. The URI comes from the app's FileProvider, and the MIME type comes
 * from the pdf mapping added to the shadowed MimeTypeMap.
 */
package com.elveren.thea.android.utils

import android.content.Context
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    @Test
    fun pickedContentIsCopiedIntoTheCacheWithItsNameSizeAndType() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        // Values run 0 to 127, then -128 upward, repeating every 256 bytes, so a truncated or
        // shifted copy fails assertArrayEquals.
        val bytes = ByteArray(3000) { it.toByte() }
        val picked = File(context.filesDir, "report.pdf").apply { writeBytes(bytes) }
        // The authority is the app's provider, so the URI is one the app itself can resolve.
        val uri = FileProvider.getUriForFile(context, "com.elveren.thea.android.provider", picked)

        val localFile = uri.extractInfo(context)!!

        // The copy keeps the picked file's name and lands directly under cacheDir.
        assertEquals(File(context.cacheDir, "report.pdf"), localFile.file)
        assertArrayEquals(bytes, localFile.file.readBytes())
        assertEquals(3000, localFile.fileSize)
        assertEquals("application/pdf", localFile.mimeType)
        assertEquals("report.pdf", localFile.fileName)
    }
}
