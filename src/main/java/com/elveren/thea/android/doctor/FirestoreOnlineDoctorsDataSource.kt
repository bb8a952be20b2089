/*
 * Streams the online-doctors collection from Firestore as shared state that is pending, a success
 * or an error. One snapshot listener inside a callbackFlow maps each snapshot through
 * convertToAvailableDoctors, and stateIn shares the latest value in externalScope.
 */
package com.elveren.thea.android.doctor

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.elveren.thea.common.StateData
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.data.OnlineDoctorsDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

@Singleton
class FirestoreOnlineDoctorsDataSource @Inject constructor(
    private val firestore: FirebaseFirestore,
    externalScope: CoroutineScope
) : OnlineDoctorsDataSource {

    /**
     * Collectors see Pending until the first snapshot arrives. The listener starts with the first
     * subscriber, so all collectors share it.
     */
    private val onlineDoctors: Flow<StateData<List<AvailableDoctor>>> = callbackFlow {
        val ref = firestore.onlineDoctorsCollection()
        val registration = ref.addSnapshotListener { snapshots, e ->
            if (snapshots == null) {
                // A null snapshot with no exception still becomes an Error, carrying a generic
                // Throwable.
                val exception = e ?: Throwable("Error occurred -- available doctors")
                trySend(StateData.Error(exception))
            } else {
                val availableDoctors = snapshots.documents.convertToAvailableDoctors()
                trySend(StateData.Success(availableDoctors))
            }
        }

        // Keeps the flow open until collection stops, then removes the listener so Firestore stops
        // sending updates.
        awaitClose { registration.remove() }
    }.stateIn(
        scope = externalScope,
        started = SharingStarted.WhileSubscribed(ONLINE_DOCTORS_CACHE_TIME_OUT_IN_MILLIS),
        initialValue = StateData.Pending
    )

    override fun getOnlineDoctors() = onlineDoctors
}

/**
 * 60 * 1000 = 60000 ms, so the listener outlives the last subscriber by one minute and a quick
 * resubscribe reuses it.
 */
internal const val ONLINE_DOCTORS_CACHE_TIME_OUT_IN_MILLIS = 60 * 1000L

internal fun List<DocumentSnapshot>.convertToAvailableDoctors(): List<AvailableDoctor> {
    // Missing fields become the text "null" through Kotlin's nullable toString, except imageUrl,
    // which stays null.
    return map {
        AvailableDoctor(
            userId = it.id,
            firstName = it["firstName"].toString(),
            lastName = it["lastName"].toString(),
            speciality = it["speciality"].toString(),
            imageUrl = it["imageUrl"]?.toString(),
            hospitalName = it["hospitalName"].toString()
        )
    }
}
