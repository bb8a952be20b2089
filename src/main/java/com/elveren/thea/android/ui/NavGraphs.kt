/*
 * Declares the app's single root navigation graph, which starts at the home screen. It lists every
 * screen and dialog destination the graph holds. NavGraph indexes this list by route, so a
 * destination left out here is absent from the graph's route map even if its screen exists
 * elsewhere.
 */
package com.elveren.thea.android.ui

import com.elveren.thea.android.ui.destinations.AboutUsScreenDestination
import com.elveren.thea.android.ui.destinations.BecomePartnerScreenDestination
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.android.ui.destinations.CodeVerificationScreenDestination
import com.elveren.thea.android.ui.destinations.ConsultationRequestScreenDestination
import com.elveren.thea.android.ui.destinations.DoctorDashboardScreenDestination
import com.elveren.thea.android.ui.destinations.DoctorSignInConfirmationScreenDestination
import com.elveren.thea.android.ui.destinations.DoctorSignInScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.ImagePreviewScreenDestination
import com.elveren.thea.android.ui.destinations.LoginScreenDestination
import com.elveren.thea.android.ui.destinations.LogoutDialogDestination
import com.elveren.thea.android.ui.destinations.PasswordResetRequestScreenDestination
import com.elveren.thea.android.ui.destinations.PasswordResetScreenDestination
import com.elveren.thea.android.ui.destinations.PatientConsultationsScreenDestination
import com.elveren.thea.android.ui.destinations.PatientLoginScreenDestination
import com.elveren.thea.android.ui.destinations.PaymentConfirmScreenDestination
import com.elveren.thea.android.ui.destinations.PaymentModeScreenDestination
import com.elveren.thea.android.ui.destinations.PharmacyOnDutyDetailsScreenDestination
import com.elveren.thea.android.ui.destinations.PharmacyOnDutyListScreenDestination
import com.elveren.thea.android.ui.destinations.PickedFilePreviewScreenDestination
import com.elveren.thea.android.ui.destinations.SignUpScreenDestination
import com.elveren.thea.android.ui.destinations.TheaDoctorsScreenDestination

/**
 * A Kotlin object, so root is built once on first access and shared by every caller.
 */
object NavGraphs {
    /**
     * No nested graphs are given, so every destination sits directly in root. The start route
     * HomeScreenDestination also appears in the list, which puts it in the route map like any
     * other entry. List order does not matter for route lookup, but two entries sharing one route
     * would leave only the later one reachable by that route.
     */
    val root = NavGraph(
        route = "root",
        startRoute = HomeScreenDestination,
        destinations = listOf(
            AboutUsScreenDestination,
            TheaDoctorsScreenDestination,
            CodeVerificationScreenDestination,
            LoginScreenDestination,
            PatientLoginScreenDestination,
            PaymentConfirmScreenDestination,
            PaymentModeScreenDestination,
            SignUpScreenDestination,
            ConsultationRequestScreenDestination,
            PasswordResetRequestScreenDestination,
            PasswordResetScreenDestination,
            ChatScreenDestination,
            DoctorDashboardScreenDestination,
            DoctorSignInConfirmationScreenDestination,
            DoctorSignInScreenDestination,
            HomeScreenDestination,
            LogoutDialogDestination,
            BecomePartnerScreenDestination,
            PatientConsultationsScreenDestination,
            PharmacyOnDutyDetailsScreenDestination,
            PharmacyOnDutyListScreenDestination,
            ImagePreviewScreenDestination,
            PickedFilePreviewScreenDestination
        )
    )
}
