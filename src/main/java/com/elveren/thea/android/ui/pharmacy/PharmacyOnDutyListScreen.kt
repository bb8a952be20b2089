/*
 * Shows a scrollable list of on-duty pharmacies from the view model's uiState, under an app bar
 * whose back action pops the navigation stack. Each entry is a string pair rendered by
 * PharmacyOnDutyItem. The first string is shown as the row label. Tapping a row passes the second
 * string to a callback, which navigates to the details destination with that value.
 */
package com.elveren.thea.android.ui.pharmacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.ui.components.TheaAppBar
import com.elveren.thea.android.ui.destinations.PharmacyOnDutyDetailsScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun PharmacyOnDutyListScreen(
    model: PharmacyOnDutyViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState
) {
    val uiState = model.uiState

    Scaffold(
        topBar = {
            TheaAppBar(drawerState = drawerState, onBackPress = { navigator.popBackStack() })
        }
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // itemsIndexed supplies the index only so the last row can be recognised for divider
            // placement.
            itemsIndexed(uiState.pharmacies) { index, pharmacy ->
                PharmacyOnDutyItem(
                    pharmacy = pharmacy,
                    onPharmacySelected = {
                        navigator.navigate(
                            PharmacyOnDutyDetailsScreenDestination(
                                it
                            )
                        )
                    }
                )
                // Dividers go only between rows. With three pharmacies lastIndex is 2, so dividers
                // follow rows 0 and 1 only. An empty list draws no rows and no dividers.
                if (index != uiState.pharmacies.lastIndex) {
                    Divider()
                }
            }
        }
    }
}

/**
 * Only the second element of the pair reaches onPharmacySelected, so it is the value used for
 * navigation.
 */
@Composable
fun PharmacyOnDutyItem(
    pharmacy: Pair<String, String>,
    onPharmacySelected: (String) -> Unit
) {
    // The clickable wraps the full-width column, so the whole row is tappable. remember keeps one
    // interaction source across recompositions.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = { onPharmacySelected(pharmacy.second) }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start) {
        // The text fills the row's width, so TextAlign.Center centers the label even though the
        // column aligns children to the start.
        Text(
            text = pharmacy.first,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4.copy(
                color = Color(0xFF5C2E11),
                fontWeight = FontWeight.SemiBold,
            )
        )
    }
}
