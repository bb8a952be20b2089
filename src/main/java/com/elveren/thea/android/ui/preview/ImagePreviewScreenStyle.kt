/*
 * Gives the image preview destination its navigation animations. The screen opens by growing in
 * scale while its height expands from the vertical centre. It closes by shrinking and collapsing
 * back toward that centre. The pop overrides reuse the same two transitions, so going back looks
 * the same as going forward.
 */
package com.elveren.thea.android.ui.preview

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.Alignment
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

object ImagePreviewScreenStyle : DestinationStyle.Animated {

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
        // plus merges the two effects so they run at the same time, not one after the other.
        return scaleIn().plus(expandVertically(expandFrom = Alignment.CenterVertically))
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
        return scaleOut().plus(shrinkVertically(shrinkTowards = Alignment.CenterVertically))
    }

    /**
     * Inside this scope the call resolves to the override above, so pop-enter uses the same
     * scale-and-expand animation.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition {
        return enterTransition()
    }

    /**
     * This also resolves to the override above, so pop-exit uses the same shrink-and-collapse
     * animation.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition {
        return exitTransition()
    }

}
