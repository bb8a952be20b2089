/*
 * Builds a sign-in screen where a doctor whose profile is already loaded enters only a password,
 * plus a washed-out header panel and its preview. The screen reads DoctorLoginViewModel state:
 * password edits go to model.onPasswordChange, the login button calls model.authenticate(false),
 * and the outcome comes back through uiState.loginSucceed, which triggers navigation to the
 * dashboard. The header layers the user's image, or the app logo when there is none, under a
 * translucent overlay, with the avatar, a welcome text and the display name on top.
 * StatusContainer and the button's enabled flag both follow uiState.isAuthenticating, so progress
 * and errors show while repeat submissions are blocked.
 */
package com.elveren.thea.android.ui.doctorlogin

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.End
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.elveren.thea.android.ui.components.ClickableTextLink
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaPasswordInputField
import com.elveren.thea.android.ui.components.TopAppBarPro
import com.elveren.thea.android.ui.destinations.DoctorDashboardScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.PasswordResetRequestScreenDestination
import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.theme.White80
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The view model comes from Hilt by default, and drawerState is passed through to the top bar.
 */
@Destination
@Composable
fun DoctorSignInConfirmationScreen(
    model: DoctorLoginViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState
) {
    // uiState and loginFormUiState are read as plain properties, while currentUserInfo is a flow
    // collected as Compose state; user is nullable, and each use below falls back when it is null.
    val uiState = model.uiState
    val loginFormUiState = model.loginFormUiState
    val user by model.currentUserInfo.collectAsState()
    
    // contentIfNotHandled yields the login result once, so recomposition after a successful
    // login does not navigate to the dashboard a second time; a false result is consumed without
    // navigating.
    uiState.loginSucceed.contentIfNotHandled?.let { finished ->
        if (finished) navigator.navigate(DoctorDashboardScreenDestination) {
            // popUpTo keeps HomeScreenDestination but drops every entry above it, so pressing back
            // on the dashboard returns to home instead of to this password screen.
            popUpTo(HomeScreenDestination.route)
        }
    }
    
    // The top bar's back action pops the back stack, leaving this screen without signing in.
    Scaffold(
        topBar = {
            TopAppBarPro(drawerState) { navigator.popBackStack() }
        }, content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp), horizontalAlignment = CenterHorizontally
            ) {
                // The Box has a fixed 240dp height and stacks its children, so the avatar column
                // drawn second sits centered over the header panel.
                Box(modifier = Modifier.height(240.dp), contentAlignment = Center) {
                    // With a non-null imageUrl, Coil loads it with a crossfade and a circle crop
                    // and shows the logo while loading, on error and for a null result. If user or
                    // imageUrl is null, the logo resource is used directly.
                    val painter = user?.imageUrl?.let { url ->
                        rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current).data(data = url)
                                .apply(block = {
                                    crossfade(true)
                                    placeholder(R.drawable.logo)
                                    error(R.drawable.logo)
                                    fallback(R.drawable.logo)
                                    transformations(CircleCropTransformation())
                                }).build()
                        )
                    } ?: painterResource(R.drawable.logo)
                    HeaderPanel(painter, Modifier.fillMaxHeight()) // Fill the maximum available height
                    Column(
                        horizontalAlignment = CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // AvatarImage gets the raw, possibly null URL rather than the painter
                        // built above.
                        AvatarImage(100.dp, user?.imageUrl)
                        Text(text = stringResource(id = R.string.welcome), style = MaterialTheme.typography.h6)
                        // A missing user or displayName renders as an empty string, so the layout
                        // keeps its shape while the user info is still loading.
                        Text(
                            text = user?.displayName ?: "",
                            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
                // The form column has a fixed background color and an 8dp gap between its
                // children, which adds to the explicit 4dp spacers.
                Column(
                    modifier = Modifier
                        .background(Color(0xFFEBF3FA))
                        .padding(horizontal = 24.dp, vertical = 8.dp),
                    horizontalAlignment = CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    InputLabel(title = stringResource(id = R.string.require_thea_pro_password))
                    Spacer(modifier = Modifier.height(4.dp))
                    // The field shows loginFormUiState.password and forwards each edit to the view
                    // model, so validity and the button's enabled state update as the user types.
                    TheaPasswordInputField(
                        password = loginFormUiState.password,
                        imeAction = ImeAction.Done,
                        onValueChange = model.onPasswordChange
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    ClickableTextLink(
                        modifier = Modifier.align(End),
                        text = stringResource(id = R.string.forgot_password)
                    ) {
                        // Forgot password opens the reset request screen on top of this one, so
                        // back returns here.
                        navigator.navigate(PasswordResetRequestScreenDestination)
                    }
                    // Shows progress while authenticating and the error resource from uiState when
                    // hasError is set.
                    StatusContainer(
                        isProcessing = uiState.isAuthenticating,
                        errorResId = uiState.error,
                        hasError = uiState.hasError
                    )
                    // Enabled only when the form is valid and no request is running. For example,
                    // a valid password with isAuthenticating true leaves the button disabled until
                    // the request ends.
                    TheaButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = loginFormUiState.isValid && !uiState.isAuthenticating,
                        text = stringResource(id = R.string.login_button)
                    ) {
                        // The result is not used here; it arrives later through
                        // uiState.loginSucceed and is handled at the top of this function.
                        model.authenticate(false)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        horizontalAlignment = CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // Both footer images are decorative, so their null contentDescription
                        // keeps accessibility services from announcing them.
                        Image(
                            painter = painterResource(id = R.drawable.org_logo),
                            contentDescription = null,
                            modifier = Modifier.size(96.dp)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.bg_thea_pro_footer),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
        })
}

/**
 * Draws the painter cropped to fill the area, then covers it with a White80 layer so content drawn
 * over it stays readable. The caller's modifier is applied to the inner Box, while the outer Box
 * uses a plain Modifier.
 */
@Composable
fun HeaderPanel(
    painter: Painter,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
            )
            // Declared after the image, so it is drawn on top of it as the wash-out overlay.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(White80)
            )
        }
    }
}

/**
 * Previews the panel with the logo, the same image the screen uses when the user has no image URL.
 */
@Preview
@Composable
internal fun PreHeaderPanel() {
    HeaderPanel(painterResource(id = R.drawable.logo))
}
