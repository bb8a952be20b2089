/*
 * Two kinds of value a payment mode can carry.
 */
package com.elveren.thea.android.ui.components

enum class PaymentModeValueType {
  BASIC,
  TEXT,
}
