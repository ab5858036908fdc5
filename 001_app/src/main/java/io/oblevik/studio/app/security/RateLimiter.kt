package io.oblevik.studio.app.security

import java.time.Instant
import java.util.concurrent.ConcurrentHashMap

/**
 * Counts failed logins per username. Once attemptsLimit failures are counted, the username is
 * refused until attemptsCooldown seconds have passed since its last failure.
 */
class RateLimiter(private val attemptsLimit: Int, private val attemptsCooldown: Int) {

    private val attempts = ConcurrentHashMap<String, Attempts>()

    fun reachedAttemptsLimit(username: String): Boolean {
        val userAttempts = attempts[username] ?: return false
        if (userAttempts.cooledDown()) {
            attempts.remove(username, userAttempts)
            return false
        }
        return userAttempts.count >= attemptsLimit
    }

    fun incrementAttempt(username: String) {
        attempts.compute(username) { _, current ->
            if (current == null || current.cooledDown()) Attempts(1, Instant.now())
            else Attempts(current.count + 1, Instant.now())
        }
    }

    private inner class Attempts(val count: Int, val last: Instant) {
        fun cooledDown() = Instant.now().isAfter(last.plusSeconds(attemptsCooldown.toLong()))
    }
}
