package io.oblevik.studio.commontest

import io.oblevik.studio.app.exception.ProfileNotFoundException
import jakarta.validation.Valid
import jakarta.validation.constraints.NotBlank
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController

/**
 * Endpoints that fail in the ways ExceptionHandlers answers; outside the scanned packages, imported
 * only by the tests that call them.
 */
@RestController
class FailingEndpoints {

    data class Body(@field:NotBlank val name: String)

    @PostMapping("/common-test/body")
    fun body(@RequestParam code: String, @Valid @RequestBody body: Body) = body

    @PostMapping("/common-test/profile")
    fun profile(): Unit = throw ProfileNotFoundException("P1")

    @PostMapping("/common-test/failure")
    fun failure(): Unit = throw IllegalStateException("boom")
}
