/*
 * A layout constraint block usable wherever a ConstrainScope lambda is expected; passing it keeps
 * the default placement.
 */
package com.elveren.thea.android.ui.account.consultationrequest

import androidx.constraintlayout.compose.ConstrainScope

object ConsultationRequestConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // No constraints are applied.
    }
}
