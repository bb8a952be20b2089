/*
 * Thumbnail of a file attachment, given as two URL strings.
 */
package com.elveren.thea.common.chat

data class Thumbnail(val url: String, val plainUrl: String)
