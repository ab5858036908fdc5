/*
 * Builds authorization expressions from single checks and evaluates them only when asked. Each
 * factory method returns an Element whose verdict is read through the outbound CheckRightPort, or
 * by comparing against the SecurityProvider login, and is computed again on every read of
 * authorized. Elements combine into AND/OR trees through Group. The check method throws
 * UnauthorizedException with a readable trace such as "(x+ OR isOwner(bob)-)+", while isAuthorized
 * only returns the Boolean.
 */
package io.oblevik.studio.app.security

import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.exception.UnauthorizedException
import io.oblevik.studio.app.security.port.out.CheckRightEvent
import io.oblevik.studio.app.security.port.out.CheckRightPort

class AuthorizationService(
    private val checkRightPort: CheckRightPort,
    private val securityProvider: SecurityProvider,
) {

    /**
     * The title is the right string itself, so the element's name is just the right plus its sign,
     * for example "x+". A blank right is rejected only when authorized is read, not when the
     * element is built.
     */
    fun hasRight(right: String): Element {
        return ConditionForValue(right) { rightForCheck ->
            if (rightForCheck.isBlank()) {
                throw IllegalArgumentException("right cannot be blank!")
            }
            checkRightPort.hasRight(CheckRightEvent(rightForCheck)).authorized
        }
    }

    /**
     * Passes when the current login equals the given login exactly, with case counted.
     */
    fun isOwner(login: String): Element {
        return ConditionForValue("isOwner($login)", login) { loginForCheck ->
            if (loginForCheck.isBlank()) {
                throw IllegalArgumentException("login cannot be blank!")
            }
            getCurrentUserName() == loginForCheck
        }
    }

    fun hasAnyParametrizationReadRight(): Element {
        return Condition("hasAnyParametrizationReadRight()") {
            checkRightPort.hasAnyParametrizationReadRight().authorized
        }
    }

    fun hasAnyParametrizationWriteRight(): Element {
        return Condition("hasAnyParametrizationWriteRight()") {
            checkRightPort.hasAnyParametrizationWriteRight().authorized
        }

    }

    fun hasProfileReadRight(profileCode: String): Element {
        return ConditionForValue("hasProfileReadRight($profileCode)", profileCode) { profileCodeForCheck ->
            if (profileCodeForCheck.isBlank()) {
                throw IllegalArgumentException("profileCode cannot be blank!")
            }
            checkRightPort.hasProfileReadRight(profileCodeForCheck).authorized
        }
    }

    fun hasProfileWriteRight(profileCode: String): Element {
        return ConditionForValue("hasProfileWriteRight($profileCode)", profileCode) { profileCodeForCheck ->
            if (profileCodeForCheck.isBlank()) {
                throw IllegalArgumentException("profileCode cannot be blank!")
            }
            checkRightPort.hasProfileWriteRight(profileCodeForCheck).authorized
        }
    }

    /**
     * The title sorts the codes, so the name stays the same whatever the set's iteration order. An
     * empty set passes because all on nothing is true. Blank codes are not rejected here. The
     * lambda reads the captured set, not its parameter, though both are the same object.
     */
    fun hasProfilesWriteRight(profileCodes: Set<String>): Element {
        return ConditionForValue(
            "hasProfilesWriteRight(${profileCodes.sorted()})",
            profileCodes
        ) {
            profileCodes.all { profileCode -> checkRightPort.hasProfileWriteRight(profileCode).authorized }
        }
    }

    /**
     * An empty id set grants access without calling the port. The same rule applies to the
     * function and domain configuration element variants below.
     */
    fun hasDecisionTablesAccessTagReadRight(ids: Set<Int>): Element {
        return ConditionForValue("hasDecisionTablesAccessTagReadRight()", ids) { idsForCheck ->
            if (idsForCheck.isEmpty()) {
                logger.trace { "No decision table ids to check, read access granted" }
                true
            } else {
                checkRightPort.hasDecisionTablesAccessTagReadRight(idsForCheck).authorized
            }
        }
    }

    fun hasDecisionTablesAccessTagWriteRight(ids: Set<Int>): Element {
        return ConditionForValue("hasDecisionTablesAccessTagWriteRight()", ids) { idsForCheck ->
            if (idsForCheck.isEmpty()) {
                logger.trace { "No decision table ids to check, write access granted" }
                true
            } else {
                checkRightPort.hasDecisionTablesAccessTagWriteRight(idsForCheck).authorized
            }
        }
    }

    fun hasFunctionsAccessTagReadRight(ids: Set<Int>): Element {
        return ConditionForValue("hasFunctionsAccessTagReadRight()", ids) { idsForCheck ->
            if (idsForCheck.isEmpty()) {
                logger.trace { "No function ids to check, read access granted" }
                true
            } else {
                checkRightPort.hasFunctionsAccessTagReadRight(idsForCheck).authorized
            }
        }
    }

    fun hasFunctionsAccessTagWriteRight(ids: Set<Int>): Element {
        return ConditionForValue("hasFunctionsAccessTagWriteRight()", ids) { idsForCheck ->
            if (idsForCheck.isEmpty()) {
                logger.trace { "No function ids to check, write access granted" }
                true
            } else {
                checkRightPort.hasFunctionsAccessTagWriteRight(idsForCheck).authorized
            }
        }
    }

    fun hasDomainConfigurationElementsAccessTagReadRight(ids: Set<Int>): Element {
        return ConditionForValue("hasDomainConfigurationElementsAccessTagReadRight()", ids) { idsForCheck ->
            if (idsForCheck.isEmpty()) {
                logger.trace { "No domain configuration element ids to check, read access granted" }
                true
            } else {
                checkRightPort.hasDomainConfigurationElementsAccessTagReadRight(idsForCheck).authorized
            }
        }

    }

    fun hasDomainConfigurationElementsAccessTagWriteRight(ids: Set<Int>): Element {
        return ConditionForValue("hasDomainConfigurationElementsAccessTagWriteRight()", ids) { idsForCheck ->
            if (idsForCheck.isEmpty()) {
                logger.trace { "No domain configuration element ids to check, write access granted" }
                true
            } else {
                checkRightPort.hasDomainConfigurationElementsAccessTagWriteRight(idsForCheck).authorized
            }
        }
    }

    /**
     * The work session id is passed through without any validation.
     */
    fun hasWorkSessionElementsAccessTagReadRight(workSessionId: Int): Element {
        return ConditionForValue(
            "hasWorkSessionElementsAccessTagReadRight()",
            workSessionId
        ) { workSessionIdForCheck ->
            checkRightPort.hasWorkSessionElementsAccessTagReadRight(
                workSessionIdForCheck
            ).authorized
        }
    }

    fun hasWorkSessionElementsAccessTagWriteRight(workSessionId: Int): Element {
        return ConditionForValue(
            "hasWorkSessionElementsAccessTagWriteRight()",
            workSessionId
        ) { workSessionIdForCheck ->
            checkRightPort.hasWorkSessionElementsAccessTagWriteRight(
                workSessionIdForCheck
            ).authorized
        }
    }

    /**
     * Only the Element the supplier returns is evaluated. AND and OR are member extensions, used infix
     * inside this lambda, or members taking both elements.
     */
    fun check(supplier: AuthorizationService.() -> Element) {
        supplier(this).apply {
            if (!authorized) {
                throw UnauthorizedException(getCurrentUserName(), name)
            }
        }
    }

    /**
     * Does not throw UnauthorizedException, but a blank-argument check can still throw
     * IllegalArgumentException during evaluation.
     */
    fun isAuthorized(supplier: AuthorizationService.() -> Element): Boolean = supplier(this).authorized

    /**
     * Always authorized. It is useful as one side of an OR, or for callers that need no
     * restriction.
     */
    fun forceAccess(): Element {
        return Condition("forceAccess") { true }
    }

    /**
     * Each call nests a two-element Group, so a AND b AND c becomes ((a AND b) AND c). A chain of
     * n elements therefore builds n-1 levels.
     */
    infix fun Element.AND(element: Element): Element {
        return group(listOf(this, element), LogicalOperator.AND)
    }

    infix fun Element.OR(element: Element): Element {
        return group(listOf(this, element), LogicalOperator.OR)
    }

    /**
     * The JvmName is needed because this member and the Element.AND extension would both compile
     * to AND(Element, Element) on the JVM.
     */
    @JvmName("andOf")
    fun AND(first: Element, second: Element): Element = first AND second

    @JvmName("orOf")
    fun OR(first: Element, second: Element): Element = first OR second

    /**
     * Allows groups of any size. An empty AND list passes and an empty OR list fails, following
     * all and any on an empty list.
     */
    fun group(elements: List<Element>, logicalOperator: LogicalOperator): Element {
        return Group(elements, logicalOperator)
    }

    private fun getCurrentUserName(): String {
        return securityProvider.currentUserLogin
    }


    /**
     * Both properties are getters with no cache. Reading name evaluates authorized, so logging or
     * printing an element also runs its checks.
     */
    sealed interface Element {
        val name: String
        val authorized: Boolean
        fun printAuthorized(): String {
            return if (authorized) "+" else "-"
        }
    }

    /**
     * The lambda takes no argument and is used for checks that need no input value.
     */
    private data class Condition(private val title: String, private val checkingImpl: () -> Boolean) : Element {
        override val name: String
            get() = title + printAuthorized()
        override val authorized: Boolean
            get() = checkingImpl.invoke()
    }

    private data class ConditionForValue<T>(
        private val title: String,
        private val value: T,
        private val checkingImpl: (T) -> Boolean
    ) : Element {
        /**
         * Uses the value's toString as the title, as hasRight does.
         */
        constructor(value: T, checkingImpl: (T) -> Boolean) : this(value.toString(), value, checkingImpl)

        override val name: String
            get() = title + printAuthorized()
        override val authorized: Boolean
            get() = checkingImpl.invoke(value)
    }

    private data class Group(private val elements: List<Element>, private val logicalOperator: LogicalOperator) :
        Element {
        /**
         * The sign sits after the closing parenthesis. For a denied a and a granted b joined by
         * AND, the name is "(a- AND b+)-". Every child is evaluated here even when authorized
         * stopped early.
         */
        override val name: String
            get() = elements.joinToString(" $logicalOperator ", "(", ")" + printAuthorized()) { it.name }
        override val authorized: Boolean
            get() = when (logicalOperator) {
                LogicalOperator.OR -> elements.any { it.authorized }
                LogicalOperator.AND -> elements.all { it.authorized }
            }
    }

    enum class LogicalOperator {
        OR,
        AND
    }

    private companion object {
        val logger: KLogger = KotlinLogging.logger {}
    }
}
