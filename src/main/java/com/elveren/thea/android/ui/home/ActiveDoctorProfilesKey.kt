/*
 * Maps a list index to a lazy-list key by applying key to the profile at that index.
 */
package com.elveren.thea.android.ui.home

import com.elveren.thea.common.doctor.DoctorProfile

class ActiveDoctorProfilesKey(
  private val key: (DoctorProfile) -> Any,
  private val items: List<DoctorProfile>
) : Function1<@JvmSuppressWildcards Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
