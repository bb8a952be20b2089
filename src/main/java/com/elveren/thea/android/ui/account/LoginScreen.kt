/*
 * Shows the login form as a Compose destination and sends the user onward once a login result
 * arrives. It reads two state holders from LoginViewModel: uiState carries authentication
 * progress, errors, the login result and any preselected doctor, while loginFormUiState carries
 * the email, the password and whether the form is valid. Field edits and the login tap are handed
 * to lambdas exposed by the view model. The result check runs on each composition before the
 * layout is built, and the links lower down navigate to password reset or sign-up, or call the
 * shared contact action.
 */
package com.elveren.thea.android.ui.account

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elveren.thea.android.R
import com.elveren.thea.android.ui.components.ClickableTextLink
import com.elveren.thea.android.ui.components.LoginAppBar
import com.elveren.thea.android.ui.components.LoginHeader
import com.elveren.thea.android.ui.components.StatusContainer
import com.elveren.thea.android.ui.components.TheaButton
import com.elveren.thea.android.ui.components.TheaPasswordInputField
import com.elveren.thea.android.ui.components.TheaTextInputField
import com.elveren.thea.android.ui.destinations.ConsultationRequestScreenDestination
import com.elveren.thea.android.ui.destinations.DoctorDashboardScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.PasswordResetRequestScreenDestination
import com.elveren.thea.android.ui.destinations.PatientConsultationsScreenDestination
import com.elveren.thea.android.ui.destinations.SignUpScreenDestination
import com.elveren.thea.android.ui.doctorlogin.Contact
import com.elveren.thea.android.ui.main.MainActions
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Callers must be on API 26 (Android O) or newer; the annotation only marks this requirement and
 * does not check it at runtime.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Destination(navArgsDelegate = LoginScreenNavArgs::class)
@Composable
fun LoginScreen(
  navigator: DestinationsNavigator,
  model: LoginViewModel = hiltViewModel(),
  mainActions: MainActions,
  drawerState: DrawerState

) {
  val uiState = model.uiState
  val loginFormUiState = model.loginFormUiState

  // The result is read through a nullable accessor, so the block runs only when it returns a pair;
  // when first is false nothing navigates and the form stays on screen.
  uiState.loginSucceed.contentIfNotHandled?.let {
    if (it.first) {
      // A selected doctor wins over the pair's second flag: (true, true) with no doctor goes to
      // the doctor dashboard, (true, false) goes to patient consultations, and any doctor goes to
      // the consultation request. doctorBasicInfo must be non-null whenever selectedDoctor is set,
      // or !! throws.
      val destination = if (uiState.selectedDoctor != null) {
        ConsultationRequestScreenDestination(uiState.selectedDoctor, uiState.doctorBasicInfo!!)
      } else {
        if(it.second){
          DoctorDashboardScreenDestination
        } else {
          PatientConsultationsScreenDestination
        }

      }
      // popUpTo removes every entry above Home without removing Home itself, so pressing back from
      // the new screen returns to Home instead of this form.
      navigator.navigate(destination) {
        popUpTo(HomeScreenDestination.route)
      }

    }
  }

  Scaffold(
    topBar = {
      LoginAppBar(
        drawerState = drawerState,
        onBackPress = { navigator.popBackStack() }
      )
    }
  ) {
    // The Scaffold padding is applied before verticalScroll so the scrolling area starts below the
    // top bar; the later 16 dp vertical padding sits inside the scrolled content and moves with
    // it.
    val modifierPad = Modifier
      .fillMaxSize()
      .padding(it)
      .verticalScroll(rememberScrollState())
      .padding(vertical = 16.dp)

    Column(
      modifier = modifierPad,
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      LoginHeader()

      Column(
        modifier = Modifier
          .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {

        // This Spacer adds to the Column spacing: header, 16 dp outer gap, 16 dp spacer and 16 dp
        // inner gap leave 48 dp above the email field.
        Spacer(Modifier.height(16.dp))

        TheaTextInputField(
          value = loginFormUiState.email, label = stringResource(R.string.email_address),
          leadingIcon = Icons.Outlined.Email,
          trailingIcon = Icons.Outlined.Close,
          keyboardType = KeyboardType.Email,
          onValueChange = model.onEmailChange
        )
        // ImeAction.Done makes the password the last field on the keyboard, so there is no next
        // field to move to.
        TheaPasswordInputField(
          password = loginFormUiState.password,
          imeAction = ImeAction.Done, onValueChange = model.onPasswordChange
        )

        ClickableTextLink(
          modifier = Modifier.align(Alignment.End),
          text = stringResource(R.string.forgot_password)
        ) {
          navigator.navigate(
            PasswordResetRequestScreenDestination
          )
        }
      }
      Column(
        modifier = Modifier
          .padding(horizontal = 24.dp)
          .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Progress and error display are driven only by these three uiState values.
        StatusContainer(uiState.isAuthenticating, uiState.error, uiState.hasError)

        // The button stays disabled until the form state reports valid input, so authenticate is
        // not triggered from an incomplete form.
        TheaButton(
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(R.string.login_button),
          enabled = loginFormUiState.isValid,
          onClick = model.authenticate
        )

        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Text(
            text = stringResource(R.string.no_account),
            modifier = Modifier.padding(end = 8.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.subtitle1
          )
          ClickableTextLink(
            text = stringResource(R.string.create_your_account)
          ) {
            // The preselected doctor, possibly null, is passed on so that sign-up keeps the same
            // doctor choice.
            navigator.navigate(SignUpScreenDestination(uiState.selectedDoctor))
          }
        }
      }
      // Contact handling is delegated to the shared MainActions rather than navigating from this
      // screen.
      Contact {
        mainActions.onContactUsClick()
      }

    }
  }

}
