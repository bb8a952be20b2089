package com.elveren.thea.common.account

/**
 * The e-mail address of the account whose password is to be reset.
 */
data class PasswordResetRequest(val email: String)
