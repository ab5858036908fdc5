/*
 * Spring Data derives the query from the method name and returns every version row stored for the
 * given profile code.
 */
package io.oblevik.studio.app.function.out.adapter.jpa

import org.springframework.data.jpa.repository.JpaRepository

interface FunctionRepository : JpaRepository<FunctionEntity, Int> {
    fun findByProfileCode(profileCode: String): List<FunctionEntity>
}
