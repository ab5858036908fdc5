/*
 * Inbound contract for profile operations, pairing each request object with its own result type:
 * one query reads profiles, and three commands delete, create and update them, each returning a
 * result specific to that operation.
 */
package io.oblevik.studio.app.profile.`in`.port

import io.oblevik.studio.app.profile.dto.CreateProfileCommand
import io.oblevik.studio.app.profile.dto.CreateProfileResult
import io.oblevik.studio.app.profile.dto.DeleteProfileCommand
import io.oblevik.studio.app.profile.dto.DeleteProfileResult
import io.oblevik.studio.app.profile.dto.GetProfilesQuery
import io.oblevik.studio.app.profile.dto.GetProfilesResult
import io.oblevik.studio.app.profile.dto.UpdateProfileCommand
import io.oblevik.studio.app.profile.dto.UpdateProfileResult

interface ProfilePort {

    fun getProfiles(query: GetProfilesQuery): GetProfilesResult

    fun deleteProfile(command: DeleteProfileCommand): DeleteProfileResult

    fun create(command: CreateProfileCommand): CreateProfileResult

    fun update(command: UpdateProfileCommand): UpdateProfileResult
}
