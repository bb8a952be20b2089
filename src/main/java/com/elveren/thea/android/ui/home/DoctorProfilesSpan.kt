/*
 * Converts a span function written against a profile into the index-based form a lazy grid calls:
 * the index selects items[index], then span runs with the same LazyGridItemSpanScope as receiver.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.elveren.thea.common.doctor.DoctorProfile

class DoctorProfilesSpan(
  private val span: LazyGridItemSpanScope.(DoctorProfile) -> GridItemSpan,
  private val items: List<DoctorProfile>
) : Function2<LazyGridItemSpanScope, @JvmSuppressWildcards Int, GridItemSpan> {
  override fun invoke(
    spanScope: LazyGridItemSpanScope,
    index: Int
  ): GridItemSpan = span(spanScope, items[index])
}
