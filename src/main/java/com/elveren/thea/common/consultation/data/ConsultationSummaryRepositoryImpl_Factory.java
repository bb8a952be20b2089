/*
 * Supplies ConsultationSummaryRepositoryImpl objects, which take no dependencies. get() makes a
 * new one on each call, while create() returns one shared factory.
 */
package com.elveren.thea.common.consultation.data;

import dagger.internal.Factory;

public final class ConsultationSummaryRepositoryImpl_Factory implements Factory<ConsultationSummaryRepositoryImpl> {
  @Override
  public ConsultationSummaryRepositoryImpl get() {
    return newInstance();
  }

  public static ConsultationSummaryRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsultationSummaryRepositoryImpl newInstance() {
    return new ConsultationSummaryRepositoryImpl();
  }

  /**
   * JVM class initialisation builds INSTANCE once, on the first create() call, even when several
   * threads call it.
   */
  private static final class InstanceHolder {
    private static final ConsultationSummaryRepositoryImpl_Factory INSTANCE = new ConsultationSummaryRepositoryImpl_Factory();
  }
}
