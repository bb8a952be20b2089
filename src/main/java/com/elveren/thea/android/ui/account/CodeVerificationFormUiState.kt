package com.elveren.thea.android.ui.account

import android.text.TextUtils

data class CodeVerificationFormUiState(
    var verificationCode: String = ""
) {
    /**
     * The length check uses the untrimmed text while the digit check uses the trimmed text, so "
     * 12345" fails on the digit check despite having length 6.
     */
    private val isVerificationCodeValid: Boolean
        get() = verificationCode.isNotBlank() && verificationCode.length == 6
                && TextUtils.isDigitsOnly(verificationCode.trim())

    val isValid: Boolean get() = isVerificationCodeValid

    val code get() = verificationCode.trim()
}
