/*
 * Enumerates four summary categories plus a NONE value.
 */
package com.elveren.thea.android.ui.chat

enum class Summary {
    REASONS,
    DIAGNOSTIC,
    EXAMS,
    SYSTEM_SURVEYS,
    NONE
}
