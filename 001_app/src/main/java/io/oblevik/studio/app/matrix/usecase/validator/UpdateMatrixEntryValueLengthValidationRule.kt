package io.oblevik.studio.app.matrix.usecase.validator

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.matrix.dto.UpdateMatrixCommand
import io.oblevik.studio.app.matrix.usecase.MatrixEntryUpdateAction
import io.oblevik.studio.app.validation.ValidationMessage
import io.oblevik.studio.app.validation.ValidationRule
import io.oblevik.studio.domain.decisiontables.DecisionTable
import io.oblevik.studio.domain.decisiontables.OutputLevel

/**
 * Validates that all values in matrix entries do not exceed the database field size limits.
 *
 * Columns 1-4 allow 500 characters, columns 5-8 allow 2000 characters.
 * Values of level 8 and beyond are validated together as the combined content of column 8.
 * Columns of levels of the BLOB type are not checked against the column size limit.
 */
data class UpdateMatrixEntryValueLengthValidationRule(
    val entries: List<UpdateMatrixCommand.MatrixEntryUpdateCommand>,
    val decisionTable: DecisionTable
) : ValidationRule {

    override fun validate(): List<ValidationMessage> {
        // Computed once per validation. The position of a value in an entry is matched to a level
        // by the same index.
        val blobColumnIndices = findBlobColumnIndices()

        // Deleted entries are never length-checked. The sequence is lazy, so toList runs all the
        // checks.
        return entries
            .asSequence()
            .filter { it.action != MatrixEntryUpdateAction.DELETE }
            .flatMap { entry ->
                validateEntry(entry.values, blobColumnIndices)
            }.toList()
    }

    /**
     * Validates an entry which includes:
     * 1. Individual column validation (columns 1-7, if not blob type)
     * 2. Combined validation for all values from L8 onward (column 8)
     */
    private fun validateEntry(
        values: List<String?>,
        blobColumnIndices: Set<Int>
    ): Sequence<ValidationMessage> {
        // Individual column validation (columns 1-7)
        val individualErrors = values
            .asSequence()
            .withIndex()
            .filter { it.index < LAST_DATABASE_COLUMN_INDEX }
            .filter { it.index !in blobColumnIndices }
            .mapNotNull { validateColumnLength(it.index, it.value) }

        // Combined validation for column 8 (L8 and beyond)
        val l8Error = validateCombinedLevel8Length(values, blobColumnIndices)

        // Per-column errors come first and the single combined error, if any, comes last.
        return l8Error?.let { individualErrors + it } ?: individualErrors
    }

    /**
     * Validates the combined size of all values stored in column 8 (L8 and beyond).
     *
     * The combined length is computed as:
     * - Non-blob values: actual text content
     * - Blob values: 6 characters each
     * - Values separated by a 5-character separator.
     *
     * @param values All values in this matrix entry
     * @param blobColumnIndices Indices of blob columns
     * @return ValidationMessage if combined length exceeds limit, null otherwise
     */
    private fun validateCombinedLevel8Length(
        values: List<String?>,
        blobColumnIndices: Set<Int>
    ): ValidationMessage? {
        // Extract only the columns from L8 onward (indices 7 and beyond)
        val l8ValuesWithAbsoluteIndices = values
            .mapIndexed { index, value -> index to value }
            .drop(LAST_DATABASE_COLUMN_INDEX) // Skip columns 1-7 (indices 0-6)

        // An entry with 7 or fewer values never gets a combined column 8 check.
        if (l8ValuesWithAbsoluteIndices.isEmpty()) return null

        // Collect non-blob L8 values
        val nonBlobValues = l8ValuesWithAbsoluteIndices
            .filter { (absoluteIndex, _) -> absoluteIndex !in blobColumnIndices }
            .map { (_, value) -> value }

        // No combined check when all L8 columns are blobs
        if (nonBlobValues.isEmpty()) return null

        // Count blob columns in L8 (each contributes 6 chars)
        val blobColumnsInL8Count = l8ValuesWithAbsoluteIndices
            .count { (absoluteIndex, _) -> absoluteIndex in blobColumnIndices }

        // Calculate combined size:
        // - Sum of non-blob value lengths (null counts as 0)
        // - Plus 6 characters for each blob column
        // - Plus separators between all values
        val valuesLength = nonBlobValues.sumOf { it?.length ?: 0 }
        // A blob value adds a fixed 6 characters whatever its content, while its own text length
        // is never counted.
        val blobPointersLength = blobColumnsInL8Count * 6 // blob pointer size
        // Separators are counted between every value from L8 onward, blobs and nulls included. For
        // example, L8 "abc", L9 blob and L10 null give 3 + 6 + 2 * 5 = 19.
        val separatorsLength = (l8ValuesWithAbsoluteIndices.size - 1) * 5 // separator length

        val combinedLength = valuesLength + blobPointersLength + separatorsLength

        return if (combinedLength > ORACLE_MAX_VARCHAR2_LENGTH) {
            // Always reports column 8, whichever level past L7 pushed the total over the limit.
            buildCombinedErrorMessage(LAST_DATABASE_COLUMN_INDEX + 1, combinedLength, ORACLE_MAX_VARCHAR2_LENGTH) // +1 for 1-based column numbering
        } else null
    }

    /**
     * Finds the indices of columns whose level is an OutputLevel of blob type.
     */
    private fun findBlobColumnIndices(): Set<Int> = decisionTable.levels()
        .asSequence()
        .withIndex()
        .filter { (_, level) -> level is OutputLevel && level.blob }
        .map { (index, _) -> index }
        .toSet()

    /**
     * Validates the length of a single value for individual columns (columns 1-7).
     */
    private fun validateColumnLength(
        columnIndex: Int,
        value: String?
    ): ValidationMessage? {
        // A null value never fails. Length is String.length, which counts UTF-16 chars, not bytes.
        if (value == null) return null
        val maxLength = getMaxLength(columnIndex)

        val actualLength = value.length
        return if (actualLength > maxLength) {
            buildErrorMessage(columnIndex + 1, actualLength, maxLength) // +1 for 1-based column numbering
        } else null
    }

    /**
     * Returns the maximum allowed length based on column position.
     */
    private fun getMaxLength(columnIndex: Int): Int = when {
        // Indices 0-3 allow 500 characters and indices 4-6 allow 2000. For example, index 5 is
        // column 6, with a limit of 2000.
        columnIndex < SMALL_COLUMN_COUNT -> SMALL_COLUMN_MAX_LENGTH
        else -> ORACLE_MAX_VARCHAR2_LENGTH
    }

    /**
     * Builds the error message for a single value that is too long.
     */
    private fun buildErrorMessage(
        columnNumber: Int,
        actualLength: Int,
        maxLength: Int
    ) = ValidationMessage.error(
        MessageCode.MATRIX_ENTRY_VALUE_TOO_LONG,
        columnNumber,
        actualLength,
        maxLength
    )

    /**
     * Builds the error message for combined column 8 values that are too long.
     */
    private fun buildCombinedErrorMessage(
        columnNumber: Int,
        actualLength: Int,
        maxLength: Int
    ) = ValidationMessage.error(
        MessageCode.MATRIX_ENTRY_COMBINED_VALUE_TOO_LONG,
        columnNumber,
        actualLength,
        maxLength
    )

    companion object {
        private const val SMALL_COLUMN_COUNT = 4 // Columns 1-4
        private const val SMALL_COLUMN_MAX_LENGTH = 500
        private const val ORACLE_MAX_VARCHAR2_LENGTH = 2000
        // drop() and the per-column filter both use this as the split point, so changing it moves
        // both.
        private const val LAST_DATABASE_COLUMN_INDEX = 7 // Index of column 8 (L8); lower indices are validated individually
    }
}
