/*
 * Draws one cell of a lazy grid of doctor profiles. The profile at index in items is drawn as a
 * DoctorProfileItem that reports taps through onProfileSelected.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.elveren.thea.android.ui.components.DoctorProfileItem
import com.elveren.thea.common.doctor.DoctorProfile

class DoctorProfilesItem(
  private val items: List<DoctorProfile>,
  private val onProfileSelected: (DoctorProfile) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
  @Composable
  override fun invoke(
    itemScope: LazyGridItemScope,
    index: Int
  ) {
    // No width modifier is passed here, and an index outside items throws.
    val profile = items[index]
    DoctorProfileItem(
      profile = profile,
      onProfileSelected = onProfileSelected
    )
  }
}
