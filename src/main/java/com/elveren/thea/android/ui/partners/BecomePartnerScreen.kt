/*
 * Lays out the become-partner page as one scrolling, centered column inside a scaffold whose app
 * bar gets the drawer state and the back navigation. Each contact row hands its tap to a
 * MainActions function, so the screen keeps no state of its own and only arranges rows.
 */
package com.elveren.thea.android.ui.partners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.ContactButton
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The logo, the ways to reach the team (phone, WhatsApp, mail, map), each handed to [MainActions],
 * then the partners.
 */
@Composable
fun BecomePartnerScreen(
    mainActions: MainActions,
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
) {
    // The app bar's back press pops the back stack of the navigator passed in. The scaffold's
    // padding is applied to the list so that the first items are not drawn under the bar.
    Scaffold(
        topBar = { TheaAppBar(drawerState = drawerState, onBackPress = { navigator.popBackStack() }) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A prepared item lambda is passed as the content, here and as the last row, so it
            // gets the same 16 dp spacing and centering as the rows in between.
            item(content = becomePartnerLogoItem)
            item {
                Text(
                    text = stringResource(R.string.become_partner),
                    style = MaterialTheme.typography.h5,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Each button takes a MainActions method reference, a label resource and an icon
            // resource, and the order of these rows is their order on screen.
            item { ContactButton(mainActions::dialPhoneNumber, R.string.call_us, R.drawable.ic_phone) }
            item { ContactButton(mainActions::openWhatsappChat, R.string.chat_on_whatsapp, R.drawable.ic_whatsapp) }
            item { ContactButton(mainActions::onContactUsClick, R.string.send_us_email, R.drawable.ic_send_email) }
            item { ContactButton(mainActions::localizeUs, R.string.localize_us, R.drawable.ic_location) }
            item(content = becomePartnerPartnersItem)
        }
    }
}
