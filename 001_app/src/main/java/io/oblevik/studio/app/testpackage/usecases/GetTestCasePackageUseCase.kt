/*
 * Loads one test case package through the package port and returns it as a result whose test-case
 * arguments carry descriptions. handle builds the port event from the query. toResult then copies
 * the package's identity and modification fields and passes its test cases to
 * fillArgumentsDescription. That step fetches the context type attributes for the query's profile
 * code once and hands them to ContextPathResolver, which maps each argument's dotted code to a
 * description.
 */
package io.oblevik.studio.app.testpackage.usecases

import io.oblevik.studio.app.common.UseCase
import io.oblevik.studio.app.context.out.port.GetContextAttributeListEvent
import io.oblevik.studio.app.context.out.port.GetContextTypeAttributeListPort
import io.oblevik.studio.app.testpackage.dto.GetTestCasePackageQuery
import io.oblevik.studio.app.testpackage.dto.GetTestCasePackageResult
import io.oblevik.studio.app.testpackage.out.port.GetTestCasePackageEvent
import io.oblevik.studio.app.testpackage.out.port.GetTestCasePackagePort
import io.oblevik.studio.domain.context.ContextTypeAttribute
import io.oblevik.studio.domain.test.NamedTestCase
import io.oblevik.studio.domain.test.TestCasePackage

class GetTestCasePackageUseCase(
        private val getTestCasePackagePort: GetTestCasePackagePort,
        private val getContextTypeAttributeListPort: GetContextTypeAttributeListPort
) : UseCase<GetTestCasePackageQuery, GetTestCasePackageResult> {

    override fun handle(input: GetTestCasePackageQuery): GetTestCasePackageResult {

        val event = GetTestCasePackageEvent.from(input)
        val testPackage = getTestCasePackagePort.handle(event)

        return toResult(testPackage, input.profileCode)
    }

    private fun toResult(testPackage: TestCasePackage, profileCode: String): GetTestCasePackageResult {

        return GetTestCasePackageResult(
                id = testPackage.id,
                name = testPackage.name,
                modifiedBy = testPackage.modifiedBy,
                modifiedDate = testPackage.modifiedDate,
                testCases = fillArgumentsDescription(testPackage.testCases, profileCode)
        )
    }

    /**
     * Mutates the argument objects in place and returns the same list instance, so the package
     * object returned by the port also carries the new descriptions. An argument whose code
     * matches no attribute gets null.
     */
    private fun fillArgumentsDescription(testCases: List<NamedTestCase>, profileCode: String): List<NamedTestCase> {

        val event = GetContextAttributeListEvent(profileCode)
        val contextTypeAttributes = getContextTypeAttributeListPort.handle(event)
        val contextResolver = ContextPathResolver(contextTypeAttributes)

        testCases.forEach { namedTestCase ->
            namedTestCase.testCase.arguments.forEach { argument ->
                argument.description = contextResolver.resolve(argument.code)
            }
        }

        return testCases
    }

    private class ContextPathResolver(private val attributes: List<ContextTypeAttribute>) {

        private companion object {
            private const val ATTRIBUTE_SEPARATOR = '.'
            private const val COLLECTION_SELECTOR = "["
        }

        // Returns the description of the last path segment that matches a known attribute.
        fun resolve(code: String): String? {

            // Example, with known attributes named order and price: the code
            // "order.items[0].price" splits into order, items[0] and price, which become order,
            // items and price. items matches nothing, so the description of price is returned. If
            // price's description is null, the whole code string is returned instead of the
            // segment name.
            return code
                    .split(ATTRIBUTE_SEPARATOR)
                    .asSequence()
                    .map { extractPropertyName(it) }
                    .mapNotNull { token -> attributes.firstOrNull { it.name == token } }
                    .map { it.description ?: code }
                    .toList()
                    .lastOrNull()
        }

        fun extractPropertyName(token: String): String {
            return if (token.contains(COLLECTION_SELECTOR)) {
                token.substring(0, token.indexOf(COLLECTION_SELECTOR))
            } else {
                token
            }
        }
    }
}
