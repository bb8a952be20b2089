/*
 * Always returns null whatever it receives, so no per-item content type is set.
 */
package com.elveren.thea.android.ui.home

object DoctorProfilesDefaultContentType : Function1<@JvmSuppressWildcards Any?, Nothing?> {
  override fun invoke(it: Any?): Nothing? = null
}
