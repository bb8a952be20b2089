/*
 * An immutable record of one past consultation, holding its date, disease and doctor as plain
 * strings.
 */
package com.elveren.thea.android.data

data class RecentConsultation(
  val consultedAt: String,
  val disease: String,
  val doctorName: String
)
