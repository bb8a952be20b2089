package com.elveren.thea.android.ui.about

import androidx.compose.material.DrawerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.elveren.thea.android.ui.components.TheaAppBar
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
@Destination
fun TheaDoctorsScreen(
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // The app bar's back action pops this destination off the navigation stack. The drawer state
    // is shared with the caller.
    Scaffold(
        topBar = {
            TheaAppBar(
                drawerState = drawerState,
                onBackPress = { navigator.popBackStack() },
            )
        },
        content = ComposableSingletons.TheaDoctorsScreenKt.lambda_2
    )
}
