/*
 * Wraps JwtTokenRepository: checks whether a token string is stored and removes tokens that expire
 * before a given moment.
 */
package pl.dormezo.hyperon.common.security.jwt;

import java.time.LocalDateTime;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import pl.dormezo.hyperon.common.security.dao.JwtTokenRepository;

/**
 * The store of issued integration tokens.
 */
@Service
@RequiredArgsConstructor
public class JwtTokenService {

    private final JwtTokenRepository jwtTokenRepository;

    public boolean exists(String token) {
        return jwtTokenRepository.existsById(token);
    }

    /**
     * Removes tokens whose expiry is strictly before time and returns the number deleted.
     */
    public long deleteExpired(LocalDateTime time) {
        return jwtTokenRepository.deleteByExpirationDateBefore(time);
    }
}
