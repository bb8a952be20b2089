/*
 * Exposes the injected sign-in state as a read-only flow, while JwtAuthenticator holds the same
 * mutable flow and writes to it.
 */
package com.elveren.thea.common.security

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class SignedInStateFlow @Inject constructor(
    private val signedInState: MutableStateFlow<SignedInState>
) {
    operator fun invoke(): Flow<SignedInState> {
        return signedInState.asStateFlow()
    }
}
