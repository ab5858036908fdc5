/*
 * Checks one imported sheet against rules that its Builder collects by zero-based column: accepted
 * sheet names, accepted header labels, cell validators and columns whose values must be unique.
 * validate checks the sheet name and the header first. It looks at the data rows, cell by cell and
 * then for duplicates, only when both of those checks pass. Findings are returned as
 * ValidationMessage lists, so an empty list means the sheet passed.
 */
package io.oblevik.studio.app.common.validation.excel

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.validation.ValidationMessage

/**
 * Checks a sheet read into SheetData: its name, the header labels in row 0 and the cells of the
 * rows below. Messages give the row and column numbers as shown in a spreadsheet (from 1).
 */
class SheetValidator private constructor(
    private val expectedSheetNames: List<String>,
    private val expectedLabels: Map<Int, ExpectedLabels>,
    private val cellValidators: Map<Int, List<CellValidator>>,
    private val uniqueColumns: Set<Int>
) {

    /**
     * Receives the row and column numbered from 1, and an empty string for a missing cell.
     */
    fun interface CellValidator {
        fun validate(rowNumber: Int, columnNumber: Int, value: String): List<ValidationMessage>
    }

    fun validate(sheetData: SheetData): List<ValidationMessage> {
        val messages = validateSheetName(sheetData) + validateLabels(sheetData)
        // Cells are checked only when the sheet is recognised.
        return messages.ifEmpty { validateCells(sheetData) + validateDuplicates(sheetData) }
    }

    /**
     * An empty list of expected names accepts any name; on a mismatch the message names only the
     * first expected name.
     */
    private fun validateSheetName(sheetData: SheetData): List<ValidationMessage> =
        if (expectedSheetNames.isEmpty() || sheetData.sheetName in expectedSheetNames) emptyList()
        else listOf(ValidationMessage.error(MessageCode.EXCEL_VALIDATION_INCORRECT_SHEET_NAME, sheetData.sheetName, expectedSheetNames.first()))

    private fun validateLabels(sheetData: SheetData): List<ValidationMessage> {
        // A sheet with no rows has an empty header, so every required label fails.
        val header = sheetData.rows.firstOrNull()?.row ?: emptyList()
        return expectedLabels.mapNotNull { (column, expected) ->
            val label = header.getOrElse(column) { "" }.trim()
            // The label is trimmed before it is compared; the message puts it at row 1 and at the
            // column index plus one, so index 2 is shown as column 3.
            if (label in expected.labels || (!expected.required && label.isEmpty())) null
            else ValidationMessage.error(MessageCode.EXCEL_VALIDATION_INCORRECT_LABEL, 1, column + 1, label, expected.labels.first())
        }
    }

    /**
     * Row 0 is the header, so the first data row is shown as row 2.
     */
    private fun validateCells(sheetData: SheetData): List<ValidationMessage> =
        sheetData.rows.drop(1).flatMapIndexed { index, sheetRow ->
            cellValidators.flatMap { (column, validators) ->
                val value = sheetRow.row.getOrElse(column) { "" }
                validators.flatMap { it.validate(index + 2, column + 1, value) }
            }
        }

    /**
     * Values are compared untrimmed and empty cells are skipped; for the values A, B, A only the
     * second A, shown as row 4, is reported.
     */
    private fun validateDuplicates(sheetData: SheetData): List<ValidationMessage> =
        uniqueColumns.flatMap { column ->
            val seen = mutableSetOf<String>()
            sheetData.rows.drop(1).mapIndexedNotNull { index, sheetRow ->
                val value = sheetRow.row.getOrElse(column) { "" }
                if (value.isEmpty() || seen.add(value)) null
                else ValidationMessage.error(MessageCode.EXCEL_VALIDATION_DUPLICATES_NOT_ALLOWED, index + 2, column + 1, value)
            }
        }

    /**
     * The first accepted label is the one named in messages.
     */
    private data class ExpectedLabels(val labels: List<String>, val required: Boolean)

    /**
     * Each method returns the builder, so calls can be chained until build.
     */
    class Builder {
        private var expectedSheetNames: List<String> = emptyList()
        /**
         * A second call for the same column replaces that column's labels.
         */
        private val expectedLabels = mutableMapOf<Int, ExpectedLabels>()
        /**
         * The validators of a column run in the order they were added.
         */
        private val cellValidators = mutableMapOf<Int, MutableList<CellValidator>>()
        private val uniqueColumns = mutableSetOf<Int>()

        fun expectedSheetName(names: List<String>) = apply { expectedSheetNames = names }

        /**
         * A label that is not required may also be left empty.
         */
        fun expectedLabels(column: Int, labels: List<String>, required: Boolean = true) =
            apply { expectedLabels[column] = ExpectedLabels(labels, required) }

        /**
         * A cell holding only whitespace counts as empty.
         */
        fun notEmpty(column: Int) = addValidator(column) { row, col, value ->
            if (value.isBlank()) listOf(ValidationMessage.error(MessageCode.EXCEL_VALIDATION_CANNOT_BE_EMPTY, row, col))
            else emptyList()
        }

        /**
         * Nothing is trimmed: with a length of 5, "abcdef" fails and the message names 5.
         */
        fun maxLength(column: Int, length: Int) = addValidator(column) { row, col, value ->
            if (value.length > length) listOf(ValidationMessage.error(MessageCode.EXCEL_VALIDATION_MAX_LENGTH_EXCEEDED, row, col, length))
            else emptyList()
        }

        /**
         * The check runs after all cell rules, in validateDuplicates.
         */
        fun duplicatesNotAllowed(column: Int) = apply { uniqueColumns.add(column) }

        /**
         * The whole value must match the pattern; empty cells pass.
         */
        fun matchRegex(column: Int, regex: String) = matches(column, regex.toRegex(), MessageCode.EXCEL_VALIDATION_CONTAINS_FORBIDDEN_CHARACTERS)

        fun isEmail(column: Int) = matches(column, EMAIL, MessageCode.EXCEL_VALIDATION_INCORRECT_EMAIL)

        fun allowedValues(column: Int, values: Set<String>, emptyAllowed: Boolean) =
            allowedValues(column, values, null, emptyAllowed)

        /**
         * With a separator, each value of the cell must be allowed.
         */
        fun allowedValues(column: Int, values: Set<String>, separator: String?, emptyAllowed: Boolean) = addValidator(column) { row, col, value ->
            when {
                value.isBlank() && emptyAllowed -> emptyList()
                // With the separator "," and the allowed values A and B, the cell "A, C" is split
                // and trimmed, and only C is reported.
                value.isBlank() -> listOf(ValidationMessage.error(MessageCode.EXCEL_VALIDATION_CANNOT_BE_EMPTY, row, col))
                else -> (separator?.let { value.split(it) } ?: listOf(value)).map { it.trim() }
                    .filter { it !in values }
                    .map { ValidationMessage.error(MessageCode.EXCEL_VALIDATION_NOT_ALLOWED_VALUE, row, col, it) }
            }
        }

        /**
         * The column's list of validators is created on first use.
         */
        fun addValidator(column: Int, validator: CellValidator) = apply { cellValidators.getOrPut(column) { mutableListOf() }.add(validator) }

        fun build() = SheetValidator(expectedSheetNames, expectedLabels.toMap(), cellValidators.toMap(), uniqueColumns.toSet())

        private fun matches(column: Int, regex: Regex, code: MessageCode) = addValidator(column) { row, col, value ->
            if (value.isNotEmpty() && !regex.matches(value)) listOf(ValidationMessage.error(code, row, col, value))
            else emptyList()
        }
    }

    private companion object {
        /**
         * Requires a single @ with no whitespace or further @ on either side: "a@b" passes and
         * "a@b@c" fails.
         */
        val EMAIL = "[^@\\s]+@[^@\\s]+".toRegex()
    }
}
