/*
 * Defines session handling: tokens are saved or cleared through suspend calls, and a separate
 * status is published as a stream.
 */
package com.elveren.thea.common.security

import kotlinx.coroutines.flow.Flow

interface SessionManager {
    val sessionStatus: Flow<SessionStatus>

    suspend fun isSet(): Boolean
    suspend fun update(accessToken: String?, refreshToken: String?)
    fun updateStatus(status: SessionStatus)
    suspend fun clear()
}
