/*
 * Holds one answer choice: its text, id and a changeable selected flag.
 */
package com.elveren.thea.common.consultation

data class Answer(
    val text: String,
    val answerId: String,
    var selected: Boolean
)
