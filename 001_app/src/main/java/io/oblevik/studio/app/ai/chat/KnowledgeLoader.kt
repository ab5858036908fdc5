package io.oblevik.studio.app.ai.chat

import io.github.oshai.kotlinlogging.KotlinLogging
import org.springframework.core.io.ClassPathResource
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Utility for loading and managing knowledge/documentation files
 * Provides caching of loaded content
 */
open class KnowledgeLoader {

    private val logger = KotlinLogging.logger {}
    /**
     * Entries stay until clearCache; nothing evicts them.
     */
    private val cache = ConcurrentHashMap<String, String>()

    /**
     * Load a file from resources/ai/chat/
     *
     * @param relativePath Relative path from resources/ai/chat/
     * @return File content or null if not found
     */
    fun loadAiAssistant(relativePath: String): String? {

        return loadFile("ai/chat/$relativePath")
    }

    /**
     * Load multiple files and concatenate them
     *
     * @param relativePaths Relative paths from resources/ai/chat/
     * @return Combined content with double newline separators
     */
    fun loadAiAssistantMultiple(vararg relativePaths: String): String {
        // Paths that fail to load are dropped with no gap marker; no paths, or none loaded, gives
        // an empty string.
        return relativePaths
            .mapNotNull { loadAiAssistant(it) }
            .joinToString("\n\n")
    }

    private fun loadFile(path: String): String? {
        // Check cache first
        cache[path]?.let { return it }

        return try {
            val resource = ClassPathResource(path)
            // Missing resources are not cached, so each later call checks the classpath again and
            // logs another warning.
            if (!resource.exists()) {
                logger.warn { "Resource not found: $path" }
                null
            } else {
                val content = resource.inputStream.use { stream ->
                    val byteArray = stream.readBytes()
                    String(byteArray, Charsets.UTF_8)
                }
                // Two threads missing the cache together may both read the file; the later put
                // stores identical content.
                cache[path] = content
                logger.debug { "Loaded resource: $path (${content.length} chars)" }
                content
            }
        } catch (e: IOException) {
            logger.error(e) { "Failed to load resource: $path" }
            null
        }
    }

    /**
     * Clear the cache
     */
    fun clearCache() {
        cache.clear()
        logger.info { "Knowledge cache cleared" }
    }

    /**
     * Get cache statistics
     */
    fun getCacheStats(): Map<String, Int> {
        return mapOf(
            "cached_files" to cache.size,
            "total_chars" to cache.values.sumOf { it.length }
        )
    }
}
