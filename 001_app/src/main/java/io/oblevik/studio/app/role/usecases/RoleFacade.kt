/*
 * Declares the role operations as a single facade: the interface adds no members of its own and
 * only re-states each operation of RolePort with override. Every operation takes one command or
 * query object and returns a dedicated result object, so callers see one role API covering create,
 * list, export, import, delete and update.
 */
package io.oblevik.studio.app.role.usecases

import io.oblevik.studio.app.role.dto.CreateRoleCommand
import io.oblevik.studio.app.role.dto.CreateRoleResult
import io.oblevik.studio.app.role.dto.DeleteRoleCommand
import io.oblevik.studio.app.role.dto.DeleteRoleResult
import io.oblevik.studio.app.role.dto.GetRoleListQuery
import io.oblevik.studio.app.role.dto.GetRoleListResult
import io.oblevik.studio.app.role.dto.UpdateRoleCommand
import io.oblevik.studio.app.role.dto.UpdateRoleResult
import io.oblevik.studio.app.role.`in`.adapter.dto.ExportRolesCommand
import io.oblevik.studio.app.role.`in`.adapter.dto.ExportRolesResult
import io.oblevik.studio.app.role.`in`.adapter.dto.ImportRolesCommand
import io.oblevik.studio.app.role.`in`.adapter.dto.ImportRolesResult
import io.oblevik.studio.app.role.`in`.port.RolePort

/**
 * Because each method overrides RolePort, any RoleFacade can be passed wherever a RolePort is
 * expected, and a signature change must be made in both interfaces together.
 */
interface RoleFacade: RolePort {

    /**
     *   Create new role
     */
    override fun create(command: CreateRoleCommand): CreateRoleResult

    /**
     *   Get list of existing roles
     */
    override fun getAll(query: GetRoleListQuery): GetRoleListResult

    /**
     *   Download roles
     */
    override fun exportRoles(command: ExportRolesCommand): ExportRolesResult

    /**
     *   Upload roles
     */
    override fun importRoles(command: ImportRolesCommand): ImportRolesResult

    /**
     *   Delete role
     */
    override fun delete(command: DeleteRoleCommand): DeleteRoleResult

    /**
     *   Update role
     */
    override fun update(command: UpdateRoleCommand): UpdateRoleResult

}
