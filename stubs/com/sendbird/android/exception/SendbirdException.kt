/*
 * Stand-in for the Sendbird Chat SDK's error type (com.sendbird.android.exception), which is not
 * served.
 */
package com.sendbird.android.exception

class SendbirdException(message: String) : Exception(message)
