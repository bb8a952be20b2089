/*
 * Declares a generic destination type that adds no members to DestinationSpec.
 */
package com.elveren.thea.android.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T> : DestinationSpec<T>
