/*
 * Throwable for unauthorized access, with a required message and optional cause.
 */
package com.elveren.thea.common.network

class UnAuthorized(override val message: String, cause: Throwable? = null) : Throwable(message = message, cause = cause)
