/*
 * Implements the user-area output ports and the role-list port over the user, role and
 * password-token stores. User reads turn a SystemUserEntity into the domain User. Most writes find
 * the user by login and change the found entity in place, and JPA writes those changes when the
 * class-level transaction commits. Role codes are resolved one at a time, and an unknown code
 * aborts the call with RoleNotFoundException. Passwords go through UserManagementService, except
 * on import, where the value is stored directly.
 */
package io.oblevik.studio.app.user.out.adapter.jpa

import io.oblevik.studio.app.passwordtoken.PasswordTokenProperties
import io.oblevik.studio.app.passwordtoken.out.adapter.jpa.PasswordTokenEntity
import io.oblevik.studio.app.passwordtoken.out.adapter.jpa.PasswordTokenRepository
import io.oblevik.studio.app.role.out.port.GetRoleListPort
import io.oblevik.studio.app.role.out.port.Role
import io.oblevik.studio.app.user.out.port.ActivateUserEvent
import io.oblevik.studio.app.user.out.port.ActivateUserPort
import io.oblevik.studio.app.user.out.port.BlockUserEvent
import io.oblevik.studio.app.user.out.port.BlockUserPort
import io.oblevik.studio.app.user.out.port.ChangeUserPasswordEvent
import io.oblevik.studio.app.user.out.port.ChangeUserPasswordPort
import io.oblevik.studio.app.user.out.port.CreateUserEvent
import io.oblevik.studio.app.user.out.port.CreateUserPort
import io.oblevik.studio.app.user.out.port.DeleteUserEvent
import io.oblevik.studio.app.user.out.port.DeleteUserPort
import io.oblevik.studio.app.user.out.port.GetUserByEmailEvent
import io.oblevik.studio.app.user.out.port.GetUserByEmailPort
import io.oblevik.studio.app.user.out.port.GetUserEvent
import io.oblevik.studio.app.user.out.port.GetUserListEvent
import io.oblevik.studio.app.user.out.port.GetUserListPort
import io.oblevik.studio.app.user.out.port.GetUserPort
import io.oblevik.studio.app.user.out.port.GetUserStatusEvent
import io.oblevik.studio.app.user.out.port.GetUserStatusPort
import io.oblevik.studio.app.user.out.port.ImportUsersEvent
import io.oblevik.studio.app.user.out.port.ImportUsersPort
import io.oblevik.studio.app.user.out.port.UpdateUserEvent
import io.oblevik.studio.app.user.out.port.UpdateUserPort
import io.oblevik.studio.common.util.UuidProvider
import io.oblevik.studio.domain.user.ResetPasswordEmailType
import io.oblevik.studio.domain.user.Status
import io.oblevik.studio.domain.user.User
import org.springframework.stereotype.Component
import org.springframework.transaction.annotation.Transactional
import pl.dormezo.hyperon.common.security.UserManagementService
import pl.dormezo.hyperon.common.security.dao.SystemRoleRepository
import pl.dormezo.hyperon.common.security.dao.SystemUserRepository
import pl.dormezo.hyperon.common.security.domain.PasswordStatus
import pl.dormezo.hyperon.common.security.domain.SystemRole
import pl.dormezo.hyperon.common.security.domain.SystemUserEntity
import pl.dormezo.hyperon.common.security.domain.UserStatus
import java.time.LocalDateTime

/**
 * The users of the user store (one table with the login's roles) as the user area sees them.
 */
@Component
@Transactional
internal class UserAdapter(
    private val systemUserRepository: SystemUserRepository,
    private val systemRoleRepository: SystemRoleRepository,
    private val userManagementService: UserManagementService,
    private val passwordTokenRepository: PasswordTokenRepository,
    private val passwordTokenProperties: PasswordTokenProperties,
) : GetUserPort, GetUserListPort, GetUserStatusPort, CreateUserPort, UpdateUserPort, DeleteUserPort,
    ActivateUserPort, BlockUserPort, ChangeUserPasswordPort, ImportUsersPort, GetUserByEmailPort, GetRoleListPort {

    /**
     * An unknown login throws UserNotFoundException rather than returning null.
     */
    @Transactional(readOnly = true)
    override fun handle(event: GetUserEvent): User = find(event.userLogin).toUser()

    /**
     * Loads every user at once with no paging; an empty store gives an empty list.
     */
    @Transactional(readOnly = true)
    override fun handle(event: GetUserListEvent): List<User> = systemUserRepository.findAll().map { it.toUser() }

    /**
     * Status is mapped by constant name, so each stored UserStatus name must exist in the domain
     * Status, or valueOf throws.
     */
    @Transactional(readOnly = true)
    override fun handle(event: GetUserStatusEvent): Status = Status.valueOf(find(event.userLogin).status.name)

    /**
     * When no user has the e-mail, the e-mail itself goes into UserNotFoundException in place of a
     * login.
     */
    @Transactional(readOnly = true)
    override fun handle(event: GetUserByEmailEvent): User =
        systemUserRepository.findByEmail(event.email).orElseThrow { UserNotFoundException(event.email) }.toUser()

    @Transactional(readOnly = true)
    override fun handle(): List<Role> = systemRoleRepository.findAll().map { Role(it.code, it.description) }

    /**
     * A user created without a password stays NEW_UNACTIVATED until it sets one with the token
     * mailed to its e-mail.
     */
    override fun handle(event: CreateUserEvent) {
        // The duplicate check comes before any role lookup, so an existing login fails with
        // UserAlreadyExistsException even when its roles are unknown.
        if (systemUserRepository.findByLogin(event.userLogin).isPresent) throw UserAlreadyExistsException(event.userLogin)
        val user = SystemUserEntity().apply {
            login = event.userLogin
            firstName = event.firstName
            lastName = event.lastName
            email = event.email
            // Resolving roles can throw RoleNotFoundException here, before anything is saved.
            roles = roles(event.roles)
            createdDate = LocalDateTime.now()
        }
        // A password such as "secret" gives ACTIVE; a null password gives NEW_UNACTIVATED.
        user.status = if (event.password != null) UserStatus.ACTIVE else UserStatus.NEW_UNACTIVATED
        // The save comes before setPassword, which identifies the user only by user.id.
        systemUserRepository.save(user)
        event.password?.let { setPassword(user, it) }
        // With no password and either no e-mail or passwordTokenProperties declining tokens, no
        // token is stored and the user stays NEW_UNACTIVATED until an ActivateUserEvent.
        if (event.password == null && event.email != null && passwordTokenProperties.shouldSendResetTokens()) {
            // The token gets a fresh UUID and NEW status; this method sends no mail.
            passwordTokenRepository.save(
                PasswordTokenEntity(UuidProvider.get(), event.email, ResetPasswordEmailType.ACTIVATE_ACCOUNT, PasswordTokenEntity.Status.NEW)
            )
        }
    }

    /**
     * No save is needed, because the found entity is managed and its changes are flushed at
     * commit. The role set is replaced, not merged, and the login cannot change here.
     */
    override fun handle(event: UpdateUserEvent) {
        find(event.userLogin).apply {
            firstName = event.firstName
            lastName = event.lastName
            email = event.email
            roles = roles(event.roles)
        }
    }

    /**
     * An unknown login throws instead of deleting nothing.
     */
    override fun handle(event: DeleteUserEvent) = systemUserRepository.delete(find(event.userLogin))

    /**
     * Sets ACTIVE from any status, including SUSPENDED.
     */
    override fun handle(event: ActivateUserEvent) {
        find(event.userLogin).status = UserStatus.ACTIVE
    }

    override fun handle(event: BlockUserEvent) {
        find(event.userLogin).status = UserStatus.SUSPENDED
    }

    /**
     * No strength check happens here; ChangeUserPasswordUseCase validates before calling.
     */
    override fun handle(event: ChangeUserPasswordEvent) = setPassword(find(event.userLogin), event.password)

    /**
     * Stored users are updated, the others created; the password comes as the exported hash.
     */
    override fun handle(event: ImportUsersEvent) {
        // Users are handled in list order; the first one that fails, for example through an
        // unknown role code, throws and stops the loop.
        event.users.forEach {
            // Only a new entity takes createdDate and PasswordStatus.SET from the import; an
            // existing user keeps its own.
            val user = systemUserRepository.findByLogin(it.userLogin).orElse(null)
                ?: SystemUserEntity().apply { login = it.userLogin; createdDate = it.createdDate; passwordStatus = PasswordStatus.SET }
            user.firstName = it.firstName
            user.lastName = it.lastName
            user.email = it.email
            // Assigned straight to the entity, without UserManagementService.
            user.password = it.password
            user.status = UserStatus.valueOf(it.status.name)
            user.roles = roles(it.roles)
            systemUserRepository.save(user)
        }
    }

    private fun find(login: String) = systemUserRepository.findByLogin(login).orElseThrow { UserNotFoundException(login) }

    /**
     * An empty code set gives an empty role set; a single unknown code fails the whole call.
     */
    private fun roles(codes: Set<String>): MutableSet<SystemRole> =
        codes.map { systemRoleRepository.findByCode(it).orElseThrow { RoleNotFoundException(it) } }.toMutableSet()

    private fun setPassword(user: SystemUserEntity, password: String) =
        userManagementService.changePassword(user.id, password, true, PasswordStatus.SET)

    /**
     * Null names and a null password become empty strings; the e-mail stays nullable and roles
     * become their codes.
     */
    private fun SystemUserEntity.toUser() = User(
        userLogin = login,
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email,
        password = password.orEmpty(),
        status = Status.valueOf(status.name),
        roles = roles.map { it.code }.toSet(),
        createdDate = createdDate,
        externallyManaged = isExternallyManaged
    )
}
