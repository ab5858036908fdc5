package io.oblevik.studio.app.flow.usecase.validation

/**
 * Parses a decision table action value into its `code` and optional `outputLevel`.
 *
 * Supported formats:
 * - `invoiceRules` – code only,
 * - `invoiceRules[income tax rate]` – code and outputLevel.
 *
 * Parsing is lenient: malformed input never throws; when no well-formed bracket pair follows
 * a non-empty code, the whole trimmed value is taken as the code.
 *
 * @property code decision table code
 * @property outputLevel optional output level; null when not specified
 */
data class DecisionTableActionValue(
    val code: String,
    val outputLevel: String?,
) {
    companion object {
        private const val OPENING_BRACKET = '['
        private const val CLOSING_BRACKET = ']'

        @JvmStatic
        fun of(actionValue: String): DecisionTableActionValue {
            val openingBracket = actionValue.indexOf(OPENING_BRACKET)
            val closingBracket = actionValue.indexOf(CLOSING_BRACKET, openingBracket + 1)
            // indexOf gives -1 when a bracket is missing, which fails this range. A '[' at index 0
            // also fails, so "[x]" becomes code "[x]". For "invoiceRules[income tax rate]", '[' is
            // at 12 and ']' at 28. Anything after ']' is dropped.
            return if (openingBracket in 1..closingBracket) {
                DecisionTableActionValue(
                    code = actionValue.substring(0, openingBracket).trim(),
                    outputLevel = actionValue.substring(openingBracket + 1, closingBracket).trim(),
                )
            } else {
                DecisionTableActionValue(code = actionValue.trim(), outputLevel = null)
            }
        }
    }
}
