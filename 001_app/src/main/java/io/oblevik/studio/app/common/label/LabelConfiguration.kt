/*
 * Registers the message source for label texts and the factory that reads label texts from it.
 */
package io.oblevik.studio.app.common.label

import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.support.ReloadableResourceBundleMessageSource

@Configuration
class LabelConfiguration {

    @Bean
    fun labelsMessageSource() = ReloadableResourceBundleMessageSource().apply {
        setBasename("classpath:messages/labels")
        setDefaultEncoding(Charsets.UTF_8.name())
        // A locale with no bundle of its own falls back to the base bundle, never to the server's
        // locale.
        setFallbackToSystemLocale(false)
    }

    @Bean
    fun labelMessageFactory(labelsMessageSource: ReloadableResourceBundleMessageSource) = LabelMessageFactory(labelsMessageSource)
}
