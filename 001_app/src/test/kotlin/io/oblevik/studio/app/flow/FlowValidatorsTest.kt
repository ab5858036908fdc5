/*
 * Checks the flow validators by building one small valid flow and changing a single piece per
 * assertion, then comparing the message codes that come back. In the fixture, the start node's
 * function action writes the returned variable "result" and then goes to "end". The end node links
 * back to "start", so every node is both defined and reached. The create helper wraps a body in a
 * CreateFlowValidator and reduces its result to a list of codes, with optional rights and an
 * optional existing code feeding the existence rules. The rename and decision-table cases build
 * their own validators.
 */
package io.oblevik.studio.app.flow

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.flow.out.port.UpdateFlowEvent
import io.oblevik.studio.app.flow.usecase.validation.CreateFlowValidator
import io.oblevik.studio.app.flow.usecase.validation.RenameFlowValidator
import io.oblevik.studio.app.flow.usecase.validation.UpdateFlowValidator
import io.oblevik.studio.app.security.port.out.CheckRightResult
import io.oblevik.studio.domain.flow.Action
import io.oblevik.studio.domain.flow.ActionArgument
import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.Flow
import io.oblevik.studio.domain.flow.FlowBody
import io.oblevik.studio.domain.flow.Link
import io.oblevik.studio.domain.flow.Node
import io.oblevik.studio.domain.flow.SourceType
import io.oblevik.studio.domain.flow.Variable
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import java.util.Optional

class FlowValidatorsTest {

    /**
     * This is the fixture's only variable, and it is returned. The variable test copies it with
     * returned set to false to trip the one-returned-variable rule.
     */
    private val result = Variable("result", null, "number", true)
    private val start = Node("start", Action(ActionType.FUNCTION, "calc", "result", null), null, "end")
    private val end = Node("end", null, Link("true", "start"), null)
    /**
     * The single argument "in" differs from the variable name "result", which the name-uniqueness
     * rule needs for the valid case to pass.
     */
    private val valid = FlowBody("start", linkedSetOf("in"), listOf(result), listOf(start, end))

    /**
     * By default there is no rights list and existing is null, which Optional.ofNullable turns
     * into an empty Optional. A non-null existing makes the validator see a flow of that code
     * already present.
     */
    private fun create(body: FlowBody, code: String = "f1", rights: List<CheckRightResult>? = null, existing: String? = null) =
        CreateFlowValidator(Flow(FlowPrefix.withPrefix(code), null, body, null), rights, Optional.ofNullable(existing), "p", emptyMap())
            .validate().messages.map { it.code }

    @Test
    fun `a valid flow passes`() {
        assertThat(create(valid)).isEmpty()
    }

    @Test
    fun `code and existence rules`() {
        // A code starting with "-" is refused as an invalid code and raises no other message.
        assertThat(create(valid, code = "-f1")).containsExactly(MessageCode.FLOW_VALIDATION_INVALID_CODE)
        assertThat(create(valid, existing = "f1")).containsExactly(MessageCode.FLOW_ALREADY_EXISTS)
        // With no rights list the clash is reported as FLOW_ALREADY_EXISTS. A rights result of
        // false turns the same clash into the unauthorized-access variant.
        assertThat(create(valid, rights = listOf(CheckRightResult(false)), existing = "f1"))
            .containsExactly(MessageCode.FLOW_ALREADY_EXISTS_UNAUTHORIZED_ACCESS)
        // The rename validator gets the clash as a plain boolean, and true alone yields
        // FLOW_ALREADY_EXISTS.
        assertThat(RenameFlowValidator(FlowPrefix.withPrefix("f2"), true).validate().messages.map { it.code })
            .containsExactly(MessageCode.FLOW_ALREADY_EXISTS)
    }

    @Test
    fun `node rules`() {
        // The link target "missing" names no node in the list. Only the presence of the
        // undefined-node code is asserted here.
        assertThat(create(valid.copy(nodes = listOf(start, end.copy(link = Link("true", "missing"))))))
            .contains(MessageCode.FLOW_VALIDATION_NODES_NOT_DEFINED)
        // With no default next node on start, nothing leads to end, so end is reported as unused
        // and nothing else is.
        assertThat(create(valid.copy(nodes = listOf(start.copy(defaultNextNode = null), end))))
            .containsExactly(MessageCode.FLOW_VALIDATION_NODES_NOT_USED)
        // An end node with neither an action nor a link fails the action-or-link rule.
        assertThat(create(valid.copy(nodes = listOf(start, end.copy(link = null)))))
            .containsExactly(MessageCode.FLOW_VALIDATION_ACTION_OR_LINK_REQUIRED)
        // A condition of a single space counts as incorrect, so a blank condition is refused even
        // though it is not empty.
        assertThat(create(valid.copy(nodes = listOf(start, end.copy(link = Link(" ", "start"))))))
            .containsExactly(MessageCode.FLOW_VALIDATION_INCORRECT_LINK_CONDITION)
    }

    @Test
    fun `variable and argument rules`() {
        assertThat(create(valid.copy(variables = listOf(result.copy(returned = false)))))
            .containsExactly(MessageCode.FLOW_VALIDATION_ONE_RETURNED_VARIABLE_REQUIRED)
        // Reusing "result" as an argument name collides with the variable of the same name.
        assertThat(create(valid.copy(arguments = linkedSetOf("result"))))
            .containsExactly(MessageCode.FLOW_VALIDATION_NOT_UNIQUE_VARIABLES_AND_ARGUMENTS_NAMES)
        val arguments = listOf(ActionArgument(SourceType.INPUT, "x"), ActionArgument(SourceType.VARIABLE, "y"))
        val action = Action(ActionType.FUNCTION, "calc", "out", arguments)
        // Each name the action uses is undeclared: "x" as input, "y" as variable and "out" as
        // output. That gives exactly one code per kind, in any order.
        assertThat(create(valid.copy(nodes = listOf(start.copy(action = action), end)))).containsExactlyInAnyOrder(
            MessageCode.FLOW_VALIDATION_ACTION_INPUT_ARGUMENT_NOT_DEFINED,
            MessageCode.FLOW_VALIDATION_ACTION_VARIABLE_ARGUMENT_NOT_DEFINED,
            MessageCode.FLOW_VALIDATION_ACTION_OUTPUT_VARIABLE_NOT_DEFINED,
        )
    }

    @Test
    fun `domain and decision table actions`() {
        val domain = start.copy(action = Action(ActionType.DOMAIN, "q:a:b", "result", null))
        // A domain action target written as "q:a:b" is refused with the incorrect-domain-action
        // code alone.
        assertThat(create(valid.copy(nodes = listOf(domain, end)))).containsExactly(MessageCode.FLOW_VALIDATION_INCORRECT_DOMAIN_ACTION)
        val table = start.copy(action = Action(ActionType.DECISION_TABLE, "rates[rate]", "result", null))
        val flow = Flow(FlowPrefix.withPrefix("f1"), null, valid.copy(nodes = listOf(table, end)), null)
        // The update validator takes the decision-table levels directly, where create passes an
        // empty map. Here "rates" has levels "a" and "b", so the requested "rate" is not found.
        val codes = UpdateFlowValidator(UpdateFlowEvent(flow, "p"), mapOf("rates" to listOf("a", "b"))).validate().messages.map { it.code }
        assertThat(codes).containsExactly(MessageCode.FLOW_VALIDATION_DECISION_TABLE_OUTPUT_LEVEL_NOT_FOUND)
    }
}
