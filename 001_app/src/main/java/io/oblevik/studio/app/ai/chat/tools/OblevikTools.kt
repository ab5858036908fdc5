package io.oblevik.studio.app.ai.chat.tools

/**
 * Registry of AI agent tools.
 *
 * Tool definitions are provided by the [AgentToolRegistry].
 */
class OblevikTools(
    private val agentToolRegistry: AgentToolRegistry
) {
    /** All registered tool definitions, fetched lazily from the registry. */
    val allTools: List<ToolDefinition> by lazy {
        // Fetched once on first access; definitions the registry gains later are not seen by
        // allTools or getByName.
        agentToolRegistry.allDefinitions()
    }

    /** Lookup a ToolDefinition by name; returns null if not found. */
    fun getByName(name: String): ToolDefinition? = allTools.firstOrNull { it.name == name }
}
