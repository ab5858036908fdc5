package pl.dormezo.hyperon.common.security.domain;

/**
 * GENERATED: set by the system (initial or reset), the user must change it at the next login.
 */
public enum PasswordStatus {
    SET,
    GENERATED
}
