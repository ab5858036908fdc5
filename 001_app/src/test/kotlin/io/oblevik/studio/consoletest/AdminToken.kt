package io.oblevik.studio.consoletest

import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.security.crypto.password.PasswordEncoder
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.post
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import java.time.LocalDateTime

/**
 * Gives admin a set password and logs in through POST /login; returns the access token.
 */
fun adminToken(mockMvc: MockMvc, systemUserRepository: SystemUserRepository, passwordEncoder: PasswordEncoder): String {
    systemUserRepository.save(systemUserRepository.findByLogin("admin").orElseThrow().apply {
        password = passwordEncoder.encode("Console-Passw0rd!")
        passwordStatus = PasswordStatus.SET
        passwordChangeDate = LocalDateTime.now()
    })
    val response = mockMvc.post("/login") {
        contentType = APPLICATION_JSON
        content = """{"username":"admin","password":"Console-Passw0rd!"}"""
    }.andReturn().response.contentAsString
    return Regex("\"accessToken\":\"([^\"]+)\"").find(response)!!.groupValues[1]
}
