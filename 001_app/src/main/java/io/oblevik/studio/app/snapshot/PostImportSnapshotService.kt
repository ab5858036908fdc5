/*
 * After a snapshot import, makes sure each successfully imported profile has a root domain type
 * and a root context type, and creates any that are missing. Profile codes come from the PROFILE
 * details of the import result. For each code, the domain definition and the context type list are
 * read through ports and searched for an entry flagged root. Missing roots are built from the
 * factories' default root types and sent to the create ports.
 */
package io.oblevik.studio.app.snapshot

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.context.out.port.CreateContextTypeEvent
import io.oblevik.studio.app.context.out.port.CreateContextTypePort
import io.oblevik.studio.app.context.out.port.GetContextTypeListEvent
import io.oblevik.studio.app.context.out.port.GetContextTypeListPort
import io.oblevik.studio.app.hdomain.out.port.CreateDomainTypeEvent
import io.oblevik.studio.app.hdomain.out.port.CreateDomainTypePort
import io.oblevik.studio.app.hdomain.out.port.GetDomainDefinitionEvent
import io.oblevik.studio.app.hdomain.out.port.GetDomainDefinitionPort
import io.oblevik.studio.app.snapshot.dto.ImportSnapshotResult
import io.oblevik.studio.app.snapshot.dto.ImportStatus
import io.oblevik.studio.app.snapshot.dto.ImportedElementType
import io.oblevik.studio.domain.context.ContextTypeFactory
import io.oblevik.studio.domain.hdomain.DomainTypeFactory

class PostImportSnapshotService(
    private val createDomainTypePort: CreateDomainTypePort,
    private val createContextTypePort: CreateContextTypePort,
    private val getDomainDefinitionPort: GetDomainDefinitionPort,
    private val getContextTypeListPort: GetContextTypeListPort,
) {

    /**
     * Domain and context roots are checked separately, so a profile that lacks only one of them
     * gets only that one created.
     */
    fun checkAndCreateDomainAndContextRoots(result: ImportSnapshotResult) {
        val listOfProfileCodes = getImportedProfileCodes(result)
        logger.debug { "Profiles imported from snapshot: $listOfProfileCodes" }
        // Codes are not de-duplicated, so a repeated code is checked again.
        listOfProfileCodes.forEach {
            if(!isDomainRootExist(it)) {
                createDomainRoot(it)
            }
            if(!isContextRootExist(it)) {
                createContextRoot(it)
            }
        }
    }

    private fun getImportedProfileCodes(result: ImportSnapshotResult): List<String> {
        // Keeps only profile-level details that have status OK, no message and a path without a
        // slash. For example, "P1" passes but "P1/x" is dropped. The path that remains is used as
        // the profile code.
        return result.elements.filter { it.key == ImportedElementType.PROFILE }
            .values
            .flatMap { it.details }
            .filter { it.status == ImportStatus.OK && it.message == null && it.path != null && !it.path.contains("/") }
            .mapNotNull { it.path }
    }

    /**
     * Only the root flag is checked, not the code, so any root type counts as existing.
     */
    private fun isDomainRootExist(profileCode: String): Boolean {
        return getDomainDefinitionPort.handle(GetDomainDefinitionEvent(profileCode))
            .types
            .firstOrNull { it.root } != null
    }

    private fun isContextRootExist(profileCode: String): Boolean {
        return getContextTypeListPort.handle(GetContextTypeListEvent(profileCode))
            .firstOrNull { it.root } != null
    }

    private fun createContextRoot(profileCode: String) {
        createContextTypePort.handle(createContextTypeEvent(profileCode))
        logger.debug { "Created context root type for profile: $profileCode" }
    }

    private fun createDomainRoot(profileCode: String) {
        createDomainTypePort.handle(createRootDomainTypeEvent(profileCode))
        logger.debug { "Created domain root type for profile: $profileCode" }
    }

    private fun createRootDomainTypeEvent(profile: String) =
        DomainTypeFactory.createDefaultRootDomainType()
            .let {
                // Copies code, name, description and root from the factory default, with empty
                // label and attribute lists.
                CreateDomainTypeEvent(
                    profile = profile,
                    code = it.code,
                    name = it.name,
                    description = it.description,
                    root = it.root,
                    labelList = listOf(),
                    attributeList = listOf()
                )
            }

    private fun createContextTypeEvent(profileCode: String) =
        CreateContextTypeEvent(
            ContextTypeFactory.createDefaultRootContextType(),
            profileCode
        )

    private companion object {
    private val logger = KotlinLogging.logger {}
    }
}
