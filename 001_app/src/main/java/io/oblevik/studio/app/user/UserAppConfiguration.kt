/*
 * Wires the user module into one UserFacade bean for Spring, with every outbound port and shared
 * service arriving through constructor injection. Each use case is built here from only the ports
 * it needs, and the same authorizationFacade is handed to every one of them, so all user
 * operations share one authorization object. Callers go through the facade, which hands each
 * request to a use case that reaches storage through its ports. The Excel reader used by the
 * import use case is declared as its own bean, built from the label factory and the role-list and
 * user-list ports.
 */
package io.oblevik.studio.app.user

import io.oblevik.studio.app.common.label.LabelMessageFactory
import io.oblevik.studio.app.role.out.port.GetRoleListPort
import io.oblevik.studio.app.security.AuthorizationFacade
import io.oblevik.studio.app.security.PasswordConstraintsChecker
import io.oblevik.studio.app.user.out.port.ActivateUserPort
import io.oblevik.studio.app.user.out.port.BlockUserPort
import io.oblevik.studio.app.user.out.port.ChangeUserPasswordPort
import io.oblevik.studio.app.user.out.port.CreateUserPort
import io.oblevik.studio.app.user.out.port.DeleteUserPort
import io.oblevik.studio.app.user.out.port.GetUserListPort
import io.oblevik.studio.app.user.out.port.GetUserLoginHistoryPort
import io.oblevik.studio.app.user.out.port.GetUserPort
import io.oblevik.studio.app.user.out.port.GetUserStatusPort
import io.oblevik.studio.app.user.out.port.ImportUsersPort
import io.oblevik.studio.app.user.out.port.UpdateUserPort
import io.oblevik.studio.app.user.usecase.ActivateUserUseCase
import io.oblevik.studio.app.user.usecase.BlockUserUseCase
import io.oblevik.studio.app.user.usecase.ChangeUserPasswordUseCase
import io.oblevik.studio.app.user.usecase.CreateUserUseCase
import io.oblevik.studio.app.user.usecase.DefaultUserFacade
import io.oblevik.studio.app.user.usecase.DeleteUserUseCase
import io.oblevik.studio.app.user.usecase.ExportUsersUseCase
import io.oblevik.studio.app.user.usecase.GetUserListUseCase
import io.oblevik.studio.app.user.usecase.GetUserLoginHistoryUseCase
import io.oblevik.studio.app.user.usecase.GetUserUseCase
import io.oblevik.studio.app.user.usecase.ImportUsersUseCase
import io.oblevik.studio.app.user.usecase.UpdateUserUseCase
import io.oblevik.studio.app.user.usecase.UserFacade
import io.oblevik.studio.app.user.usecase.validation.UsersExcelReader

import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

/**
 * Each constructor parameter must match exactly one bean of its type in the context, or startup
 * fails. The class is internal, so only this module can refer to it directly.
 */
@Configuration
internal class UserAppConfiguration(
        val getUserPort: GetUserPort,
        val getUserStatusPort: GetUserStatusPort,
        val getUserListPort: GetUserListPort,
        val createUserPort: CreateUserPort,
        val updateUserPort: UpdateUserPort,
        val deleteUserPort: DeleteUserPort,
        val activateUserPort: ActivateUserPort,
        val blockUserPort: BlockUserPort,
        val labelMessageFactory: LabelMessageFactory,
        val changeUserPasswordPort: ChangeUserPasswordPort,
        val getUserLoginHistoryPort: GetUserLoginHistoryPort,
        val importUsersPort: ImportUsersPort,
        val authorizationFacade: AuthorizationFacade,
        val getRoleListPort: GetRoleListPort,
        val passwordConstraintsChecker: PasswordConstraintsChecker
) {

    /**
     * Builds eleven use cases and passes them to DefaultUserFacade by parameter name. Delete,
     * activate and block also get getUserStatusPort. Create and change-password are the only two
     * given passwordConstraintsChecker. getUserListPort is shared by listing, export and the Excel
     * reader.
     */
    @Bean
    internal fun userFacade(): UserFacade = DefaultUserFacade(
            getUserUseCase = GetUserUseCase(getUserPort = getUserPort, authorizationFacade = authorizationFacade),
            getUserListUseCase = GetUserListUseCase(getUserListPort = getUserListPort, authorizationFacade = authorizationFacade),
            createUserUseCase = CreateUserUseCase(createUserPort = createUserPort, authorizationFacade = authorizationFacade, passwordConstraintsChecker = passwordConstraintsChecker),
            updateUserUseCase = UpdateUserUseCase(updateUserPort = updateUserPort, authorizationFacade = authorizationFacade),
            deleteUserUseCase = DeleteUserUseCase(deleteUserPort = deleteUserPort, getUserStatusPort = getUserStatusPort, authorizationFacade = authorizationFacade),
            activateUserUseCase = ActivateUserUseCase(activateUserPort = activateUserPort, getUserStatusPort = getUserStatusPort, authorizationFacade = authorizationFacade),
            blockUserUseCase = BlockUserUseCase(blockUserPort = blockUserPort, getUserStatusPort = getUserStatusPort, authorizationFacade = authorizationFacade),
            exportUsersUseCase = ExportUsersUseCase(getUserListPort = getUserListPort, labelMessageFactory = labelMessageFactory, authorizationFacade = authorizationFacade),
            changeUserPasswordUseCase = ChangeUserPasswordUseCase(changeUserPasswordPort = changeUserPasswordPort, authorizationFacade = authorizationFacade, passwordConstraintsChecker = passwordConstraintsChecker),
            getUserLoginHistoryUseCase = GetUserLoginHistoryUseCase(getUserLoginHistoryPort = getUserLoginHistoryPort, authorizationFacade = authorizationFacade),
            importUsersUseCase = ImportUsersUseCase(usersExcelReader = userExcelReader(), importUsersPort = importUsersPort, authorizationFacade = authorizationFacade)
    )

    /**
     * Declared as a bean and also called from userFacade() to supply ImportUsersUseCase. Its
     * user-list port is the same one the listing and export use cases read from.
     */
    @Bean
    internal fun userExcelReader(): UsersExcelReader = UsersExcelReader(labelMessageFactory = labelMessageFactory, roleListPort = getRoleListPort, usersPort = getUserListPort)
}
