/*
 * Declares outbound read and write right checks, each returning a CheckRightResult: a general
 * check driven by a CheckRightEvent, parametrization-wide checks, checks on one profile code,
 * checks on sets of integer ids for decision tables, functions and domain configuration elements,
 * and checks on one work session.
 */
package io.oblevik.studio.app.security.port.out

interface CheckRightPort {
    fun hasRight(event: CheckRightEvent): CheckRightResult
    fun hasAnyParametrizationReadRight(): CheckRightResult
    fun hasAnyParametrizationWriteRight(): CheckRightResult
    fun hasProfileReadRight(profileCode: String): CheckRightResult
    fun hasProfileWriteRight(profileCode: String): CheckRightResult
    /**
     * Takes a Set, so any repeated ids collapse to one before the check.
     */
    fun hasDecisionTablesAccessTagReadRight(ids: Set<Int>): CheckRightResult
    fun hasDecisionTablesAccessTagWriteRight(ids: Set<Int>): CheckRightResult
    fun hasFunctionsAccessTagReadRight(ids: Set<Int>): CheckRightResult
    fun hasFunctionsAccessTagWriteRight(ids: Set<Int>): CheckRightResult
    fun hasDomainConfigurationElementsAccessTagReadRight(ids: Set<Int>): CheckRightResult
    fun hasDomainConfigurationElementsAccessTagWriteRight(ids: Set<Int>): CheckRightResult
    fun hasWorkSessionElementsAccessTagReadRight(workSessionId: Int): CheckRightResult
    fun hasWorkSessionElementsAccessTagWriteRight(workSessionId: Int): CheckRightResult
}
