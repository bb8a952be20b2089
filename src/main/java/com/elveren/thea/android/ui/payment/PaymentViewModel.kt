/*
 * Holds the payment outcome for the UI: an error string as a StateFlow and a Compose flag that is
 * set once any callback arrives.
 */
package com.elveren.thea.android.ui.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentViewModel @Inject constructor() : ViewModel() {

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    /**
     * Null until the first callback arrives; nothing here resets it to null.
     */
    var hasResponse by mutableStateOf<Unit?>(null)
        private set

    fun onResponse(response: String) {
        // A response mentioning MINIMUM_REQUIRED_FIELDS is treated as an error.
        if (response.contains("MINIMUM_REQUIRED_FIELDS")) {
            _error.value = response
        }
        // Set on every response, including those recorded as errors.
        hasResponse = Unit
    }

    fun onError(response: String) {
        hasResponse = Unit
        _error.value = response
    }
}
