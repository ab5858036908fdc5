/*
 * Persists one issued token with its owner's login and expiry; JwtTokenService checks by token
 * whether it exists and purges tokens by expiry.
 */
package pl.dormezo.hyperon.common.security.domain;

import java.time.LocalDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * An issued integration token; only stored tokens authenticate.
 */
@Entity
@Table(name = "jwt_token")
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class JwtToken {

    /**
     * The token text itself is the key, up to 2000 characters.
     */
    @Id
    @Column(length = 2000)
    private String token;

    private String userLogin;

    private LocalDateTime expirationDate;
}
