/*
 * Shows a screen with a top app bar over a scrolling list that holds one full-width image, with
 * the bar's back action popping the navigation back stack. The screen body comes from two lambda
 * values: the content lambda builds the list, and the item lambda draws the image inside it.
 */
package com.elveren.thea.android.ui.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DrawerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.TheaAppBar
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
@Destination
fun TheaDoctorsScreen(
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    Scaffold(
        topBar = {
            TheaAppBar(
                drawerState = drawerState,
                onBackPress = { navigator.popBackStack() },
            )
        },
        content = theaDoctorsScreenContent
    )
}

/**
 * The content description is null, so accessibility services treat this image as decorative and do
 * not announce it.
 */
internal val theaDoctorsImageItem: @Composable LazyItemScope.() -> Unit = {
    Image(painterResource(id = R.drawable.thea_doctors), null, Modifier.fillMaxWidth())
}

internal val theaDoctorsScreenContent: @Composable (PaddingValues) -> Unit = {
    LazyColumn(Modifier.fillMaxSize()) {
        // This single item call gives the list exactly one entry, the image.
        item(content = theaDoctorsImageItem)
    }
}
