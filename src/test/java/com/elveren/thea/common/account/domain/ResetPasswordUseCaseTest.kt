package com.elveren.thea.common.account.domain

import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.PasswordReset
import com.elveren.thea.common.account.PasswordResetRequest
import com.elveren.thea.common.account.data.AccountRepository
import com.elveren.thea.common.account.exceptions.ResetKeyNotFoundOrExpiredException
import com.elveren.thea.common.network.ApiException
import com.elveren.thea.common.network.ErrorBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ResetPasswordUseCaseTest {

    private fun resetFailingWith(failure: Throwable): StateData<Unit> = runBlocking {
        val repository = object : AccountRepository {
            override suspend fun resetPassword(passwordReset: PasswordReset) = throw failure
            override fun getUserInfo() = TODO()
            override suspend fun requestPasswordReset(request: PasswordResetRequest) = TODO()
            override suspend fun logout() = TODO()
            override suspend fun isDoctorOnline() = TODO()
            override suspend fun switchDoctorOnline() = TODO()
            override suspend fun switchDoctorOffline() = TODO()
            override suspend fun loginToChat(chatLogin: String) = TODO()
        }
        // Dispatchers.Unconfined runs the use case on the runBlocking thread, so the result is
        // ready when runBlocking returns.
        ResetPasswordUseCase(repository, Dispatchers.Unconfined)(PasswordReset("123456", "secret"))
    }

    @Test
    fun badRequestMeansTheKeyIsUnknownOrExpired() {
        val result = resetFailingWith(ApiException(ErrorBody(400, "Bad Request", "Invalid reset key")))
        assertTrue((result as StateData.Error).throwable is ResetKeyNotFoundOrExpiredException)
    }

    @Test
    fun otherApiErrorsReachTheCaller() {
        val serverError = ApiException(ErrorBody(500, "Internal Server Error", "boom"))
        // assertSame rather than assertEquals: the exception must be passed on without being
        // wrapped or rebuilt.
        assertSame(serverError, (resetFailingWith(serverError) as StateData.Error).throwable)
    }
}
