/*
 * Pairs a numeric id with a text label for one option.
 */
package com.elveren.thea.android.ui.chat

data class SummaryOption(val id: Int, val label: String)
