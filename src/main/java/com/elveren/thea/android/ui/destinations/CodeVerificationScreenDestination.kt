/*
 * Describes the account activation screen as a destination whose two arguments travel as query
 * parameters, so either one may be absent. invoke builds the route from a selected doctor and
 * basic doctor info, and arguments declares both as nullable. The argsFrom functions read them
 * back by the same names, and Content shows CodeVerificationScreen with the drawer state from the
 * dependency container.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.account.CodeVerificationScreen
import com.elveren.thea.android.ui.account.CodeVerificationScreenNavArgs
import com.elveren.thea.android.ui.navtype.availableDoctorNavType
import com.elveren.thea.android.ui.navtype.doctorBasicInfoNavType
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Account activation destination; both arguments are optional query arguments.
 */
object CodeVerificationScreenDestination : TypedDestination<CodeVerificationScreenNavArgs> {

    override fun invoke(navArgs: CodeVerificationScreenNavArgs): Direction = with(navArgs) {
        invoke(selectedDoctor, doctorBasicInfo)
    }

    /**
     * Both values are always written, even when null, so the result has the form
     * code_verification_screen?selectedDoctor=...&doctorBasicInfo=.... How a null is encoded is
     * left to each nav type's serializeValue.
     */
    operator fun invoke(selectedDoctor: AvailableDoctor?, doctorBasicInfo: DoctorBasicInfo?): Direction = Direction(
        "$baseRoute?selectedDoctor=${availableDoctorNavType.serializeValue(selectedDoctor)}" +
            "&doctorBasicInfo=${doctorBasicInfoNavType.serializeValue(doctorBasicInfo)}"
    )

    override val baseRoute: String = "code_verification_screen"

    override val route: String = "$baseRoute?selectedDoctor={selectedDoctor}&doctorBasicInfo={doctorBasicInfo}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedDoctor") {
                type = availableDoctorNavType
                // Marking the argument nullable lets the route match when this value is null or
                // missing.
                nullable = true
            },
            navArgument("doctorBasicInfo") {
                type = doctorBasicInfoNavType
                nullable = true
            },
        )

    /**
     * Unlike the chat destination, absent arguments are not an error here: a missing key simply
     * yields null in the nav args.
     */
    override fun argsFrom(bundle: Bundle?): CodeVerificationScreenNavArgs = CodeVerificationScreenNavArgs(
        selectedDoctor = availableDoctorNavType.safeGet(bundle, "selectedDoctor"),
        doctorBasicInfo = doctorBasicInfoNavType.safeGet(bundle, "doctorBasicInfo"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): CodeVerificationScreenNavArgs = CodeVerificationScreenNavArgs(
        selectedDoctor = availableDoctorNavType.get(savedStateHandle, "selectedDoctor"),
        doctorBasicInfo = doctorBasicInfoNavType.get(savedStateHandle, "doctorBasicInfo"),
    )

    @Composable
    override fun DestinationScope<CodeVerificationScreenNavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        CodeVerificationScreen(
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
