/*
 * Loads a Doctor through the injected DoctorDataSource and copies four of its fields into a new
 * DoctorBasicInfo. The @Singleton annotation marks the class as single-instance to the injector.
 */
package com.elveren.thea.common.doctor.data

import com.elveren.thea.common.doctor.DoctorBasicInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DoctorRepositoryImpl @Inject constructor(
    private val doctorDataSource: DoctorDataSource
) : DoctorRepository {

    /**
     * Any exception from the data source propagates unchanged, because nothing here catches it.
     */
    override suspend fun getDoctorBasicInfo(userId: String) = doctorDataSource.getDoctorBasicInfo(userId).run {
        DoctorBasicInfo(
            hospitalName = hospitalName,
            hospitalBannerUrl = hospitalBannerUrl,
            pricing = pricing,
            description = description
        )
    }
}
