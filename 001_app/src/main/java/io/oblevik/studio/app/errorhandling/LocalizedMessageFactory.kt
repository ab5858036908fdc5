/*
 * Looks up translated text in a Spring message source, keyed by a MessageCode's translationCode
 * and optionally filled with arguments. Both public create methods go through one private create.
 * That method catches NoSuchMessageException, logs it and returns a fixed fallback text: Polish
 * when the locale equals POLISH, English otherwise.
 */
package io.oblevik.studio.app.errorhandling

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.common.util.POLISH
import org.springframework.context.NoSuchMessageException
import org.springframework.context.support.ReloadableResourceBundleMessageSource
import java.util.Locale

class LocalizedMessageFactory(private val messageCodesMessageSource: ReloadableResourceBundleMessageSource) {

  private val logger = KotlinLogging.logger {}

  fun create(messageCode: MessageCode, locale: Locale): String {
    return create(locale) { getMessageTranslation(locale, messageCode) }
  }

  fun create(messageCode: MessageCode, parameters: Array<out Any>?, locale: Locale): String {
    return create(locale) { getMessageTranslation(locale, messageCode, parameters) }
  }

  /**
   * Only NoSuchMessageException is caught. Any other exception thrown by the lookup reaches the
   * caller.
   */
  private fun create(locale: Locale, getMessageTranslation: () -> String): String {
    return try {
      getMessageTranslation()
    } catch (exception: NoSuchMessageException) {
      logger.error(exception) { "Error message translation failed! Returning default message." }
      return getDefaultErrorMessage(locale)
    }
  }

  /**
   * parameters may be null, meaning the message has no arguments to substitute.
   */
  private fun getMessageTranslation(locale: Locale, messageCode: MessageCode, parameters: Array<out Any>? = null): String =
    messageCodesMessageSource.getMessage(messageCode.translationCode, parameters, locale)

  private fun getDefaultErrorMessage(locale: Locale): String {
    return if (POLISH == locale) {
      "Wystąpił nieznany błąd!"
    } else {
      "Unknown error occurred!"
    }
  }
}
