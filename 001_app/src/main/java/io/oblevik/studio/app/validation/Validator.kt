package io.oblevik.studio.app.validation

/**
 * Runs every rule and collects all their messages, so one result reports every failure.
 */
abstract class Validator {

    abstract fun rules(): List<ValidationRule>

    fun validate(): ValidationResult = ValidationResult(rules().flatMap { it.validate() })
}
