/*
 * Looks up label texts in the label message source and turns a missing key into a
 * NoSuchLabelMessageException that names the label.
 */
package io.oblevik.studio.app.common.label

import io.oblevik.studio.app.errorhandling.MessageCode
import org.springframework.context.NoSuchMessageException
import org.springframework.context.i18n.LocaleContextHolder
import org.springframework.context.support.ReloadableResourceBundleMessageSource
import java.util.Locale

/**
 * Texts of labels (sheet names, column headers, mails) in the request's language or a given one.
 */
class LabelMessageFactory(private val labelsMessageSource: ReloadableResourceBundleMessageSource) {

    /**
     * Takes the locale bound to the current thread, which Spring sets for each request.
     */
    fun create(label: String, vararg args: Any): String = create(label, args, LocaleContextHolder.getLocale())

    fun create(label: String, locale: Locale): String = create(label, emptyArray(), locale)

    private fun create(label: String, args: Array<out Any>, locale: Locale): String =
        try {
            labelsMessageSource.getMessage(label, args, locale)
        } catch (e: NoSuchMessageException) {
            // The exception keeps the original as its cause and passes the label as its only
            // message argument.
            throw NoSuchLabelMessageException("No label $label for $locale", MessageCode.NO_SUCH_LABEL_MESSAGE_ERROR, arrayOf(label), e)
        }
}
