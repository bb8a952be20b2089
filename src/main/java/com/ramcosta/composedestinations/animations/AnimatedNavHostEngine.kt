package com.ramcosta.composedestinations.animations

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.ramcosta.composedestinations.animations.defaults.NestedNavGraphDefaultAnimations
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.rememberNavHostEngine
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.NavHostEngine
import kotlin.collections.emptyMap

@ExperimentalAnimationApi
@Composable
fun rememberAnimatedNavHostEngine(
    navHostContentAlignment: Alignment = Alignment.Center,
    rootDefaultAnimations: RootNavGraphDefaultAnimations = RootNavGraphDefaultAnimations(),
    defaultAnimationsPerNestedNavGraph: Map<NavGraphSpec, NestedNavGraphDefaultAnimations> = emptyMap(),
): NavHostEngine {
    // The default engine is created first so the animated engine can delegate non-animated work to
    // it.
    val navHostEngine = rememberNavHostEngine()

    // Keyless remember keeps the first engine across recompositions, so later changes to alignment
    // or animation arguments are not picked up.
    return remember {
        AnimatedNavHostEngine(
            navHostContentAlignment = navHostContentAlignment,
            defaultRootAnimations = rootDefaultAnimations,
            defaultNestedAnimations = defaultAnimationsPerNestedNavGraph,
            navHostEngine = navHostEngine
        )
    }
}
