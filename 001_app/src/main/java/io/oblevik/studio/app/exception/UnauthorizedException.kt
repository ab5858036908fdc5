package io.oblevik.studio.app.exception

/**
 * The user lacks the right the operation needs; answered with 403 and UNAUTHORIZED_ACCESS.
 */
class UnauthorizedException(user: String?, right: String) : RuntimeException("User $user is not authorized to $right")
