/*
 * Carries a user's login, status, password fields and e-mail, without the entity's roles or names.
 */
package pl.dormezo.hyperon.common.security.dto;

import lombok.Data;
import lombok.NoArgsConstructor;
import pl.dormezo.hyperon.common.security.domain.PasswordStatus;
import pl.dormezo.hyperon.common.security.domain.UserStatus;

@Data
@NoArgsConstructor
public class SystemUser {

    private Integer id;
    private String login;
    private UserStatus status;
    private String password;
    private PasswordStatus passwordStatus;
    private String email;
    /**
     * Boxed, so unlike the entity's primitive flag it can be null.
     */
    private Boolean externallyManaged;
}
