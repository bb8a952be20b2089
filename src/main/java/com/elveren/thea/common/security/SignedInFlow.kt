/*
 * Turns the shared sign-in state into a boolean stream that is true only while the state is
 * SIGNED_IN.
 */
package com.elveren.thea.common.security

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SignedInFlow @Inject constructor(
    private val signedInState: SignedInStateFlow
) {
    operator fun invoke(): Flow<Boolean> {
        return signedInState()
            .map { state ->
                state == SignedInState.SIGNED_IN
            }
    }
}
