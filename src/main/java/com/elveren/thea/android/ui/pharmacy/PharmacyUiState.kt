/*
 * Immutable UI state holding pharmacy title-to-URL pairs.
 */
package com.elveren.thea.android.ui.pharmacy

import kotlin.Pair

data class PharmacyUiState(
    val pharmacies: List<Pair<String, String>>,
)
