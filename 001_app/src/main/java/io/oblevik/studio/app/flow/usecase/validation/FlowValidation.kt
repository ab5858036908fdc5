/*
 * Checks a FlowBody's graph and its declarations, with one function per rule; each returns either
 * a pass/fail flag or the set of offending names. The node-reference checks share indicatedNodes,
 * which collects the start node plus every link target and defaultNextNode. The argument checks
 * share actionArgumentValues, which reads action arguments of a given source type as strings. The
 * functions keep no state, so they can be called in any order.
 */
package io.oblevik.studio.app.flow.usecase.validation

import io.oblevik.studio.domain.flow.Action
import io.oblevik.studio.domain.flow.ActionArgument
import io.oblevik.studio.domain.flow.ActionType
import io.oblevik.studio.domain.flow.FlowBody
import io.oblevik.studio.domain.flow.Node
import io.oblevik.studio.domain.flow.SourceType
import io.oblevik.studio.domain.flow.Variable

object FlowValidation {

    fun containsReturnedVariable(flowBody: FlowBody): Boolean =
        flowBody.variables.any(Variable::returned)

    /**
     * Each node must have exactly one of link or action; a node with neither or both fails, and a
     * flow with no nodes passes.
     */
    fun nodesHasOneActionOrOneLink(flowBody: FlowBody): Boolean =
        flowBody.nodes.stream().allMatch { hasOnlyLink(it) || hasOnlyAction(it) }

    /**
     * Returns ids that are referenced (start node, link targets, defaultNextNode) but belong to no
     * node.
     */
    fun findNonExistentNodes(flowBody: FlowBody): Set<String> {
        val indicatedNodes = indicatedNodes(flowBody)
        val existedNodes = flowBody.nodes.map(Node::id)
        return indicatedNodes - existedNodes.toSet()
    }

    /**
     * Returns node ids that nothing references; the start node always counts as referenced.
     */
    fun findNotIndicatedNodes(flowBody: FlowBody): Set<String> {
        val indicatedNodes = indicatedNodes(flowBody)
        val existedNodes = flowBody.nodes.map(Node::id)
        return (existedNodes - indicatedNodes).toSet()
    }

    fun correctDomainActions(flowBody: FlowBody, profileCode: String?): Boolean {
        val actions = flowBody.nodes.mapNotNull(Node::action)
        return actions.all { notDomainAction(it) || correctDomainValue(it, profileCode) }
    }

    fun decisionTableActions(flowBody: FlowBody): List<Action> {
        val actions = flowBody.nodes.mapNotNull(Node::action)
        return actions.filter { it.type == ActionType.DECISION_TABLE }
    }

    fun hasConfiguredDomainAction(flowBody: FlowBody): Boolean {
        val actions = flowBody.nodes.mapNotNull(Node::action)
        // True if at least one DOMAIN action passes hasConfiguredDomainValue; the profile code is
        // not checked here.
        return actions.filter { it.type == ActionType.DOMAIN }.any(::hasConfiguredDomainValue)
    }

    fun uniqueArgsAndVarsNames(flowBody: FlowBody): Boolean {
        // With no arguments declared this returns true, even when variable names repeat among
        // themselves.
        val arguments = flowBody.arguments ?: return true
        // Example: arguments {a} and variables [a, b] give 3 names but 2 distinct ones, so the
        // result is false.
        val nameCount = arguments.size + flowBody.variables.size
        val distinctNames = (arguments + flowBody.variables.map(Variable::name)).toSet()
        return nameCount == distinctNames.size
    }

    fun findUnresolvedInputArguments(flowBody: FlowBody): Set<String> {
        val declaredArguments = flowBody.arguments ?: emptySet()
        return actionArgumentValues(flowBody, SourceType.INPUT).filterNot(declaredArguments::contains).toSet()
    }

    fun findUnresolvedVariableArguments(flowBody: FlowBody): Set<String> {
        val declaredVariables = flowBody.variables.map(Variable::name).toSet()
        return actionArgumentValues(flowBody, SourceType.VARIABLE).filterNot(declaredVariables::contains).toSet()
    }

    fun findUndefinedOutputVariables(flowBody: FlowBody): Set<String> {
        val declaredVariables = flowBody.variables.map(Variable::name).toSet()
        val actions = flowBody.nodes.mapNotNull(Node::action)
        return actions.map(Action::outputVariable)
            .filterNot(declaredVariables::contains)
            .toSet()
    }

    fun correctLinkNodes(flowBody: FlowBody): Boolean {
        val links = flowBody.nodes.mapNotNull(Node::link)
        // Only blank conditions fail; link targets are checked by the node-reference functions.
        return links.all { it.condition.isNotBlank() }
    }

    // A domain value is expected as "<profileCode>:<segment>:<segment>".
    private fun correctDomainValue(action: Action, profileCode: String?): Boolean {
        // With "P1" as the profile code, "P1:x:y" passes, while "P1::y" and "P2:x:y" fail.
        if (profileCode.isNullOrBlank()) return false
        val segments = action.value.split(":")
        return segments.size == 3 && segments[0] == profileCode &&
                !segments[1].isBlank() && !segments[2].isBlank()
    }

    private fun hasConfiguredDomainValue(action: Action): Boolean {
        val segments = action.value.split(":")
        // Needs three segments with at least one of the last two non-blank: "a:b:" passes and
        // "a::" fails.
        return segments.size == 3 && segments.drop(1).any { it.isNotBlank() }
    }

    private fun notDomainAction(action: Action): Boolean =
        action.type != ActionType.DOMAIN

    private fun indicatedNodes(flowBody: FlowBody): Set<String> {
        val indicatedNodes = linkedSetOf(flowBody.startNodeId)
        flowBody.nodes.forEach {
            it.link?.target?.let(indicatedNodes::add)
            it.defaultNextNode?.let(indicatedNodes::add)
        }
        return indicatedNodes
    }

    private fun hasOnlyAction(node: Node) = node.link == null && node.action != null

    private fun hasOnlyLink(node: Node) = node.link != null && node.action == null

    /**
     * Missing argument lists count as empty, and each value is turned into a string before it is
     * compared with the declared names.
     */
    private fun actionArgumentValues(flowBody: FlowBody, sourceType: SourceType): List<String> =
        flowBody.nodes.mapNotNull(Node::action)
            .flatMap { it.arguments ?: emptyList() }
            .filter { it.type == sourceType }
            .map(ActionArgument::value)
            .map { it.toString() }

}
