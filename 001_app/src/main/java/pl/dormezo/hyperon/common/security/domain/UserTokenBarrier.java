package pl.dormezo.hyperon.common.security.domain;

import java.time.LocalDateTime;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Tokens of the user issued before the barrier are no longer valid.
 */
@Entity
@Table(name = "user_token_barrier")
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UserTokenBarrier {

    @Id
    private String login;

    private LocalDateTime barrier;
}
