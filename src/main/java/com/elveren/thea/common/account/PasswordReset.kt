/*
 * Pairs a reset key with the new password so they are submitted together.
 */
package com.elveren.thea.common.account

data class PasswordReset(val resetKey: String, val newPassword: String)
