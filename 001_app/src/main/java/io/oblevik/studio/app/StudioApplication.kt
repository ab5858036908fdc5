/*
 * Starts the Spring Boot application, scanning components, entities and JPA repositories in the
 * app package and in further outside packages. It also enables scheduled methods and imports the
 * license configuration.
 */
package io.oblevik.studio.app

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.autoconfigure.domain.EntityScan
import org.springframework.boot.runApplication
import org.springframework.context.annotation.Import
import org.springframework.data.jpa.repository.config.EnableJpaRepositories
import org.springframework.scheduling.annotation.EnableScheduling
import pl.dormezo.hyperon.license.LicenseConfiguration

/**
 * Only these packages are scanned for components, so a bean outside them that is not imported is
 * never created.
 */
@SpringBootApplication(scanBasePackages = ["io.oblevik.studio.app", "pl.dormezo.hyperon.common.security"])
@EntityScan(basePackages = ["io.oblevik.studio.app", "pl.dormezo.hyperon"])
@EnableJpaRepositories(basePackages = ["io.oblevik.studio.app", "pl.dormezo.hyperon.common"])
@EnableScheduling
@Import(LicenseConfiguration::class)
class StudioApplication

fun main(args: Array<String>) {
    runApplication<StudioApplication>(*args)
}
