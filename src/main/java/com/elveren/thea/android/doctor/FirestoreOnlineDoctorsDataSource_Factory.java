/*
 * Creates FirestoreOnlineDoctorsDataSource objects from a FirebaseFirestore and an external
 * CoroutineScope. The factory stores only the two providers. Each get resolves both and passes
 * them through newInstance to the constructor, so every call yields a new data source. No null
 * check is applied, because the value comes straight from a constructor.
 */
package com.elveren.thea.android.doctor;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirestoreOnlineDoctorsDataSource_Factory implements Factory<FirestoreOnlineDoctorsDataSource> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public FirestoreOnlineDoctorsDataSource_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.firestoreProvider = firestoreProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public FirestoreOnlineDoctorsDataSource get() {
    // Firestore is resolved before the scope, matching the constructor's parameter order.
    return newInstance(firestoreProvider.get(), externalScopeProvider.get());
  }

  public static FirestoreOnlineDoctorsDataSource_Factory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new FirestoreOnlineDoctorsDataSource_Factory(firestoreProvider, externalScopeProvider);
  }

  public static FirestoreOnlineDoctorsDataSource newInstance(FirebaseFirestore firestore,
      CoroutineScope externalScope) {
    return new FirestoreOnlineDoctorsDataSource(firestore, externalScope);
  }
}
