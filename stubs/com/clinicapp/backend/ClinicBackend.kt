/*
 * Stand-in for the app's REST backend (https://api.clinic-app.example/v1/, provided by
 * common/di/NetworkModule.kt), which cannot be had here: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app's Retrofit data sources call, with its state in memory (accounts,
 * activation and reset keys, tokens, doctors, consultations, summaries). The initial doctors,
 * patient and summary questions come from seed.json beside this file. A payment stays unpaid until
 * a test's own call to markPayment settles it. Online doctors are written to the Firestore stand-in,
 * and an active consultation's chat channel is opened in the Sendbird Chat stand-in.
 */
package com.clinicapp.backend

import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.ChatServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * The backend. [start] opens it on a free port of 127.0.0.1; [baseUrl] is then the app's base URL.
 * Errors are answered as `{status, title, detail}`; the access token is read as the whole
 * `Authorization` header.
 */
class ClinicBackend {

    private class Doctor(
        val speciality: String,
        val hospitalId: String?,
        val hospitalName: String,
        val hospitalBannerUrl: String?,
        val pricing: Int,
        val description: String,
        var online: Boolean
    )

    private class Account(
        val userId: String,
        val email: String,
        var password: String,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String?,
        val authorities: List<String>,
        val chatLogin: String,
        val imageUrl: String?,
        var active: Boolean,
        val doctor: Doctor?
    )

    private class Seed(val accounts: List<Account>, val questions: JsonArray)

    private class Consultation(
        val consultationId: String,
        val paymentId: String,
        val doctor: Account,
        val patient: Account,
        val isFree: Boolean
    ) {
        val createdAt: Instant = now()
        var status = CREATED
        var chatRoomId: String? = null
        var startedAt: Instant? = null
        var closedAt: Instant? = null
        var summary: JsonObject? = null
    }

    private class Expiring<T>(val value: T, var expiresAt: Instant)

    private class ApiError(val status: Int, val detail: String) : Exception(detail)

    private class Request(
        val method: String,
        val path: List<String>,
        val query: Map<String, String>,
        val body: JsonObject,
        val token: String?
    ) {
        /** The values of the `*` segments when [route] (method, space, path) is this request, else null. */
        fun match(route: String): List<String>? {
            val (method, path) = route.split(' ')
            val parts = path.split('/')
            if (method != this.method || parts.size != this.path.size) return null
            return parts.indices.mapNotNull { i ->
                when (parts[i]) {
                    "*" -> this.path[i]
                    this.path[i] -> null
                    else -> return null
                }
            }
        }
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val seed = ClinicBackend::class.java.getResourceAsStream("seed.json")!!
        .reader().use { gson.fromJson(it, Seed::class.java) }

    private val accounts = seed.accounts.associateBy { it.email.lowercase() }.toMutableMap()
    private val activationKeys = mutableMapOf<String, Account>()
    private val resetKeys = mutableMapOf<String, Expiring<Account>>()
    private val accessTokens = mutableMapOf<String, Expiring<Account>>()
    private val refreshTokens = mutableMapOf<String, Account>()
    private val consultations = mutableListOf<Consultation>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v1/") { exchange -> respond(exchange) }
    }

    init {
        seed.accounts.filter { it.doctor?.online == true }.forEach { setOnline(it, true) }
    }

    /** The app's base URL for this server, e.g. `http://127.0.0.1:40123/v1/`. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/v1/"

    fun start(): ClinicBackend = apply { server.start() }

    fun stop() = server.stop(0)

    /** The activation key e-mailed on sign-up to [email], until the account is activated. */
    @Synchronized
    fun activationKeyFor(email: String): String? =
        activationKeys.entries.firstOrNull { it.value.email.equals(email, true) }?.key

    /** The password-reset key last e-mailed to [email], until it is used. */
    @Synchronized
    fun resetKeyFor(email: String): String? =
        resetKeys.entries.firstOrNull { it.value.value.email.equals(email, true) }?.key

    /** The payment provider's notice for [paymentId]: paid, or failed. */
    @Synchronized
    fun markPayment(paymentId: String, paid: Boolean) {
        val consultation = consultations.single { it.paymentId == paymentId && it.status == CREATED }
        if (paid) activate(consultation) else consultation.status = CANCELLED
    }

    /** Every access token issued so far expires now, so the next authenticated call gets a 401. */
    @Synchronized
    fun expireAccessTokens() = accessTokens.values.forEach { it.expiresAt = now() }

    /** The one place where a doctor goes online or offline: the app sees it in Firestore's online_doctors. */
    private fun setOnline(doctor: Account, online: Boolean) {
        val info = doctorOf(doctor)
        info.online = online
        val document = FirebaseFirestore.getInstance().collection("online_doctors").document(doctor.userId)
        if (online) document.set(mapOf(
            "firstName" to doctor.firstName, "lastName" to doctor.lastName, "speciality" to info.speciality,
            "imageUrl" to doctor.imageUrl, "hospitalName" to info.hospitalName
        )) else document.delete()
    }

    /** The one place where a consultation becomes active (paid, or free): its chat room opens. */
    private fun activate(consultation: Consultation) {
        consultation.status = PENDING_ACCEPTANCE
        val chatRoomId = "consultation-${consultation.consultationId}"
        consultation.chatRoomId = chatRoomId
        val members = listOf(consultation.patient, consultation.doctor)
        ChatServer.createGroupChannel(chatRoomId, members.associate { it.chatLogin to "${it.firstName} ${it.lastName}".trim() })
    }

    private fun respond(exchange: HttpExchange) {
        val (status, answer) = try {
            val text = exchange.requestBody.reader().readText()
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.path.removePrefix("/v1/").trimEnd('/').split('/'),
                exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                    .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") },
                if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject,
                exchange.requestHeaders.getFirst("Authorization")
            )
            200 to synchronized(this) { route(request) }
        } catch (e: ApiError) {
            e.status to mapOf("status" to e.status, "title" to TITLES[e.status], "detail" to e.detail)
        }
        val bytes = answer?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
    }

    private fun route(r: Request): Any? {
        r.match("POST users/login")?.let { return login(r.body) }
        r.match("POST users/token/refresh")?.let {
            val account = refreshTokens.remove(r.body.text("refreshToken"))
                ?: throw ApiError(401, "Invalid refresh token")
            return loginResponse(account)
        }
        r.match("POST users/patient/new")?.let { return signUp(r.body) }
        r.match("GET users/activate")?.let {
            val key = r.query["key"].orEmpty()
            val account = activationKeys.remove(key) ?: throw ApiError(404, "No user found with activation key $key")
            account.active = true
            return loginResponse(account)
        }
        r.match("POST users/request-password-reset")?.let {
            val account = accounts[r.body.text("email").lowercase()]
                ?: throw ApiError(404, "No user registered with this email address")
            resetKeys.values.removeAll { it.value == account }
            resetKeys[newKey(RESET_KEY_CHARS) { it in resetKeys }] = Expiring(account, now().plus(RESET_KEY_LIFETIME))
            return null
        }
        r.match("POST users/reset-password")?.let {
            val reset = resetKeys.remove(r.body.text("resetKey"))?.takeIf { it.expiresAt > now() }
                ?: throw ApiError(400, "No user found for this reset key, or it has expired")
            reset.value.password = r.body.text("newPassword")
            return null
        }

        // A token sent must be valid; a visitor with none may still read a doctor's consultation info
        val user = r.token?.let { token ->
            accessTokens[token]?.takeIf { it.expiresAt > now() }?.value
                ?: throw ApiError(401, "Invalid or expired access token")
        }
        r.match("GET doctors/user/*/info")?.let { (userId) -> return doctorInfo(userId) }
        val me = user ?: throw ApiError(401, "Invalid or expired access token")
        r.match("GET users/account")?.let { return userJson(me) }
        r.match("GET doctors/isonline")?.let { return doctorOf(me).online }
        r.match("GET doctors/available/on")?.let { setOnline(me, true); return null }
        r.match("GET doctors/available/off")?.let { setOnline(me, false); return null }
        r.match("GET consultations/questions/details")?.let { return seed.questions }
        r.match("GET consultations/patient/running")?.let {
            return consultations.filter { it.patient == me && it.status in ACTIVE }.map { baseInfo(it) }
        }
        r.match("GET consultations")?.let {
            return consultations.filter { it.patient == me || it.doctor == me }.map { baseInfo(it) }
        }
        r.match("POST consultations/request")?.let {
            if (me.doctor != null) throw ApiError(403, "Only a patient can request a consultation")
            val doctor = doctorById(r.body.text("doctorUserId"))
            val consultation = Consultation(newId(), newId(), doctor, me, isFree = doctor.doctor!!.pricing == 0)
            consultations += consultation
            if (consultation.isFree) activate(consultation)
            return basic(consultation)
        }
        r.match("GET consultations/basic/*")?.let { (doctorId) ->
            return consultations.lastOrNull { it.patient == me && it.doctor.userId == doctorId && it.status != CLOSED }
                ?.let { basic(it) }
                ?: throw ApiError(404, "No current consultation with doctor $doctorId")
        }
        r.match("GET consultations/check/*")?.let { (paymentId) ->
            return consultations.firstOrNull { it.paymentId == paymentId && it.patient == me }?.let { basic(it) }
                ?: throw ApiError(404, "Consultation with payment id $paymentId could not be found")
        }
        r.match("GET consultations/*")?.let { (id) -> return baseInfo(consultationOf(me, id)) }
        r.match("PUT consultations/*/accept")?.let { (id) ->
            val consultation = consultationOf(me, id)
            if (consultation.doctor != me) throw ApiError(403, "Only the consultation's doctor can accept it")
            if (consultation.status != PENDING_ACCEPTANCE) throw ApiError(400, "Consultation $id is not pending acceptance")
            consultation.status = IN_PROGRESS
            consultation.startedAt = now()
            return null
        }
        r.match("PUT consultations/*/close")?.let { (id) ->
            val consultation = consultationOf(me, id)
            if (consultation.status !in ACTIVE) throw ApiError(400, "Consultation $id is not active")
            consultation.status = CLOSED
            consultation.closedAt = now()
            return null
        }
        r.match("GET consultations/*/summary")?.let { (id) ->
            return consultationOf(me, id).summary ?: throw ApiError(404, "No summary found for consultation $id")
        }
        r.match("POST consultations/*/summary")?.let { (id) ->
            val consultation = consultationOf(me, id)
            if (consultation.summary != null) throw ApiError(400, "Consultation $id already has a summary")
            return saveSummary(consultation, r.body, newId())
        }
        r.match("PUT consultations/*/summary")?.let { (id) ->
            val consultation = consultationOf(me, id)
            val summary = consultation.summary ?: throw ApiError(404, "No summary found for consultation $id")
            return saveSummary(consultation, r.body, summary.get("summaryId").asString)
        }
        throw ApiError(404, "No endpoint ${r.method} ${r.path.joinToString("/")}")
    }

    private fun login(body: JsonObject): Any {
        val account = accounts[body.text("email").lowercase()]
        if (account == null || account.password != body.text("password")) throw ApiError(401, "Bad credentials")
        if (!account.active) throw ApiError(401, "User ${account.email} is not activated")
        return loginResponse(account)
    }

    private fun signUp(body: JsonObject): Any? {
        val email = body.text("email").trim()
        val phoneNumber = body.text("phoneNumber").trim()
        if (email.isEmpty() || body.text("password").isEmpty()) throw ApiError(400, "Email and password are required")
        if (email.lowercase() in accounts) throw ApiError(400, "A user with this email address already exists")
        if (accounts.values.any { it.phoneNumber == phoneNumber }) {
            throw ApiError(400, "A user with this phone number already exists")
        }
        val userId = newId()
        val account = Account(
            userId, email, body.text("password"), "", body.text("lastName"), phoneNumber,
            listOf("ROLE_USER"), userId, null, active = false, doctor = null
        )
        accounts[email.lowercase()] = account
        activationKeys[newKey(DIGITS) { it in activationKeys }] = account
        return null
    }

    private fun loginResponse(account: Account): Any {
        val authToken = newToken()
        val refreshToken = newToken()
        accessTokens[authToken] = Expiring(account, now().plus(ACCESS_TOKEN_LIFETIME))
        refreshTokens[refreshToken] = account
        return mapOf(
            "authToken" to authToken,
            "refreshToken" to refreshToken,
            "chatLogin" to account.chatLogin,
            "user" to userJson(account)
        )
    }

    private fun userJson(account: Account) = mapOf(
        "userId" to account.userId,
        "firstName" to account.firstName,
        "lastName" to account.lastName,
        "chatLogin" to account.chatLogin,
        "phoneNumber" to account.phoneNumber,
        "authorities" to account.authorities,
        "email" to account.email,
        "imageUrl" to account.imageUrl
    )

    private fun basic(c: Consultation) = mapOf(
        "doctorUserId" to c.doctor.userId,
        "patientUserId" to c.patient.userId,
        "status" to c.status,
        "createdAt" to c.createdAt.toString(),
        "paymentId" to c.paymentId,
        "consultationId" to c.consultationId,
        "isFree" to c.isFree,
        "chatRoomId" to c.chatRoomId,
        "startedAt" to c.startedAt?.toString(),
        "closedAt" to c.closedAt?.toString()
    )

    private fun baseInfo(c: Consultation): Map<String, Any?> {
        val doctor = c.doctor.doctor!!
        return basic(c) + mapOf(
            "doctorFirstName" to c.doctor.firstName,
            "doctorLastName" to c.doctor.lastName,
            "doctorSpeciality" to doctor.speciality,
            "doctorHospitalId" to doctor.hospitalId,
            "doctorHospitalName" to doctor.hospitalName,
            "doctorHospitalBannerUrl" to doctor.hospitalBannerUrl,
            "doctorImageUrl" to c.doctor.imageUrl,
            "patientChatId" to c.patient.chatLogin,
            "patientFirstName" to c.patient.firstName,
            "patientLastName" to c.patient.lastName,
            "patientImageUrl" to c.patient.imageUrl
        )
    }

    private fun doctorInfo(userId: String): Any {
        val doctor = doctorById(userId).doctor!!
        return mapOf(
            "hospitalName" to doctor.hospitalName,
            "hospitalBannerUrl" to doctor.hospitalBannerUrl,
            "pricing" to doctor.pricing,
            "description" to doctor.description
        )
    }

    private fun saveSummary(consultation: Consultation, body: JsonObject, summaryId: String): JsonObject =
        body.deepCopy().apply {
            addProperty("consultationId", consultation.consultationId)
            addProperty("summaryId", summaryId)
            consultation.summary = this
        }

    private fun doctorOf(account: Account) = account.doctor ?: throw ApiError(403, "User is not a doctor")

    private fun doctorById(userId: String) = accounts.values.firstOrNull { it.userId == userId && it.doctor != null }
        ?: throw ApiError(404, "Doctor with user id $userId not found")

    private fun consultationOf(me: Account, id: String) =
        consultations.firstOrNull { it.consultationId == id && (it.patient == me || it.doctor == me) }
            ?: throw ApiError(404, "Consultation with id $id could not be found")

    private fun JsonObject.text(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun newId() = UUID.randomUUID().toString()

    private fun newToken() = ByteArray(32).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** A key of six characters from [chars] that [taken] does not hold yet. */
    private fun newKey(chars: String, taken: (String) -> Boolean): String =
        generateSequence { (1..6).map { chars[random.nextInt(chars.length)] }.joinToString("") }.first { !taken(it) }

    private companion object {
        const val CREATED = "CREATED"
        const val CANCELLED = "CANCELLED"
        const val PENDING_ACCEPTANCE = "PENDING_ACCEPTANCE"
        const val IN_PROGRESS = "IN_PROGRESS"
        const val CLOSED = "CLOSED"
        val ACTIVE = listOf(PENDING_ACCEPTANCE, IN_PROGRESS)
        const val DIGITS = "0123456789"
        const val RESET_KEY_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val ACCESS_TOKEN_LIFETIME: Duration = Duration.ofMinutes(15)
        val RESET_KEY_LIFETIME: Duration = Duration.ofDays(1)
        val TITLES = mapOf(400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found")

        fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    }
}
