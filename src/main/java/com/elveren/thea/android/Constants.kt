/*
 * Shared string keys and an ordered list that pairs lowercase file extensions with their drawable
 * icons.
 */
package com.elveren.thea.android

const val CHANNEL_ID = "QUICKBLOX_FCM"

const val CHANNEL_NAME = "QUICKBLOX_FCM"

const val EXTRA_FCM_MESSAGE = "message"

/**
 * Only lowercase extensions are listed.
 */
val FILE_EXTENSIONS =
    listOf(
        "pdf" to R.drawable.ic_pdf,
        "doc" to R.drawable.ic_doc,
        "docx" to R.drawable.ic_docx,
        "xls" to R.drawable.ic_xls,
        "xlsx" to R.drawable.ic_xlsx,
        "txt" to R.drawable.ic_txt,
        "mp3" to R.drawable.ic_mp3,
        "mp4" to R.drawable.ic_mp4,
    )
