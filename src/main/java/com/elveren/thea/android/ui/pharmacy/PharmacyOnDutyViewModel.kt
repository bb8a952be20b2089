/*
 * Supplies the on-duty pharmacy screen with a fixed list of city titles paired with directory page
 * URLs, wrapped in a Compose-observable PharmacyUiState. Nothing here changes the list after
 * construction, but uiState has a public setter, so other code can replace the whole state.
 */
package com.elveren.thea.android.ui.pharmacy

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import javax.inject.Inject

class PharmacyOnDutyViewModel @Inject constructor() : ViewModel() {

    /**
     * Each pair holds a display title first and a page URL second; the eleven entries are in
     * alphabetical city order, and that order is kept in uiState.
     */
    private val pharmacies = listOf(
        "Pharmacies de Garde à Bafoussam" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/ouest/pharmacies-de-garde-bafoussam",
        "Pharmacies de Garde à Bamenda" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/nord-ouest/pharmacies-de-garde-bamenda",
        "Pharmacies de Garde à Bertoua" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/est/pharmacies-de-garde-bertoua",
        "Pharmacies de Garde à Buea" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/sud-ouest/pharmacies-de-garde-buea",
        "Pharmacies de Garde à Douala" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/littoral/pharmacies-de-garde-douala",
        "Pharmacies de Garde à Ebolowa" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/sud/pharmacies-de-garde-ebolowa",
        "Pharmacies de Garde à Garoua" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/nord/pharmacies-de-garde-garoua",
        "Pharmacies de Garde à Kribi" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/sud/pharmacies-de-garde-kribi",
        "Pharmacies de Garde à Maroua" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/extreme-nord/pharmacies-de-garde-maroua",
        "Pharmacies de Garde à Ngaoundéré" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/adamaoua/pharmacies-de-garde-ngaoundere",
        "Pharmacies de Garde à Yaounde" to "https://www.annuaire-medical.cm/fr/pharmacies-de-garde/centre/pharmacies-de-garde-yaounde",
    )

    /**
     * Because this uses mutableStateOf, assigning a new PharmacyUiState recomposes its readers;
     * pharmacies must be declared above, since properties initialize in declaration order.
     */
    var uiState by mutableStateOf(
        PharmacyUiState(
            pharmacies
        )
    )
}
