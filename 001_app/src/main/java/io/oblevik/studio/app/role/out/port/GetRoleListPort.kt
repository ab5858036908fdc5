/*
 * Output port listing roles; it takes no arguments, so no filter applies.
 */
package io.oblevik.studio.app.role.out.port

interface GetRoleListPort {
    fun handle(): List<Role>
}
