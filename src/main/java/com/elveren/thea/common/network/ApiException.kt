/*
 * Carries a parsed ErrorBody as a throwable, using its detail as the message.
 */
package com.elveren.thea.common.network

class ApiException(val error: ErrorBody, cause: Throwable? = null) : Throwable(error.detail, cause) {
   fun isUnAuthorized() = error.status == 401
   fun isBadRequest() = error.status == 400
   fun isNotFound() = error.status == 404
}
