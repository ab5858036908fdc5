/*
 * Registers only the external-request facade, built around a use case made from the injected flow
 * port and authorization facade.
 */
package io.oblevik.studio.app.externalrequest

import io.oblevik.studio.app.externalrequest.usecases.DefaultExternalRequestFacade
import io.oblevik.studio.app.externalrequest.usecases.ExternalRequestFacade
import io.oblevik.studio.app.externalrequest.usecases.RuntimeRestInvokerUseCase
import io.oblevik.studio.app.flow.out.port.GetFlowPort
import io.oblevik.studio.app.security.AuthorizationFacade
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * Bean methods are not proxied, so a direct call to externalRequestFacade() would build another
 * instance.
 */
@Configuration(proxyBeanMethods = false)
class ExternalRequestAppConfiguration(
    private val getFlowPort: GetFlowPort,
    private val authorizationFacade: AuthorizationFacade,
) {
    @Bean
    fun externalRequestFacade(): ExternalRequestFacade =
        DefaultExternalRequestFacade(RuntimeRestInvokerUseCase(getFlowPort, authorizationFacade))
}
