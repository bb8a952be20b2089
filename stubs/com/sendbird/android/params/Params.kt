/*
 * Stand-in for the Sendbird Chat SDK's parameter classes (com.sendbird.android.params), which is
 * not served.
 */
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.message.ThumbnailSize
import java.io.File

/**
 * Nothing reads these fields in this stub.
 */
class InitParams(val applicationId: String, val context: Context, val useCaching: Boolean)

class GroupChannelListQueryParams {
    /** Only the channels at these urls; all of the user's channels when null. */
    var channelUrlsFilter: List<String>? = null
}

class PreviousMessageListQueryParams {
    var messageTypeFilter = MessageTypeFilter.ALL
    var limit = 20
    /** Newest first when true. */
    var isReverse = false
}

class FileMessageCreateParams {
    var file: File? = null
    var fileName: String? = null
    var fileSize: Int? = null
    var mimeType: String? = null
    var thumbnailSizes: List<ThumbnailSize>? = null
}
