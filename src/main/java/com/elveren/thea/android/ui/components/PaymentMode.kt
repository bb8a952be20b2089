/*
 * Lists the supported payment modes, each pairing an optional drawable icon with the kind of value
 * it carries.
 */
package com.elveren.thea.android.ui.components

import androidx.annotation.DrawableRes

import com.elveren.thea.android.R

enum class PaymentMode(
  @DrawableRes val iconRes: Int?,
  val valueType: PaymentModeValueType,
) {
  ORANGE_MONEY(R.drawable.orange_money, PaymentModeValueType.BASIC),
  MTN_MONEY(R.drawable.mtn_mobile_money, PaymentModeValueType.BASIC),
  VISA(R.drawable.visa, PaymentModeValueType.BASIC),
  /**
   * No icon, so iconRes is null here and callers must handle its absence.
   */
  PARTNER(null, PaymentModeValueType.TEXT),
}
