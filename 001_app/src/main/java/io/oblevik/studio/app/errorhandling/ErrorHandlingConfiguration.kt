/*
 * Wires the message source for message-code texts, the factory that localizes them and the
 * ExceptionHandlers that use that factory.
 */
package io.oblevik.studio.app.errorhandling

import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.support.ReloadableResourceBundleMessageSource

@Configuration
class ErrorHandlingConfiguration {

    /**
     * English is the base bundle, so a language with no bundle of its own gets English.
     */
    @Bean
    fun messageCodesMessageSource() = ReloadableResourceBundleMessageSource().apply {
        setBasename("classpath:messages/message-codes")
        setDefaultEncoding(Charsets.UTF_8.name())
        // The server's own locale is never consulted, so the texts do not depend on the machine
        // the service runs on.
        setFallbackToSystemLocale(false)
    }

    @Bean
    fun localizedMessageFactory(messageCodesMessageSource: ReloadableResourceBundleMessageSource) =
        LocalizedMessageFactory(messageCodesMessageSource)

    /**
     * ExceptionHandlers gets its localized texts only through this factory.
     */
    @Bean
    fun exceptionHandlers(localizedMessageFactory: LocalizedMessageFactory) = ExceptionHandlers(localizedMessageFactory)
}
