package com.elveren.thea.android.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * App bar over the CinetPay payment page: the header image as title and a back button.
 */
@Composable
fun TheaCinetPayAppBar(backClick: () -> Unit) {
    TopAppBar(
        title = theaCinetPayAppBarLambda1,
        navigationIcon = { TheaIconButton(onClick = backClick, icon = theaCinetPayAppBarLambda2) },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.White,
        elevation = 4.dp
    )
}
