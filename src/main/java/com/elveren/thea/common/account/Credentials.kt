package com.elveren.thea.common.account

/**
 * Sent as the body of the login request.
 */
data class Credentials(val email: String, val password: String)
