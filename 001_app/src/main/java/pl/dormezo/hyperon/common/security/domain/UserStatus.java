/*
 * The states a user account can be in, stored by name.
 */
package pl.dormezo.hyperon.common.security.domain;

public enum UserStatus {
    NEW_UNACTIVATED,
    ACTIVE,
    SUSPENDED,
    CLOSED
}
