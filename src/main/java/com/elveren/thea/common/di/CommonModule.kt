/*
 * Maps each repository and data source interface to the concrete class Dagger builds whenever that
 * interface is requested. Every method is a @Binds declaration, so Dagger never calls it: the
 * parameter type names the implementation and the return type names the key. Repositories and data
 * sources are bound separately, so code asking for a data source interface gets the Retrofit or
 * OkHttp class chosen here without knowing it. Each implementation class must itself be buildable
 * by Dagger, since this module supplies no constructors. No binding carries a scope, so any
 * scoping comes from the implementation classes.
 */
package com.elveren.thea.common.di

import com.elveren.thea.common.account.data.AccountDataSource
import com.elveren.thea.common.account.data.AccountRepository
import com.elveren.thea.common.account.data.AccountRepositoryImpl
import com.elveren.thea.common.account.data.AuthDataSource
import com.elveren.thea.common.account.data.AuthRepository
import com.elveren.thea.common.account.data.AuthRepositoryImpl
import com.elveren.thea.common.account.data.PasswordResetDataSource
import com.elveren.thea.common.account.data.RetrofitAccountDataSource
import com.elveren.thea.common.account.data.RetrofitAuthDataSource
import com.elveren.thea.common.account.data.RetrofitPasswordResetDataSource
import com.elveren.thea.common.consultation.data.ConsultationDataSource
import com.elveren.thea.common.consultation.data.ConsultationRepository
import com.elveren.thea.common.consultation.data.ConsultationRepositoryImpl
import com.elveren.thea.common.consultation.data.ConsultationSummaryRepository
import com.elveren.thea.common.consultation.data.ConsultationSummaryRepositoryImpl
import com.elveren.thea.common.consultation.data.RetrofitConsultationDataSource
import com.elveren.thea.common.doctor.data.DoctorDataSource
import com.elveren.thea.common.doctor.data.DoctorRepository
import com.elveren.thea.common.doctor.data.DoctorRepositoryImpl
import com.elveren.thea.common.doctor.data.RetrofitDoctorDataSource
import com.elveren.thea.common.files.FileDownloadDataSource
import com.elveren.thea.common.files.FileDownloadRepository
import com.elveren.thea.common.files.FileDownloadRepositoryImpl
import com.elveren.thea.common.files.OkHttpFileDownloadDataSource
import com.elveren.thea.common.patient.data.PatientRepository
import com.elveren.thea.common.patient.data.PatientRepositoryImpl
import com.elveren.thea.common.patient.data.RetrofitSignUpDataSource
import com.elveren.thea.common.patient.data.SignUpDataSource

import dagger.Binds
import dagger.Module

/**
 * Module for binding dependencies that are shared between different features/flows
 */
@Module
abstract class CommonModule {

    /**
     * Patient data is reached through PatientRepository, while its network side is bound as
     * SignUpDataSource further down.
     */
    @Binds
    abstract fun providePatientRepository(repository: PatientRepositoryImpl): PatientRepository

    @Binds
    abstract fun provideAuthRepository(authRepository: AuthRepositoryImpl): AuthRepository

    /**
     * Authentication calls go through the Retrofit-backed data source; swapping this line changes
     * every AuthRepository consumer at once.
     */
    @Binds
    abstract fun provideAuthDataSource(authDataSource: RetrofitAuthDataSource): AuthDataSource

    /**
     * Password reset has its own data source interface, separate from the general auth data source
     * above.
     */
    @Binds
    abstract fun providePasswordResetDataSource(
        passwordResetDataSource: RetrofitPasswordResetDataSource
    ): PasswordResetDataSource

    @Binds
    abstract fun provideSignUpDataSource(signUpDataSource: RetrofitSignUpDataSource): SignUpDataSource

    /**
     * Consultations get two repositories, this one and a summary repository below, each bound on
     * its own.
     */
    @Binds
    abstract fun provideConsultationRepository(
        consultationRepository: ConsultationRepositoryImpl
    ): ConsultationRepository

    @Binds
    abstract fun provideConsultationDataSource(
        consultationDataSource: RetrofitConsultationDataSource
    ): ConsultationDataSource

    @Binds
    abstract fun provideConsultationSummaryRepository(
        consultationSummaryRepository: ConsultationSummaryRepositoryImpl
    ): ConsultationSummaryRepository

    /**
     * Account data pairs a repository with a Retrofit data source, like most features in this
     * module.
     */
    @Binds
    abstract fun provideAccountRepository(accountRepository: AccountRepositoryImpl): AccountRepository

    @Binds
    abstract fun provideAccountDataSource(accountDataSource: RetrofitAccountDataSource): AccountDataSource

    @Binds
    abstract fun provideDoctorRepository(doctorRepository: DoctorRepositoryImpl): DoctorRepository

    @Binds
    abstract fun provideDoctorDataSource(doctorDataSource: RetrofitDoctorDataSource): DoctorDataSource

    /**
     * File downloads also follow the repository-over-data-source split.
     */
    @Binds
    abstract fun provideFileDownloadRepository(
        fileDownloadRepository: FileDownloadRepositoryImpl
    ): FileDownloadRepository

    /**
     * Unlike the other data sources, downloads are bound to an OkHttp-based class rather than a
     * Retrofit one.
     */
    @Binds
    abstract fun provideFileDownloadDataSource(
        fileDownloadDataSource: OkHttpFileDownloadDataSource
    ): FileDownloadDataSource

}
