/*
 * Runs a block, returns its result and logs at debug level how long it took in milliseconds.
 */
package io.oblevik.studio.app.common

import io.github.oshai.kotlinlogging.KLogger
import java.util.concurrent.TimeUnit

class Timer private constructor() {
    companion object {
        fun <T> log(logger: KLogger, name: String, logic: () -> T): T {
            val start = System.nanoTime()
            try {
                return logic()
            } finally {
                val end = System.nanoTime()
                // toMillis truncates, so 1.9 ms is logged as 1 ms.
                logger.debug { "Operation: $name took: ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms" }
            }
        }
    }
}
