package io.oblevik.studio.common.util

import java.util.Locale

val POLISH: Locale = Locale.forLanguageTag("pl")

/**
 * The languages the messages and labels are served in.
 */
val SERVICED_LANGUAGES: List<Locale> = listOf(Locale.ENGLISH, POLISH)
