package com.elveren.thea.common.account.data

import com.elveren.thea.common.account.ApiUserBasicInfo
import com.elveren.thea.common.account.AuthenticatedUserBasicInfo

/**
 * Wraps this User in ApiUserBasicInfo, exposed as the AuthenticatedUserBasicInfo interface.
 */
fun User.toAuthenticatedUserBasicInfo(): AuthenticatedUserBasicInfo = ApiUserBasicInfo(this)
