/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.elveren.thea.android.ui.home

object ActiveDoctorProfilesDefaultContentType :
    Function1<@JvmSuppressWildcards Any?, Nothing?> {
  override fun invoke(it: Any?): Nothing? = null
}
