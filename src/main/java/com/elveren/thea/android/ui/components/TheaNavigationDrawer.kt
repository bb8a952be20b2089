/*
 * Builds the app's side drawer: a fixed list of menu options is trimmed by sign-in state, then
 * laid out as an optional profile block, a scrolling menu, and a footer with a picture, two
 * captions and the app version. Choosing a menu item calls onNavItemClick only when the item leads
 * somewhere other than the current screen. The drawer is closed through the given CoroutineScope,
 * because DrawerState.close is a suspending call.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.BuildConfig
import com.elveren.thea.android.R
import com.elveren.thea.android.utils.baseRoute
import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.common.account.AuthenticatedUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TheaNavigationDrawer(
    scope: CoroutineScope,
    drawerState: DrawerState,
    authUser: AuthenticatedUserInfo?,
    currentRoute: String?,
    onNavItemClick: (NavigationMenuOption) -> Unit
) {
    // The removal below picks items by position, with SignIn at index 1 and Logout last, so any
    // reordering of this list must keep those two positions. The list is rebuilt on each
    // recomposition, so it always matches the current authUser.
    val list = mutableListOf(
        NavigationMenuOption.Home,
        NavigationMenuOption.SignIn,
        NavigationMenuOption.ContactUs,
        NavigationMenuOption.Share,
        NavigationMenuOption.TheaDoctors,
        NavigationMenuOption.About,
        NavigationMenuOption.Logout
    )

    // Signed-in users don't need "Sign in"; signed-out users don't need "Logout"
    when (authUser) {
        // When signed out, removeLast drops Logout; when signed in, removeAt(1) drops SignIn. For
        // example, a signed-in user gets six items: Home, ContactUs, Share, TheaDoctors, About,
        // Logout.
        null -> list.removeLast()
        else -> list.removeAt(1)
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(top = 4.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavigationMenuHeader()

        // The profile block appears only for a signed-in user. The null check smart-casts
        // authUser, so its fields can be read without safe calls.
        if (authUser != null) {
            Row(
                Modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                // The avatar is fixed at 64dp and sits beside the text column, 16dp apart because
                // of spacedBy.
                AvatarImage(
                    size = 64.dp,
                    imageUrl = authUser.imageUrl
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = authUser.fullName,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // The phone number is optional. When it is null, both its text and its 2dp
                    // spacer are skipped, so the email sits directly under the 4dp spacer after
                    // the name.
                    authUser.phoneNumber?.let {
                        Text(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body2
                        )

                        Spacer(modifier = Modifier.height(2.dp))
                    }

                    Text(
                        text = authUser.email,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            // Navigation Divider
            Divider()
        }

        // Navigation Menu List
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(vertical = 8.dp)
        ) {
            // The enclosing LazyColumn uses weight(1f) to take the height left over in the outer
            // Column, which keeps the footer row at the bottom. An item is marked active when the
            // baseRoute of currentRoute equals the baseRoute of that option's destination route.
            // If currentRoute is null, both sides are null for any option without a destination,
            // so such options show as active.
            items(list) { option ->
                NavigationMenuItem(
                    menuOption = option,
                    active = currentRoute?.baseRoute == option.destination?.route?.baseRoute
                ) { selectedOption ->
                    if (currentRoute?.baseRoute != option.destination?.route?.baseRoute) {
                        // The navigation callback is skipped when the tapped option already
                        // matches the current route, so choosing the current screen does not
                        // navigate again.
                        onNavItemClick(selectedOption)
                    }

                    // The drawer closes after every tap, whether or not navigation happened.
                    scope.launch {
                        drawerState.close()
                    }
                }
            }
        }

        // SpaceBetween pushes the picture-and-caption column to the start and the version text to
        // the end. Bottom alignment lines up their lower edges.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Thea CEO info
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 96dp box draws a 2dp light-gray rounded border around the picture inside it.
                Box(
                    modifier = Modifier
                        .size(96.dp)
                        .border(2.dp, Color.LightGray, RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The picture is cropped to fill the box and clipped to the same 16dp corners,
                    // with a 1dp white border inside the gray one. A null contentDescription marks
                    // it as decorative for accessibility services.
                    Image(
                        painter = painterResource(R.drawable.thea_ceo),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(16.dp))
                            .border(1.dp, Color.White, RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.Crop
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = stringResource(R.string.thea_ceo_name),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = stringResource(R.string.thea_ceo),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2
                )
            }

            // VERSION_NAME comes from the build-generated BuildConfig. The "Version" prefix is a
            // literal here, while the captions above come from string resources.
            Text(
                text = "Version ${BuildConfig.VERSION_NAME}",
                color = Color.DarkGray,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
