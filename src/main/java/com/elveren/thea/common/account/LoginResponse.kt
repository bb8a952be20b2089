/*
 * Holds what a login returns: the auth and refresh tokens, the chat login and the user.
 */
package com.elveren.thea.common.account

import com.elveren.thea.common.account.data.User

class LoginResponse(
    val authToken: String,
    val refreshToken: String,
    val chatLogin: String,
    val user: User
)
