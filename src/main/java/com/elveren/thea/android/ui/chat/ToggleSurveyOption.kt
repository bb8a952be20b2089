/*
 * Toggles one option's membership in a shared mutable list and copies the resulting membership
 * into a checkbox state.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.runtime.MutableState

class ToggleSurveyOption(
    private val surveys: ArrayList<SummaryOption>,
    private val survey: SummaryOption,
    private val isChecked: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (surveys.contains(survey)) {
            surveys -= survey
        } else {
            surveys += survey
        }

        // The checkbox state is read back from the list, not taken from the checked argument.
        isChecked.setChecked(surveys.contains(survey))
    }
}
