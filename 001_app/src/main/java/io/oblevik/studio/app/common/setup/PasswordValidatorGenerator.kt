/*
 * Generates 16-character passwords with Passay, each holding at least one uppercase letter, one
 * lowercase letter and one digit, using a new generator per call.
 */
package io.oblevik.studio.app.common.setup

import org.passay.CharacterRule
import org.passay.EnglishCharacterData
import org.passay.PasswordGenerator

internal object PasswordValidatorGenerator {

    private const val PASSWORD_LENGTH = 16

    private val GENERATION_RULES = listOf(
        CharacterRule(EnglishCharacterData.UpperCase, 1),
        CharacterRule(EnglishCharacterData.LowerCase, 1),
        CharacterRule(EnglishCharacterData.Digit, 1),
    )

    fun generate(): String = PasswordGenerator().generatePassword(PASSWORD_LENGTH, GENERATION_RULES)

}
