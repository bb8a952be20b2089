/*
 * Signals that no user is connected, with no message or cause.
 */
package com.elveren.thea.common.account.exceptions

class UserNotConnectedException : Throwable()
