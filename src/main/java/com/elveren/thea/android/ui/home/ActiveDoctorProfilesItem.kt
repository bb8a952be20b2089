/*
 * Draws one entry of a lazy list of active doctor profiles. The index picks a profile from items,
 * which is drawn as a DoctorProfileItem at the fixed profileWidth, and taps go to
 * onProfileSelected.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.elveren.thea.android.ui.components.DoctorProfileItem
import com.elveren.thea.common.doctor.DoctorProfile

class ActiveDoctorProfilesItem(
  private val items: List<DoctorProfile>,
  private val profileWidth: Dp,
  private val onProfileSelected: (DoctorProfile) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope, index: Int) {
    // The index must lie within items, or the lookup throws.
    val profile = items[index]
    DoctorProfileItem(
      modifier = Modifier.width(profileWidth),
      profile = profile,
      onProfileSelected = onProfileSelected
    )
  }
}
