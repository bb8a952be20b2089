/*
 * Exposes a fixed, read-only list of three RecentConsultation samples built from literal strings.
 */
package com.elveren.thea.android.data

val recentConsultations = listOf(
  RecentConsultation("19-03-2020", "Toux", "Dr Lambert"),
  RecentConsultation("14-04-2020", "Toux", "Dr Mercier"),
  RecentConsultation("20-11-2020", "Paludisme", "Dr Fontaine")
)
