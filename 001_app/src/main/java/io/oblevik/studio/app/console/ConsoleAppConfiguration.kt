/*
 * Spring configuration that builds the console facade as a DefaultConsoleFacade wrapping a
 * RunGroovyUseCase, which gets both the Groovy-running port and the authorization facade.
 */
package io.oblevik.studio.app.console

import io.oblevik.studio.app.console.out.port.RunGroovyPort
import io.oblevik.studio.app.console.usecase.ConsoleFacade
import io.oblevik.studio.app.console.usecase.DefaultConsoleFacade
import io.oblevik.studio.app.console.usecase.RunGroovyUseCase
import io.oblevik.studio.app.security.AuthorizationFacade
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * With proxyBeanMethods off, bean methods are not intercepted, so calling consoleFacade() directly
 * would create a new instance.
 */
@Configuration(proxyBeanMethods = false)
class ConsoleAppConfiguration(
    private val runGroovyPort: RunGroovyPort,
    private val authorizationFacade: AuthorizationFacade,
) {
    @Bean
    internal fun consoleFacade(): ConsoleFacade = DefaultConsoleFacade(RunGroovyUseCase(runGroovyPort, authorizationFacade))
}
