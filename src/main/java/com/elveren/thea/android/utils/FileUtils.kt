/*
 * Turns a Bitmap or a content Uri into a LocalFile by copying its bytes into the app cache
 * directory. The Uri path reads the display name and size from a content-resolver query, builds a
 * fallback name when none is given, and streams the content through a 1 KiB buffer. Both paths
 * return null on any exception instead of throwing.
 */
package com.elveren.thea.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import com.elveren.thea.common.LocalFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun Bitmap.extractInfo(context: Context): LocalFile? {
    return try {
        // The fixed name means each call overwrites the previous camera picture.
        val imageFile = File(context.cacheDir, "cameraPic")
        imageFile.createNewFile()
        val bos = ByteArrayOutputStream()
        this.compress(Bitmap.CompressFormat.PNG, 0, bos)
        val bitMapData = bos.toByteArray()
        //write the bytes in file
        val fos = FileOutputStream(imageFile)
        fos.write(bitMapData)
        fos.flush()
        fos.close()
        // Size is reported in whole kilobytes, truncated, so a 2,047-byte file gives 1.
        val size = (imageFile.length() / 1024).toInt()
        LocalFile(imageFile, size, "image/png", imageFile.name)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@SuppressLint("Range")
fun Uri.extractInfo(context: Context): LocalFile? {

    var fileOutputStream: FileOutputStream? = null
    var inputStream: FileInputStream? = null
    var file: File? = null

    return try {
        context.contentResolver
            .query(this, null, null, null, null)
            ?.use { cursor ->

                val mimeType = context.contentResolver.getType(this)

                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                // An empty cursor returns null from the whole function, and the finally block
                // still runs.
                if (!cursor.moveToFirst()) return null

                val fileName = cursor.getString(nameIndex)
                val fileSize = cursor.getLong(sizeIndex).toInt()
                // With no display name and a MIME type of image/jpeg, the name becomes Temp_
                // followed by the Uri's hash code and .jpg.
                val name = if (fileName.isNullOrEmpty()) {
                    "Temp_${hashCode()}.${extractExtension(context, this)}"
                } else {
                    fileName
                }

                // keep only the last path segment so the copy stays inside the cache dir
                file = File(context.cacheDir, File(name).name)
                // Closing this stream also closes the opened file descriptor.
                inputStream = ParcelFileDescriptor.AutoCloseInputStream(
                    context.contentResolver.openFileDescriptor(this, "r")
                )
                fileOutputStream = FileOutputStream(file)

                val buffers = ByteArray(1024)
                var read: Int

                // read returns -1 at end of stream, and a null stream also maps to -1, so the loop
                // ends.
                while (inputStream?.read(buffers).also { read = it ?: -1 } != -1) {
                    fileOutputStream?.write(buffers, 0, read)
                }

                LocalFile(file, fileSize, mimeType ?: "image/png", name)
            }
    } catch (error: Exception) {
        error.printStackTrace()
        Log.e(error.localizedMessage, "File not found.")
        null
    } finally {
        // Closing here covers the early null return, the exception path and the normal return
        // alike.
        inputStream?.close()
        fileOutputStream?.close()
    }
}

private fun extractExtension(context: Context, uri: Uri): String? {
    // For content Uris the resolver's MIME type is mapped to an extension. If either step yields
    // nothing, or the scheme is not content, the extension comes from the Uri path.
    return if (uri.scheme == "content") {
        context.contentResolver.getType(uri)?.let {
            extractExtension(it) ?: fileExtension(uri)
        } ?: fileExtension(uri)
    } else fileExtension(uri)
}

private fun fileExtension(uri: Uri): String {
    // A null path or a path without a recognizable extension yields an empty string.
    return uri.path?.let {
        val file = File(it)
        val fileUri: Uri = Uri.fromFile(file)
        MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()).orEmpty()
    }.orEmpty()
}

private fun extractExtension(mimeType: String): String? =
    MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
