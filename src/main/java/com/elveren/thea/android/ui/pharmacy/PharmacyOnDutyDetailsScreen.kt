/*
 * Shows a given URL in a WebView under the app bar, whose back action pops the navigation stack;
 * the Scaffold padding keeps the page below the bar.
 */
package com.elveren.thea.android.ui.pharmacy

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.elveren.thea.android.ui.components.TheaAppBar
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Destination
@Composable
fun PharmacyOnDutyDetailsScreen(
    url: String,
    navigator: DestinationsNavigator,
    drawerState: DrawerState,
) {
    Scaffold(
        topBar = {
            TheaAppBar(
                drawerState = drawerState,
            ) {
                navigator.popBackStack()
            }
        }
    ) { values ->
        WebPageScreen(values, url)
    }
}

@Composable
private fun WebPageScreen(values: PaddingValues, url: String) {
    // A default WebViewClient keeps link navigation inside this WebView rather than opening
    // another app.
    val webViewClient = WebViewClient()

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                this.webViewClient = webViewClient
                // The factory runs only when the view is created, and there is no update block, so
                // a later change to url is not reloaded.
                this.loadUrl(url)
            }
        },
        modifier = Modifier.padding(values)
    )
}
