package io.oblevik.studio.app.security.port.out

import java.time.LocalDateTime

interface GetPasswordLastChangeDatePort {
    /**
     * Null when no password change of the user is recorded.
     */
    fun handle(event: GetPasswordLastChangeDateEvent): LocalDateTime?
}
