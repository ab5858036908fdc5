/*
 * Spring configuration that assembles the dictionary application layer into a single InfoFacade
 * bean from ports that other modules supply. The infoFacade method builds one
 * GetDictionariesUseCase from every constructor dependency except the license list port. It shares
 * that instance with the decision-table dictionaries use case, and it gives the license port only
 * to the license use case. The configuration also registers the oblevik.support properties class
 * so that Spring binds it.
 */
package io.oblevik.studio.app.dictionary

import io.oblevik.studio.app.context.out.port.GetContextTypeListPort
import io.oblevik.studio.app.dictionary.out.GetUserDefinedTypePort
import io.oblevik.studio.app.dictionary.usecases.GetDecisionTableDictionariesUseCase
import io.oblevik.studio.app.dictionary.usecases.GetDictionariesUseCase
import io.oblevik.studio.app.dictionary.usecases.GetLicenseInfoUseCase
import io.oblevik.studio.app.externalsource.out.port.GetConfiguredExternalSourceCodeListPort
import io.oblevik.studio.app.function.SupportedFunctionTypeFacade
import io.oblevik.studio.app.license.out.port.GetLicenseListPort
import io.oblevik.studio.app.profile.out.port.GetProfilesPort
import io.oblevik.studio.app.region.out.port.GetRegionListPort
import io.oblevik.studio.app.suggestions.out.port.GetUtilSuggestionPort
import io.oblevik.studio.app.tag.out.port.GetAvailableTagsPort
import org.springframework.boot.context.properties.ConfigurationProperties
import org.springframework.boot.context.properties.EnableConfigurationProperties
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(DictionaryAppConfiguration.SupportedFunctionProperties::class)
open class DictionaryAppConfiguration(
    private val getUserDefinedTypePort: GetUserDefinedTypePort,
    private val getConfiguredExternalSourceCodeListPort: GetConfiguredExternalSourceCodeListPort,
    private val getContextTypeListPort: GetContextTypeListPort,
    private val getProfilesPort: GetProfilesPort,
    private val getAvailableTagsPort: GetAvailableTagsPort,
    private val getRegionListPort: GetRegionListPort,
    private val getLicenseListPort: GetLicenseListPort,
    private val supportedFunctionTypeFacade: SupportedFunctionTypeFacade,
    private val getUtilSuggestionPort: GetUtilSuggestionPort
) {
    /**
     * Bound from oblevik.support.rhino and oblevik.support.python. Either flag stays false when its
     * property is absent.
     */
    @ConfigurationProperties(prefix = "oblevik.support")
    data class SupportedFunctionProperties(
        var rhino: Boolean = false,
        var python: Boolean = false
    )

    @Bean
    fun infoFacade(): InfoFacade {
        /**
         * One instance is created here and used twice, directly by the facade and inside
         * GetDecisionTableDictionariesUseCase, so both query paths read through the same use case.
         */
        val getDictionariesUseCase = GetDictionariesUseCase(
            getUserDefinedTypePort,
            getConfiguredExternalSourceCodeListPort, getContextTypeListPort, getProfilesPort, getAvailableTagsPort,
            getRegionListPort, supportedFunctionTypeFacade, getUtilSuggestionPort
        )

        return DefaultInfoFacade(
            getDictionariesUseCase,
            GetDecisionTableDictionariesUseCase(getDictionariesUseCase),
            GetLicenseInfoUseCase(getLicenseListPort)
        )
    }
}
