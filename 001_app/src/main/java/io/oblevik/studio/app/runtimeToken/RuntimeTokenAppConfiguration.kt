/*
 * Wires the runtime token feature into Spring. The constructor receives three outbound ports, the
 * authorization facade and the JWT properties. A single bean method builds the list, create and
 * delete use cases from them and bundles the three into a DefaultRuntimeTokenFacade. Callers
 * depend only on the RuntimeTokenFacade interface.
 */
package io.oblevik.studio.app.runtimeToken

import io.oblevik.studio.app.runtimeToken.out.port.CreateRuntimeTokenPort
import io.oblevik.studio.app.runtimeToken.out.port.DeleteRuntimeTokenPort
import io.oblevik.studio.app.runtimeToken.out.port.GetRuntimeTokenListPort
import io.oblevik.studio.app.runtimeToken.usecases.CreateRuntimeTokenUseCase
import io.oblevik.studio.app.runtimeToken.usecases.DefaultRuntimeTokenFacade
import io.oblevik.studio.app.runtimeToken.usecases.DeleteRuntimeTokenUseCase
import io.oblevik.studio.app.runtimeToken.usecases.GetRuntimeTokenListUseCase
import io.oblevik.studio.app.runtimeToken.usecases.RuntimeTokenFacade
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.OblevikSecurityJwtProperties
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * With proxyBeanMethods off, bean methods are not intercepted. Calling runtimeTokenFacade()
 * directly would therefore build a fresh facade and fresh use cases instead of returning the
 * container's singleton.
 */
@Configuration(
    proxyBeanMethods = false
)
/**
 * Registers OblevikSecurityJwtProperties as a bean so the constructor can inject it; of the three
 * use cases, only the create one receives it.
 */
@EnableConfigurationProperties(OblevikSecurityJwtProperties::class)
class RuntimeTokenAppConfiguration(
        private val getRuntimeTokenListPort: GetRuntimeTokenListPort,
        private val createRuntimeTokenPort: CreateRuntimeTokenPort,
        private val deleteRuntimeTokenPort: DeleteRuntimeTokenPort,
        private val authorizationFacade: AuthorizationFacade,
        private val oblevikSecurityJwtProperties: OblevikSecurityJwtProperties
) {

    @Bean
    internal fun runtimeTokenFacade(): RuntimeTokenFacade =
            DefaultRuntimeTokenFacade(
                    getRuntimeTokenListUseCase = GetRuntimeTokenListUseCase(getRuntimeTokenListPort, authorizationFacade),
                    createRuntimeTokenUseCase = CreateRuntimeTokenUseCase(createRuntimeTokenPort, authorizationFacade, oblevikSecurityJwtProperties),
                    deleteRuntimeTokenUseCase = DeleteRuntimeTokenUseCase(deleteRuntimeTokenPort, authorizationFacade)
            )
    
}
