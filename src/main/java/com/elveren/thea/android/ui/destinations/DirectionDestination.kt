/*
 * Marks argument-free destinations whose Unit-typed object also serves as a direction.
 */
package com.elveren.thea.android.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
