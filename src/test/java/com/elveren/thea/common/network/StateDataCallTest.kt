/*
 * Checks how the Retrofit built by NetworkModule.provideRetrofit turns HTTP answers into
 * StateData. A 2xx body becomes Success, an error status becomes an ApiException that keeps the
 * status, an unreachable host becomes a NetworkException, and an unparsable body becomes an
 * UnknownApiException. Methods that do not return StateData keep Retrofit's own behaviour. A local
 * HttpServer answers /v1/thing with whatever status and body the test last set.
 */
package com.elveren.thea.common.network

import com.elveren.thea.common.StateData
import com.elveren.thea.common.di.NetworkModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.http.GET

/**
 * How the app's Retrofit (NetworkModule) turns each kind of answer into StateData.
 */
class StateDataCallTest {

    data class Thing(val name: String)

    private interface Api {
        @GET("thing")
        suspend fun thing(): StateData<Thing>

        @GET("thing")
        suspend fun plainThing(): Thing
    }

    private var status = 200
    private var body = ""
    /**
     * Port 0 picks a free port; the server starts while the instance is built, and stop shuts it
     * after each test.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v1/thing") { exchange ->
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no body, so an empty body sends none, as in
            // the 401 test.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * The base URL must end with a slash so that the relative path thing resolves to /v1/thing.
     */
    private fun api(baseUrl: String = "http://127.0.0.1:${server.address.port}/v1/"): Api =
        NetworkModule.provideRetrofit(baseUrl).create(Api::class.java)

    @After
    fun stop() = server.stop(0)

    @Test
    fun successBodyBecomesSuccess() = runBlocking {
        body = """{"name":"Ada"}"""
        assertEquals(StateData.Success(Thing("Ada")), api().thing())
    }

    @Test
    fun errorBodyBecomesApiExceptionWithItsDetail() = runBlocking {
        status = 400
        body = """{"status":400,"title":"Bad Request","detail":"Email address already exists"}"""
        val error = (api().thing() as StateData.Error).throwable as ApiException
        assertTrue(error.isBadRequest())
        assertEquals("Email address already exists", error.message)
    }

    @Test
    fun errorWithoutBodyKeepsTheStatus() = runBlocking {
        status = 401
        val error = (api().thing() as StateData.Error).throwable as ApiException
        assertTrue(error.isUnAuthorized())
        // With no body, the title falls back to Unknown error while the status is kept.
        assertEquals("Unknown error", error.error.title)
    }

    @Test(timeout = 10_000)
    fun errorPageThatIsNotJsonKeepsTheStatus() = runBlocking {
        status = 502
        body = "<html><body>Bad Gateway</body></html>"
        val error = (api().thing() as StateData.Error).throwable as ApiException
        assertEquals(502, error.error.status)
        assertEquals("Unknown error", error.error.title)
    }

    @Test
    fun unreachableServerBecomesNetworkException() = runBlocking {
        // Binding port 0 and closing the socket frees a port with nothing listening, so the
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val result = api("http://127.0.0.1:$closedPort/v1/").thing()
        assertTrue((result as StateData.Error).throwable is NetworkException)
    }

    @Test
    fun unreadableBodyBecomesUnknownApiException() = runBlocking {
        // A JSON array cannot be read as a Thing object.
        body = """[1, 2]"""
        assertTrue((api().thing() as StateData.Error).throwable is UnknownApiException)
    }

    @Test
    fun plainResultsAreLeftToRetrofit() = runBlocking {
        body = """{"name":"Ada"}"""
        assertEquals(Thing("Ada"), api().plainThing())
        status = 404
        // Without StateData, a 404 is thrown as Retrofit's HttpException.
        val failure = runCatching { api().plainThing() }.exceptionOrNull()
        assertEquals(404, (failure as HttpException).code())
    }
}
