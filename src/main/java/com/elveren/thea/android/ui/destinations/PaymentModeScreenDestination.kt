/*
 * Builds and parses the route of the payment mode screen. Its two required path segments hold the
 * selected doctor and then the doctor's basic info. invoke encodes them in that order with the
 * matching nav types, and arguments registers those types as non-null. Each argsFrom overload
 * decodes both keys from a Bundle or SavedStateHandle and throws for a missing one. Content takes
 * the drawer state from the dependency container and shows the screen with just the navigator and
 * that drawer state.
 */
package com.elveren.thea.android.ui.destinations

import android.os.Bundle
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.elveren.thea.android.ui.account.PaymentModeScreen
import com.elveren.thea.android.ui.account.PaymentModeScreenNavArgs
import com.elveren.thea.android.ui.navtype.availableDoctorNavType
import com.elveren.thea.android.ui.navtype.doctorBasicInfoNavType
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Payment mode destination; the doctor and the doctor's basic info are both path arguments.
 */
object PaymentModeScreenDestination : TypedDestination<PaymentModeScreenNavArgs> {

    /**
     * Delegates, so the args object and the two-value call produce identical routes.
     */
    override fun invoke(navArgs: PaymentModeScreenNavArgs): Direction = with(navArgs) {
        invoke(selectedDoctor, doctorBasicInfo)
    }

    /**
     * For a doctor and basic info, the result reads payment_mode_screen/<doctor>/<basic info>, in
     * the same order as the placeholders in route.
     */
    operator fun invoke(selectedDoctor: AvailableDoctor, doctorBasicInfo: DoctorBasicInfo): Direction = Direction(
        "$baseRoute/${availableDoctorNavType.serializeValue(selectedDoctor)}" +
            "/${doctorBasicInfoNavType.serializeValue(doctorBasicInfo)}"
    )

    override val baseRoute: String = "payment_mode_screen"

    /**
     * A path segment cannot be left out, so neither value is optional on this route.
     */
    override val route: String = "$baseRoute/{selectedDoctor}/{doctorBasicInfo}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedDoctor") {
                type = availableDoctorNavType
            },
            navArgument("doctorBasicInfo") {
                type = doctorBasicInfoNavType
            },
        )

    /**
     * The doctor is checked first; with both absent, only the selectedDoctor error is thrown.
     */
    override fun argsFrom(bundle: Bundle?): PaymentModeScreenNavArgs = PaymentModeScreenNavArgs(
        selectedDoctor = availableDoctorNavType.safeGet(bundle, "selectedDoctor")
            ?: throw RuntimeException("'selectedDoctor' argument is mandatory, but was not present!"),
        doctorBasicInfo = doctorBasicInfoNavType.safeGet(bundle, "doctorBasicInfo")
            ?: throw RuntimeException("'doctorBasicInfo' argument is mandatory, but was not present!"),
    )

    /**
     * Applies the same checks as the Bundle variant to keys in the saved state handle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): PaymentModeScreenNavArgs = PaymentModeScreenNavArgs(
        selectedDoctor = availableDoctorNavType.get(savedStateHandle, "selectedDoctor")
            ?: throw RuntimeException("'selectedDoctor' argument is mandatory, but was not present!"),
        doctorBasicInfo = doctorBasicInfoNavType.get(savedStateHandle, "doctorBasicInfo")
            ?: throw RuntimeException("'doctorBasicInfo' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<PaymentModeScreenNavArgs>.Content() {
        val dependencyContainer = buildDependencies()
        PaymentModeScreen(
            navigator = destinationsNavigator,
            drawerState = dependencyContainer.require<DrawerState>(),
        )
    }
}
