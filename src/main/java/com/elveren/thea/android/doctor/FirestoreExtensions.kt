/*
 * Gives Firestore one shared accessor for the online-doctors collection, named from a fixed base
 * plus getPostFix's suffix.
 */
package com.elveren.thea.android.doctor

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore

private fun getPostFix(): String {
    return ""
}

fun FirebaseFirestore.onlineDoctorsCollection(): CollectionReference {
    return collection("online_doctors${getPostFix()}")
}
