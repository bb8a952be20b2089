/*
 * Supplies FirebaseFirestore to the dependency graph by delegating to
 * NetworkModule.INSTANCE.provideFirestore and throwing NullPointerException if that call returns
 * null.
 */
package com.elveren.thea.android.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFirestoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideFirestore();
  }

  public static NetworkModule_ProvideFirestoreFactory create() {
    // Returns one shared factory; the JVM initializes InstanceHolder on first access, so no
    // explicit locking is needed and the factory itself holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestore provideFirestore() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFirestore());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideFirestoreFactory INSTANCE = new NetworkModule_ProvideFirestoreFactory();
  }
}
