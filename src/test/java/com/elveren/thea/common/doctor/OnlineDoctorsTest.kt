/*
 * Checks that switching a logged-in doctor offline and then online through the account use cases
 * is reflected in the flow from GetAvailableDoctorsUseCase over app.onlineDoctors.
 */
package com.elveren.thea.common.doctor

import com.elveren.thea.common.BackendApp
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_EMAIL
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_ID
import com.elveren.thea.common.BackendApp.Companion.DOCTOR_PASSWORD
import com.elveren.thea.common.account.domain.SwitchDoctorOfflineUseCase
import com.elveren.thea.common.account.domain.SwitchDoctorOnlineUseCase
import com.elveren.thea.common.data
import com.elveren.thea.common.doctor.usecases.GetAvailableDoctorsUseCase
import com.elveren.thea.common.invoke
import com.elveren.thea.common.successOrThrow
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A doctor switching online (REST) shows in the online-doctors flow (Firestore stand-in, written
 * by the backend stand-in), and leaves it when switching offline.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineDoctorsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app by lazy { BackendApp(folder.root) }

    @After
    fun stop() = app.close()

    @Test
    fun aDoctorIsListedWhileOnline() = app.blocking {
        app.login(DOCTOR_EMAIL, DOCTOR_PASSWORD).successOrThrow()
        val doctors = GetAvailableDoctorsUseCase(app.onlineDoctors, app.io)()
        // Suspends until a state's list matches: the doctor absent when online is false, present
        // when true. States without data are skipped, and the matching list is returned.
        suspend fun listed(online: Boolean) = doctors.first { state ->
            state.data?.let { list -> list.any { it.userId == DOCTOR_ID } == online } == true
        }.data!!

        // Going offline first gives a known starting point, whatever the doctor's state after
        // login.
        SwitchDoctorOfflineUseCase(app.accountRepository, app.io)(Unit).successOrThrow()
        listed(online = false)
        SwitchDoctorOnlineUseCase(app.accountRepository, app.io)(Unit).successOrThrow()
        val doctor = listed(online = true).single { it.userId == DOCTOR_ID }
        // The listed entry carries the doctor's display name and hospital name.
        assertEquals("Dr Koné" to "Clinique Les Palmiers", doctor.displayName to doctor.hospitalName)
    }
}
