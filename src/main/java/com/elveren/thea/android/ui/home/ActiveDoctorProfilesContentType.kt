/*
 * Turns a per-profile content-type function into an index-based one by looking up items[index]
 * first; out-of-range indexes throw.
 */
package com.elveren.thea.android.ui.home

import com.elveren.thea.common.doctor.DoctorProfile

class ActiveDoctorProfilesContentType(
  private val contentType: (DoctorProfile) -> Any?,
  private val items: List<DoctorProfile>
) : Function1<@JvmSuppressWildcards Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
