/*
 * Appends the image path and id to the base URL, adding no separator before the path, and returns
 * null without an id.
 */
package com.elveren.thea.common.utils

fun getImageFullUrl(apiBaseUrl: String, imageId: String?): String? {
    return if (imageId != null)
        apiBaseUrl + "profile-image/" + imageId
    else
        null
}
