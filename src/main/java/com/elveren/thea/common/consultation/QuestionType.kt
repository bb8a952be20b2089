/*
 * Maps stored integer codes to question kinds; getType throws NoSuchElementException for an
 * unknown code.
 */
package com.elveren.thea.common.consultation

enum class QuestionType(val value: Int) {
    SINGLE_CHOICE(1),
    MULTIPLE_CHOICE(2),
    TEXT(3),
    PARENT(4);
    companion object {
        fun getType(value: Int): QuestionType {
            return QuestionType.values().first { it.value == value }
        }
    }
}
