/*
 * Names the two sides a panel can take: left or right.
 */
package com.elveren.thea.android.ui.components

enum class PanelType {
    LEFT,
    RIGHT
}
