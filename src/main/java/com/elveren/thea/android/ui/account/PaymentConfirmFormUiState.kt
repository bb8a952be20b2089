/*
 * Payment confirmation form state, valid once the phone number is not blank.
 */
package com.elveren.thea.android.ui.account

data class PaymentConfirmFormUiState(
	var phoneNumber: String = "",
) {
	private fun isPhoneNumberValid(): Boolean = phoneNumber.isNotBlank()
	
	fun isValid(): Boolean = isPhoneNumberValid()
}
