/*
 * Signals a chat login failure, with no message or cause.
 */
package com.elveren.thea.common.account.exceptions

class ChatLoginException : Throwable()
