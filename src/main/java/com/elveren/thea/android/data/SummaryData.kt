/*
 * Builds a lookup of four string keys, each mapped to ten numbered SummaryOption entries, and
 * callers use the exported key constants to fetch a list.
 */
package com.elveren.thea.android.data

import com.elveren.thea.android.ui.chat.SummaryOption

const val MEDICAL_EXAM_KEY = "medical_exam_key"
const val CONSULTATION_REASONS_KEY = "consultation_reasons_key"
const val SYSTEM_SURVEYS_KEY = "system_surveys_key"
const val DIAGNOSIS_KEY = "diagnosis_key"

/**
 * Every list reuses this range, so ids run 1 to 10; for example, 3 gives SummaryOption(3,
 * "Diagnostic 3").
 */
private val numbers = (1..10).toList()
val summaries = mapOf(
  MEDICAL_EXAM_KEY to numbers.map {
    SummaryOption(it, "Medical exam $it")
  },
  CONSULTATION_REASONS_KEY to numbers.map {
    SummaryOption(it, "Consultation reason $it")
  },
  SYSTEM_SURVEYS_KEY to numbers.map {
    SummaryOption(it, "System survey $it")
  },
  DIAGNOSIS_KEY to numbers.map {
    SummaryOption(it, "Diagnostic $it")
  }
)
