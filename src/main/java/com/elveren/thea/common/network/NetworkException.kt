/*
 * Wraps an I/O failure as its cause, without a message.
 */
package com.elveren.thea.common.network

class NetworkException(cause: Throwable? = null) : Throwable(cause = cause)
