/*
 * Boots the whole application on an in-memory H2 database with the test profile and drives it
 * through MockMvc. The tests check the settings endpoint, the localized error bodies of the
 * /common-test endpoints, request logging captured from standard output, and that the
 * initial-password handler leaves admin's password alone. The tests share one context and
 * database, so a change to admin made by one test is still there for the others.
 */
package io.oblevik.studio.app

import io.oblevik.studio.app.common.FilterPrecedence
import io.oblevik.studio.app.common.setup.InitialPasswordForceChangeHandler
import io.oblevik.studio.app.logging.RequestResponseLoggingFilter
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.extension.ExtendWith
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.system.CapturedOutput
import org.springframework.boot.test.system.OutputCaptureExtension
import org.springframework.core.annotation.AnnotationUtils
import org.springframework.context.annotation.Import
import org.springframework.core.annotation.Order
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.get
import org.springframework.test.web.servlet.post
import org.springframework.transaction.support.TransactionTemplate
import io.oblevik.studio.commontest.FailingEndpoints
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus

/**
 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive for as long as the JVM runs, not just
 * while a connection is open.
 */
@SpringBootTest(properties = ["spring.datasource.url=jdbc:h2:mem:common-test;DB_CLOSE_DELAY=-1"])
@AutoConfigureMockMvc
@ActiveProfiles("test")
@ExtendWith(OutputCaptureExtension::class)
@Import(FailingEndpoints::class)
class ServiceStartTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val systemUserRepository: SystemUserRepository,
    @Autowired private val passwordEncoder: PasswordEncoder,
    @Autowired private val transactionTemplate: TransactionTemplate,
    @Autowired private val forceChangeHandler: InitialPasswordForceChangeHandler,
) {

    /**
     * Checks that /settings returns the values set for the test profile.
     */
    @Test
    fun `settings answer with the configured values`() {
        // Sent without credentials, yet expected to answer 200.
        mockMvc.get("/settings").andExpect {
            status { isOk() }
            // Each jsonPath compares one field with a literal; the check fails if the field is
            // missing as well as if its value differs.
            jsonPath("$.sendPasswordToken") { value(true) }
            jsonPath("$.loginAttemptsLimit") { value(5) }
            jsonPath("$.loginAttemptsRetention") { value(300) }
            jsonPath("$.securityType") { value("username-and-password") }
            jsonPath("$.passwordConstraints.minLength") { value(10) }
            jsonPath("$.globalSearchMatrixScanEnabled") { value(true) }
        }
    }

    /**
     * Checks that error messages come back in the language the request asks for.
     */
    @Test
    fun `a broken rule answers with ErrorResponse in the requested language`() {
        // This first call leaves out the code query parameter that the second call supplies, so it
        // fails as MISSING_REQUEST_PARAMETER before the body is considered.
        mockMvc.post("/common-test/body") {
            contentType = APPLICATION_JSON
            content = """{"name":"x"}"""
            // Accept-Language pl selects the Polish text asserted below; the second call's en
            // selects English.
            header("Accept-Language", "pl")
        }.andExpect {
            status { isBadRequest() }
            // Only checked for being present, because its value is not fixed.
            jsonPath("$.errorId") { isNotEmpty() }
            jsonPath("$.errors[0].code") { value("MISSING_REQUEST_PARAMETER") }
            jsonPath("$.errors[0].message") { value("Brakuje wymaganego parametru żądania.") }
            jsonPath("$.errors[0].severity") { value("VALIDATION_ERROR") }
        }
        // With code now supplied, the malformed JSON body is what fails, as INVALID_BODY.
        mockMvc.post("/common-test/body?code=c") {
            contentType = APPLICATION_JSON
            content = "{not json"
            header("Accept-Language", "en")
        }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("INVALID_BODY") }
            jsonPath("$.errors[0].message") { value("The request body is invalid.") }
        }
    }

    /**
     * Three kinds of failure, each mapped to its own status and error code.
     */
    @Test
    fun `constraint, not found and unexpected failures get their codes and statuses`() {
        // The JSON is valid, but the blank name breaks a not-blank rule; with no Accept-Language
        // header, English text is expected.
        mockMvc.post("/common-test/body?code=c") {
            contentType = APPLICATION_JSON
            content = """{"name":" "}"""
        }.andExpect {
            status { isBadRequest() }
            jsonPath("$.errors[0].code") { value("MUST_BE_NOT_BLANK") }
            jsonPath("$.errors[0].message") { value("Field name must not be blank.") }
        }
        // The Polish message includes the profile code P1 that the endpoint reports.
        mockMvc.post("/common-test/profile") { header("Accept-Language", "pl") }.andExpect {
            status { isNotFound() }
            jsonPath("$.errors[0].code") { value("PROFILE_NOT_FOUND") }
            jsonPath("$.errors[0].message") { value("Nie znaleziono profilu P1.") }
        }
        // An unexpected failure answers 500 with only a reference errorId and no error entries.
        mockMvc.post("/common-test/failure").andExpect {
            status { isInternalServerError() }
            jsonPath("$.errorId") { isNotEmpty() }
            jsonPath("$.errors") { doesNotExist() }
        }
    }

    /**
     * Checks the logging filter's order and which requests it writes to the log.
     */
    @Test
    fun `requests are logged by the filter at its precedence, open paths are not`(output: CapturedOutput) {
        // Reads the @Order annotation on the filter class and requires it to equal the shared
        // precedence constant, so a change in filter order fails here.
        assertThat(AnnotationUtils.findAnnotation(RequestResponseLoggingFilter::class.java, Order::class.java)!!.value)
            .isEqualTo(FilterPrecedence.REQUEST_LOGGING_FILTER)
        // The status is not asserted here; the call only feeds the log, which must show the 404 it
        // produced.
        mockMvc.post("/common-test/profile")
        // /settings must leave no log line, because it is one of the open paths the filter skips.
        mockMvc.get("/settings")

        // CapturedOutput collects everything written to standard output during this test.
        assertThat(output.out).contains("POST /common-test/profile").contains("status: 404")
        assertThat(output.out).doesNotContain("GET /settings")
    }

    /**
     * Checks that running the force-change handler does not replace admin's password.
     */
    @Test
    fun `the force change handler keeps admin's password, set or generated`() {
        // A non-default password with status SET must come through init unchanged.
        setAdminPassword("Other-Passw0rd", PasswordStatus.SET)
        // Calling init after startup repeats the handler's work against data that already exists.
        forceChangeHandler.init()
        assertThat(passwordEncoder.matches("Other-Passw0rd", admin().password)).isTrue()

        // Even with status GENERATED, the handler keeps both the hash and the status.
        setAdminPassword("Other-Passw0rd", PasswordStatus.GENERATED)
        forceChangeHandler.init()
        assertThat(passwordEncoder.matches("Other-Passw0rd", admin().password)).isTrue()
        assertThat(admin().passwordStatus).isEqualTo(PasswordStatus.GENERATED)
    }

    /**
     * Reads admin fresh from the database on every call and throws if no user has that login, so
     * admin must exist in the startup data.
     */
    private fun admin() = systemUserRepository.findByLogin("admin").orElseThrow()

    /**
     * Loads and saves admin inside one transaction, so the entity stays managed while its fields
     * change.
     */
    private fun setAdminPassword(password: String, status: PasswordStatus) = transactionTemplate.executeWithoutResult {
        admin().apply {
            // Stores the encoded hash; matches later checks the raw text against it.
            this.password = passwordEncoder.encode(password)
            this.passwordStatus = status
        }.let(systemUserRepository::save)
    }
}
