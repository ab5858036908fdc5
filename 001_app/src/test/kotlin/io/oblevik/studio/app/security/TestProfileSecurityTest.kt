package io.oblevik.studio.app.security

import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post

@SpringBootTest(properties = ["spring.datasource.url=jdbc:h2:mem:authn-test;DB_CLOSE_DELAY=-1"])
@AutoConfigureMockMvc
@ActiveProfiles("test")
class TestProfileSecurityTest(@Autowired private val mockMvc: MockMvc) {

    @Test
    fun `the test profile starts and a request reaches its handler`() {
        mockMvc.post("/reset-password") {
            contentType = APPLICATION_JSON
            content = """{"token":"unknown","password":"Studio-Passw0rd!"}"""
        }.andExpect { status { isBadRequest() } }
    }
}
