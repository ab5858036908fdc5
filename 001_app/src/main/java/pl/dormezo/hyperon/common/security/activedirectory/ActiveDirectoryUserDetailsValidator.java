package pl.dormezo.hyperon.common.security.activedirectory;

import org.springframework.security.authentication.DisabledException;
import org.springframework.stereotype.Component;
import pl.dormezo.hyperon.common.security.domain.UserStatus;
import pl.dormezo.hyperon.common.security.dto.SystemUser;

/**
 * Checks the local user of a directory login: only an active one may log in.
 */
@Component
public class ActiveDirectoryUserDetailsValidator {

    public void validate(SystemUser user) {
        if (user.getStatus() != UserStatus.ACTIVE) {
            throw new DisabledException("User " + user.getLogin() + " is not active");
        }
    }
}
