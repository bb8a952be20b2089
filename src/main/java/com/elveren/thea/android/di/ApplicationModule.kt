/*
 * Maps two common data-source interfaces to their Firestore and SendBird implementations in the
 * app-wide Hilt component, so injection sites depend only on the interfaces.
 */
package com.elveren.thea.android.di

import com.elveren.thea.android.chat.SendBirdChatDataSource
import com.elveren.thea.android.doctor.FirestoreOnlineDoctorsDataSource
import com.elveren.thea.common.chat.data.ChatDataSource
import com.elveren.thea.common.doctor.data.OnlineDoctorsDataSource

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ApplicationModule {

    @Binds
    abstract fun provideOnlineDoctorsDataSource(
        source: FirestoreOnlineDoctorsDataSource
    ): OnlineDoctorsDataSource

    @Binds
    abstract fun provideChatDataSource(
        chatDataSource: SendBirdChatDataSource
    ): ChatDataSource
}
