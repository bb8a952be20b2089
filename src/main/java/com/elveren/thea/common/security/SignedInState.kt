/*
 * Sign-in state. JwtAuthenticator sets SIGNED_OUT when a token refresh fails.
 */
package com.elveren.thea.common.security

enum class SignedInState {
    SIGNED_IN,
    SIGNED_OUT
}
