/*
 * Builds the authorization beans in order. The service comes from the right-check port and the
 * current user. The facade adds ports for work sessions, domain configuration, decision tables,
 * functions and flows. The security facade holds two use cases built on that facade.
 */
package io.oblevik.studio.app.security

import io.oblevik.studio.app.common.out.port.GetDecisionTablesPort
import io.oblevik.studio.app.common.out.port.GetFlowsDescriptorsPort
import io.oblevik.studio.app.common.out.port.GetFunctionsPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationCollectionDetailsPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationElementPort
import io.oblevik.studio.app.domainconfiguration.out.port.GetDomainConfigurationTreePort
import io.oblevik.studio.app.security.port.out.CheckRightPort
import io.oblevik.studio.app.security.port.out.GetAccessControlTagsPort
import io.oblevik.studio.app.security.usecase.DefaultSecurityFacade
import io.oblevik.studio.app.security.usecase.GetAccessInfoUseCase
import io.oblevik.studio.app.security.usecase.GetDomainConfigurationCollectionAccessInfoUseCase
import io.oblevik.studio.app.security.usecase.SecurityFacade
import io.oblevik.studio.app.worksession.out.port.GetProfilesOfWorkSessionElementsPort
import io.oblevik.studio.app.worksession.out.port.GetWorkSessionOwnerPort
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * Builds the authorization engine, the facade every use case checks its access through, and the
 * access-info facade.
 */
@Configuration
class SecurityAppConfiguration(
    private val checkRightPort: CheckRightPort,
    private val securityProvider: SecurityProvider,
) {

    /**
     * The bean methods below call this directly, besides its registration as a bean.
     */
    @Bean
    fun authorizationService() = AuthorizationService(checkRightPort, securityProvider)

    /**
     * Its ports arrive as method parameters, resolved by Spring from the context, unlike the
     * constructor-injected ones.
     */
    @Bean
    fun authorizationFacade(
        getWorkSessionOwnerPort: GetWorkSessionOwnerPort,
        getProfilesOfWorkSessionElementsPort: GetProfilesOfWorkSessionElementsPort,
        getDomainConfigurationElementPort: GetDomainConfigurationElementPort,
        getDomainConfigurationTreePort: GetDomainConfigurationTreePort,
        getDecisionTablesPort: GetDecisionTablesPort,
        getFunctionsPort: GetFunctionsPort,
        getFlowsDescriptorsPort: GetFlowsDescriptorsPort,
    ) = AuthorizationFacade(
        authorizationService(),
        getWorkSessionOwnerPort,
        getProfilesOfWorkSessionElementsPort,
        getDomainConfigurationElementPort,
        getDomainConfigurationTreePort,
        getDecisionTablesPort,
        getFunctionsPort,
        getFlowsDescriptorsPort,
    )

    /**
     * Both use cases share the injected facade. Access info also gets the service, the current
     * user, right checks and access-control tags, while collection access info needs only
     * collection details. The use cases are not beans; they live only inside the
     * DefaultSecurityFacade.
     */
    @Bean
    fun securityFacade(
        authorizationFacade: AuthorizationFacade,
        getDomainConfigurationCollectionDetailsPort: GetDomainConfigurationCollectionDetailsPort,
        getAccessControlTagsPort: GetAccessControlTagsPort,
    ): SecurityFacade = DefaultSecurityFacade(
        GetAccessInfoUseCase(authorizationFacade, authorizationService(), securityProvider, checkRightPort, getAccessControlTagsPort),
        GetDomainConfigurationCollectionAccessInfoUseCase(getDomainConfigurationCollectionDetailsPort, authorizationFacade),
    )
}
