package com.elveren.thea.android.ui.account

import android.text.TextUtils

data class CodeVerificationFormUiState(
    var verificationCode: String = ""
) {
    /**
     * Both checks use the trimmed text that is submitted, so " 12345" (five digits) is invalid and
     * "123456 " is valid.
     */
    private val isVerificationCodeValid: Boolean
        get() = verificationCode.isNotBlank() && verificationCode.trim().length == 6
                && TextUtils.isDigitsOnly(verificationCode.trim())

    val isValid: Boolean get() = isVerificationCodeValid

    val code get() = verificationCode.trim()
}
