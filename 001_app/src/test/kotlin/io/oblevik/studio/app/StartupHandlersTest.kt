/*
 * Starts the full application with extra command-line switches to check startup handlers: a
 * password generator that replaces admin's password, and a licence import whose refusal stops
 * startup. Each test uses its own in-memory database.
 */
package io.oblevik.studio.app

import org.assertj.core.api.Assertions.assertThat
import org.assertj.core.api.Assertions.assertThatThrownBy
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.springframework.boot.builder.SpringApplicationBuilder
import org.springframework.security.crypto.password.PasswordEncoder
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import java.nio.file.Files
import java.nio.file.Path

class StartupHandlersTest {

    /**
     * Port 0 picks a free port so that separate contexts do not collide; the arguments after it
     * add or override properties.
     */
    private fun start(vararg args: String) = SpringApplicationBuilder(StudioApplication::class.java)
        .profiles("test")
        .run("--server.port=0", *args)

    @Test
    fun `the password generator gives admin a new generated password`() {
        // use closes the context when the block ends.
        start("--spring.datasource.url=jdbc:h2:mem:common-generator;DB_CLOSE_DELAY=-1", "--oblevik.studio.setup.password-generator.enabled=true").use { context ->
            val admin = context.getBean(SystemUserRepository::class.java).findByLogin("admin").orElseThrow()
            assertThat(admin.passwordStatus).isEqualTo(PasswordStatus.GENERATED)
            // The text admin no longer matches the stored hash, which shows the generator wrote
            // some other password.
            assertThat(context.getBean(PasswordEncoder::class.java).matches("admin", admin.password)).isFalse()
        }
    }

    @Test
    fun `the default licence import refuses a licence and the service does not start`(@TempDir dir: Path) {
        // Writes a file with licence header and footer lines around an arbitrary body into the
        // temporary directory.
        val license = Files.writeString(dir.resolve("license.txt"), "---- BEGIN LICENSE ----\nbm90IGEgbGljZW5jZQ==\n---- END LICENSE ----")

        // Startup must throw; a stack trace that names both the handler bean and
        // LicenseService.activate shows where the failure came from.
        assertThatThrownBy {
            start(
                "--spring.datasource.url=jdbc:h2:mem:common-license;DB_CLOSE_DELAY=-1",
                "--oblevik.studio.setup.license-import.enabled=true",
                "--oblevik.studio.setup.license-import.path=$license",
            ).close()
        }.hasStackTraceContaining("defaultLicenseImportHandler").hasStackTraceContaining("LicenseService.activate")
    }
}
