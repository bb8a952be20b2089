/*
 * Declares the two suspend steps of a password reset: asking for a reset, then submitting the new
 * password.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.account.PasswordReset
import com.elveren.thea.common.account.PasswordResetRequest

interface PasswordResetDataSource {
    suspend fun requestPasswordReset(request: PasswordResetRequest)
    suspend fun resetPassword(passwordReset: PasswordReset)
}
