/*
 * Wraps an unexpected failure as its cause, carrying no message.
 */
package com.elveren.thea.common.network

class UnknownApiException(cause: Throwable? = null) : Throwable(cause = cause)
