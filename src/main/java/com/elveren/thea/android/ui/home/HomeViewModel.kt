/*
 * Drives the home screen. It turns the signed-in flag into login and role flags, loads the
 * patient's active consultations together with the available doctors, and writes the results into
 * a Compose-observed HomeUiState. Navigation and dialog requests are exposed as StateFlows of
 * Event values for the screen to react to. The consultations-and-doctors stream is collected only
 * between onStart and onStop, and onRefreshDoctors asks for the doctors again. Profile and
 * consultations taps use login state and role to pick between navigating directly and showing the
 * auth dialog, which remembers the tapped doctor for the later sign-in or sign-up route.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.ui.ErrorMapper
import com.elveren.thea.android.utils.Event
import com.elveren.thea.android.utils.WhileViewSubscribed
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.AuthenticatedUserInfo
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.account.domain.LoginToChatUseCase
import com.elveren.thea.common.anyError
import com.elveren.thea.common.anyPending
import com.elveren.thea.common.consultation.Consultation
import com.elveren.thea.common.consultation.domain.GetActivePatientConsultationsUseCase
import com.elveren.thea.common.data
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorProfile
import com.elveren.thea.common.doctor.usecases.GetAvailableDoctorsUseCase
import com.elveren.thea.common.firstError
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.security.SignedInFlow
import com.elveren.thea.common.utils.cancelIfActive
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    getAvailableDoctorsUseCase: GetAvailableDoctorsUseCase,
    signedInFlow: SignedInFlow,
    currentAuthUserUseCase: CurrentAuthUserUseCase,
    private val getActivePatientConsultationsUseCase: GetActivePatientConsultationsUseCase,
    private val loginToChatUseCase: LoginToChatUseCase,
) : ViewModel() {

    private val _goToConsultationRequest: MutableStateFlow<Event<AvailableDoctor>?> =
        MutableStateFlow(null)

    private val _activeConsultation = MutableStateFlow<Event<Consultation>?>(null)
    val activeConsultation = _activeConsultation.asStateFlow()

    val goToConsultationRequest = _goToConsultationRequest.asStateFlow()

    private val _goToPatientLogin: MutableStateFlow<Event<AvailableDoctor>?> =
        MutableStateFlow(null)
    val goToPatientLogin: MutableStateFlow<Event<AvailableDoctor>?> = _goToPatientLogin

    private val _goToPatientLoginFromConsultations: MutableStateFlow<Event<Unit>?> =
        MutableStateFlow(null)
    val goToPatientLoginFromConsultations: MutableStateFlow<Event<Unit>?> =
        _goToPatientLoginFromConsultations

    private val _goToPatientSignUp = MutableStateFlow<Event<AvailableDoctor>?>(null)
    val goToPatientSignUp: MutableStateFlow<Event<AvailableDoctor>?> = _goToPatientSignUp

    private val _goToPatientSignUpFromConsultations = MutableStateFlow<Event<Unit>?>(null)
    val goToPatientSignUpFromConsultations: MutableStateFlow<Event<Unit>?> =
        _goToPatientSignUpFromConsultations

    private val _goToConsultations = MutableStateFlow<Event<Unit>?>(null)
    val goToConsultations: MutableStateFlow<Event<Unit>?> = _goToConsultations

    /**
     * Starts as Event(false) rather than null, so the dialog flag always has a value to read.
     */
    private val _showAuthDialog = MutableStateFlow(Event(false))
    val showAuthDialog = _showAuthDialog.asStateFlow()

    /**
     * Holds the doctor tapped while signed out. It is set by onStandardProfileSelected, cleared by
     * onNavigateToConsultations, and read by the sign-in and sign-up handlers to pick between the
     * doctor-carrying route and the consultations route.
     */
    private var _selectedDoctor: AvailableDoctor? = null

    /**
     * Bumped by onRefreshDoctors, so the available doctors are asked for again.
     */
    private val doctorsRefresh = MutableStateFlow(0)

    /**
     * Starts with loadingDoctors set to true, so the screen shows loading before the first doctors
     * result arrives.
     */
    var uiState: HomeUiState by mutableStateOf(
        HomeUiState(
            loadingDoctors = true,
        )
    )
        private set

    /**
     * When signed out, an Error is emitted on purpose so the transform below yields null. Any
     * non-Success value also becomes null, so a failed user lookup looks the same as being signed
     * out. flatMapLatest drops the previous lookup whenever the signed-in flag changes.
     */
    private val authUserInfo: StateFlow<AuthenticatedUserInfo?> = signedInFlow.invoke().flatMapLatest { isSignedIn ->
        if (isSignedIn) {
            currentAuthUserUseCase.invoke(Unit).isNotPending()
        } else {
            flowOf(StateData.Error(Throwable("")))
        }
    }.transform {
        if (it is StateData.Success) emit(it.data) else emit(null)
    }.stateIn(viewModelScope, WhileViewSubscribed, initialValue = null)

    init {
        viewModelScope.launch {
            // This collector runs for the whole life of the view model, so the login and doctor
            // flags stay current even while onStart's collector is stopped.
            authUserInfo.collect { authUser ->
                uiState = if (authUser != null) {
                    uiState.copy(
                        isUserLoggedIn = true,
                        isDoctor = authUser.isDoctor
                    )
                } else {
                    uiState.copy(
                        isUserLoggedIn = false,
                        isDoctor = false
                    )
                }
            }
        }
    }

    /**
     * shareIn with a replay of 1 lets a new onStart collector get the latest combined result right
     * away.
     */
    private val activeConsultationsAndAvailableDoctors: Flow<StateData<Pair<List<Consultation>, List<AvailableDoctor>>>> =
        authUserInfo.flatMapLatest { authInfo ->
            val consultations = if (authInfo == null) {
                // Signed-out users get an empty consultations list, so every available doctor is
                // still shown.
                flowOf(StateData.Success(emptyList<Consultation>()))
            } else {
                // The chat login runs again each time a non-null user arrives, before
                // consultations are requested. Its return value is not used here.
                loginToChatUseCase.invoke(authInfo.chatLogin)
                getActivePatientConsultationsUseCase.invoke(Unit)
            }.map {
                // Errors from the consultations stream are replaced by an empty list
                if (it is StateData.Error) {
                    StateData.Success(emptyList())
                } else {
                    it
                }
            }
            // combine emits only after both streams have produced a value. Each change to
            // doctorsRefresh restarts the doctors request through flatMapLatest.
            consultations.combine(
                doctorsRefresh.flatMapLatest { getAvailableDoctorsUseCase.invoke(Unit) }
            ) { activeConsultations, availableDoctors ->
                val dataFlows = listOf(activeConsultations, availableDoctors)
                when {
                    // Pending is checked before errors, so a pending stream hides an error in the
                    // other one.
                    dataFlows.anyPending() -> StateData.Pending
                    // The !! holds because anyError has just found at least one error.
                    dataFlows.anyError() -> StateData.Error(dataFlows.firstError()!!)
                    else -> {
                        val consultations = activeConsultations.data!!
                        // Removes doctors the patient already has a consultation with. For
                        // example, consultations with doctor A and doctors A and B give just B.
                        val availableDoctorsNotConsulted =
                            availableDoctors.data!!.filter { doctor ->
                                !consultations
                                    .map { it.consultationInfo.doctorUserId }
                                    .contains(doctor.userId)
                            }
                        StateData.Success(consultations to availableDoctorsNotConsulted)
                    }
                }
            }
        }.shareIn(viewModelScope, WhileViewSubscribed, 1)

    private var doctorConsultationsJob: Job? = null

    fun onStart() {
        // Should be paired with onStop. The job is kept only so onStop can cancel it.
        doctorConsultationsJob = viewModelScope.launch {
            activeConsultationsAndAvailableDoctors.collect {
                // Error and Pending keep the lists that were last shown. Only Success replaces
                // them and clears the error.
                uiState = when (it) {
                    is StateData.Error -> uiState.copy(
                        loadingDoctors = false,
                        doctorsLoadingError = ErrorMapper.getErrorResId(it.throwable)
                    )
                    is StateData.Pending -> uiState.copy(
                        loadingDoctors = true
                    )
                    is StateData.Success -> {
                        val (consultations, availableDoctors) = it.data
                        uiState.copy(
                            loadingDoctors = false,
                            doctorsLoadingError = null,
                            activeConsultations = consultations,
                            availableDoctors = availableDoctors
                        )
                    }
                }
            }
        }
    }

    /**
     * first throws NoSuchElementException if the profile is not in the current availableDoctors. A
     * signed-in doctor gets no navigation at all.
     */
    val onStandardProfileSelected: (DoctorProfile) -> Unit = { doctorProfile ->
        val doctor = uiState.availableDoctors.first { it.userId == doctorProfile.userId }
        if (uiState.isUserLoggedIn) {
            if (!uiState.isDoctor) {
                _goToConsultationRequest.value = Event(doctor)
            }
        } else {
            _selectedDoctor = doctor
            _showAuthDialog.value = Event(true)
        }
    }

    /**
     * Clearing _selectedDoctor makes a later sign-in or sign-up go to the consultations route
     * instead of a doctor's route.
     */
    val onNavigateToConsultations: () -> Unit = {
        if (uiState.isUserLoggedIn) {
            if (!uiState.isDoctor) {
                _goToConsultations.value = Event(Unit)
            }
        } else {
            _selectedDoctor = null
            _showAuthDialog.value = Event(true)
        }
    }

    /**
     * first throws if no active consultation matches the profile's userId.
     */
    val onActiveProfileSelected: (DoctorProfile) -> Unit = { doctorProfile ->
        val consultation =
            uiState.activeConsultations.first { it.consultationInfo.doctorUserId == doctorProfile.userId }
        _activeConsultation.value = Event(consultation)
    }

    /**
     * The dialog is dismissed before navigating. The ?: branch runs only when _selectedDoctor is
     * null, because let returns Unit otherwise. _selectedDoctor is not cleared here.
     */
    val navigateToPatientSignIn: () -> Unit = {
        dismissAuthDialog()
        _selectedDoctor?.let {
            _goToPatientLogin.value = Event(it)
        } ?: { _goToPatientLoginFromConsultations.value = Event(Unit) }.invoke() // no doctor selected
    }

    val navigateToPatientSignUp: () -> Unit = {
        dismissAuthDialog()
        _selectedDoctor?.let {
            _goToPatientSignUp.value = Event(it)
        } ?: { _goToPatientSignUpFromConsultations.value = Event(Unit) }.invoke() // no doctor selected
    }

    val dismissAuthDialog: () -> Unit = {
        _showAuthDialog.value = Event(false)
    }

    /**
     * Changing the value, for example from 0 to 1, makes the doctors stream request the available
     * doctors again.
     */
    fun onRefreshDoctors() {
        doctorsRefresh.value++
    }

    fun onStop() {
        // Stops the collection started by onStart, so the UI state stops updating from the
        // combined stream.
        doctorConsultationsJob.cancelIfActive()
    }
}
