/*
 * Holds an API error's status code, title and detail text.
 */
package com.elveren.thea.common.network

data class ErrorBody(val status: Int, val title: String, val detail: String)
