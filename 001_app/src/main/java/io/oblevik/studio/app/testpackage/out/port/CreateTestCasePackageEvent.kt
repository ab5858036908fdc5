/*
 * Builds the outbound create event from a create command. It keeps the name and turns each command
 * test case into a NamedTestCase through TestCaseEventMapper, preserving their order.
 */
package io.oblevik.studio.app.testpackage.out.port

import io.oblevik.studio.app.testpackage.dto.CreateTestCasePackageCommand
import io.oblevik.studio.domain.test.NamedTestCase

class CreateTestCasePackageEvent(
    val name: String,
    val testCases: List<NamedTestCase>
) {
    companion object {
        fun from(input: CreateTestCasePackageCommand): CreateTestCasePackageEvent {
            return CreateTestCasePackageEvent(
                name = input.name,
                testCases = input.testCases.map { TestCaseEventMapper.from(it) }
            )
        }
    }
}
