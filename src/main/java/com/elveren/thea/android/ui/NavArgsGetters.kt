/*
 * Builds the typed navigation-argument object for a screen from a SavedStateHandle. It dispatches
 * on the requested argument class to the matching destination's argsFrom. The reified extension
 * lets callers write handle.navArgs<LoginScreenNavArgs>() and passes the erased class to the plain
 * function, which does the lookup. Each supported argument class has exactly one when branch, and
 * a class with no branch throws IllegalStateException at runtime.
 */
package com.elveren.thea.android.ui

import androidx.lifecycle.SavedStateHandle

import com.elveren.thea.android.ui.account.CodeVerificationScreenNavArgs
import com.elveren.thea.android.ui.account.LoginScreenNavArgs
import com.elveren.thea.android.ui.account.PatientLoginScreenNavArgs
import com.elveren.thea.android.ui.account.PatientSignupScreenNavArgs
import com.elveren.thea.android.ui.account.PaymentConfirmScreenNavArgs
import com.elveren.thea.android.ui.account.PaymentModeScreenNavArgs
import com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestScreenNavArgs
import com.elveren.thea.android.ui.chat.ChatScreenNavArgs
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.android.ui.destinations.CodeVerificationScreenDestination
import com.elveren.thea.android.ui.destinations.ConsultationRequestScreenDestination
import com.elveren.thea.android.ui.destinations.ImagePreviewScreenDestination
import com.elveren.thea.android.ui.destinations.LoginScreenDestination
import com.elveren.thea.android.ui.destinations.PasswordResetScreenDestination
import com.elveren.thea.android.ui.destinations.PatientLoginScreenDestination
import com.elveren.thea.android.ui.destinations.PaymentConfirmScreenDestination
import com.elveren.thea.android.ui.destinations.PaymentModeScreenDestination
import com.elveren.thea.android.ui.destinations.PharmacyOnDutyDetailsScreenDestination
import com.elveren.thea.android.ui.destinations.PickedFilePreviewScreenDestination
import com.elveren.thea.android.ui.destinations.SignUpScreenDestination
import com.elveren.thea.android.ui.preview.ImagePreviewScreenNavArgs
import com.elveren.thea.android.ui.preview.PickedFilePreviewScreenNavArgs

/**
 * Reification captures T's runtime class, which the non-inline overload cannot recover by itself
 * because of type erasure.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

/**
 * The when expression is typed Any, hence the suppressed warnings. The final cast to T is not
 * checked inside this function, so a branch returning the wrong type only fails where the caller
 * uses the value.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
fun <T> navArgs(argsClass: Class<T>, savedStateHandle: SavedStateHandle): T {
    // Matching uses Class equality, so a subclass of an argument class falls through to the else
    // branch and throws.
    return when (argsClass) {
        CodeVerificationScreenNavArgs::class.java -> CodeVerificationScreenDestination.argsFrom(
            savedStateHandle
        )

        LoginScreenNavArgs::class.java -> LoginScreenDestination.argsFrom(savedStateHandle)
        PatientLoginScreenNavArgs::class.java -> PatientLoginScreenDestination.argsFrom(
            savedStateHandle
        )

        PaymentConfirmScreenNavArgs::class.java -> PaymentConfirmScreenDestination.argsFrom(
            savedStateHandle
        )

        PaymentModeScreenNavArgs::class.java -> PaymentModeScreenDestination.argsFrom(
            savedStateHandle
        )

        // Here the argument class name and the destination name differ, and the pairing in this
        // branch alone decides which decoder runs.
        PatientSignupScreenNavArgs::class.java -> SignUpScreenDestination.argsFrom(savedStateHandle)
        ConsultationRequestScreenNavArgs::class.java -> ConsultationRequestScreenDestination.argsFrom(
            savedStateHandle
        )

        // This destination declares its own nested NavArgs class, which serves as the lookup key.
        PasswordResetScreenDestination.NavArgs::class.java -> PasswordResetScreenDestination.argsFrom(
            savedStateHandle
        )

        ChatScreenNavArgs::class.java -> ChatScreenDestination.argsFrom(savedStateHandle)
        PharmacyOnDutyDetailsScreenDestination.NavArgs::class.java -> {
            PharmacyOnDutyDetailsScreenDestination.argsFrom(savedStateHandle)
        }

        ImagePreviewScreenNavArgs::class.java -> ImagePreviewScreenDestination.argsFrom(
            savedStateHandle
        )

        PickedFilePreviewScreenNavArgs::class.java -> PickedFilePreviewScreenDestination.argsFrom(
            savedStateHandle
        )

        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}
