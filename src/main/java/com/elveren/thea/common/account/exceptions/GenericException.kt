/*
 * Throwable whose message is the text the caller passes in.
 */
package com.elveren.thea.common.account.exceptions

class GenericException(override val message: String) : Throwable(message)
