/*
 * Session levels that SessionManagerImpl holds in memory, starting at ANONYMOUS.
 */
package com.elveren.thea.common.security

enum class SessionStatus {
    ANONYMOUS, PARTIAL, FULL
}
