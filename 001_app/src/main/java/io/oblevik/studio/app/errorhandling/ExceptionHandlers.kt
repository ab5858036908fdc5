/*
 * Turns caught exceptions into error response objects and log entries, getting localized text from
 * the injected LocalizedMessageFactory. Each public handle overload decides where the error id and
 * timestamp come from: new ones from UuidProvider and the clock, or the ones carried on a
 * StudioException or BusinessValidationException. Either way, the same values are logged and
 * returned. Validation failures are gathered through ValidationMessagesResolver, joined with
 * commas for the log and mapped separately for the response. resolveHttpStatus stands apart and
 * maps StudioException subtypes to an HTTP status.
 */
package io.oblevik.studio.app.errorhandling

import io.github.oshai.kotlinlogging.KotlinLogging
import io.oblevik.studio.app.exception.PythonRuntimeNotAvailableStudioException
import io.oblevik.studio.app.exception.StudioException
import io.oblevik.studio.app.exception.StudioResourceNotFoundException
import io.oblevik.studio.app.exception.UnprocessableEntityException
import io.oblevik.studio.app.exception.UnsupportedFileExtensionException
import io.oblevik.studio.app.validation.BusinessValidationException
import io.oblevik.studio.common.util.UuidProvider
import jakarta.validation.ConstraintViolationException
import org.apache.commons.lang3.exception.ExceptionUtils
import org.springframework.http.HttpStatus
import org.springframework.validation.BindException
import java.time.ZonedDateTime
import java.util.Locale

class ExceptionHandlers(
  private val localizedMessageFactory: LocalizedMessageFactory
) {
  private val logger = KotlinLogging.logger {}

  /**
   * Resolves the message without parameters, then delegates to the private handle, which creates a
   * new error id and timestamp.
   */
  fun handle(exception: Exception, locale: Locale, messageCode: MessageCode): ErrorResponse.ClientErrorResponse {
    val localizedMessage = localizedMessageFactory.create(messageCode, locale)
    return handle(exception, messageCode, localizedMessage)
  }

  fun handle(
    exception: Exception,
    locale: Locale,
    messageCode: MessageCode,
    parameters: Array<Any>
  ): ErrorResponse.ClientErrorResponse {
    val localizedMessage = localizedMessageFactory.create(messageCode, parameters, locale)
    return handle(exception, messageCode, localizedMessage)
  }

  /**
   * The error id and timestamp are created once, then both logged and returned, so an id a client
   * reports can be matched to its log line.
   */
  fun handle(exception: ConstraintViolationException, locale: Locale): ErrorResponse.ClientErrorResponse {
    val errorId = UuidProvider.get()
    val timestamp = ZonedDateTime.now()

    val validationErrors = ValidationMessagesResolver.getValidationErrors(exception, localizedMessageFactory, locale)
    val errorsToLog = ValidationMessagesResolver.mapToLogs(validationErrors).joinToString(SEPARATOR)
    log(exception, errorId, timestamp, errorsToLog)

    val errorsToResponse = ValidationMessagesResolver.mapToResponse(validationErrors)
    return ErrorResponse.ClientErrorResponse(
      errorId = errorId,
      timestamp = timestamp,
      errors = errorsToResponse
    )
  }

  /**
   * Reuses the error id, message code, parameters and timestamp stored on the exception instead of
   * making new ones, so response and log agree with the exception itself.
   */
  fun handle(exception: StudioException, locale: Locale): ErrorResponse.ClientErrorResponse {
    val localizedMessage = localizedMessageFactory.create(exception.messageCode, exception.parameters, locale)

    log(exception, localizedMessage)
    return createClientErrorResponse(exception, localizedMessage)
  }

  /**
   * Each validation message is localized with its own code and arguments. Only the localized texts
   * go into the log, so two messages "A" and "B" are logged as "A,B", while the response keeps
   * code and message per entry.
   */
  fun handle(exception: BusinessValidationException, locale: Locale): ErrorResponse.ClientErrorResponse {
    val errorId = exception.errorId
    val timestamp = exception.timestamp

    val errors = exception.validationMessages().map {
      ErrorResponse.Error(
        code = it.code,
        message = localizedMessageFactory.create(messageCode = it.code, parameters = it.arguments, locale = locale)
      )
    }

    val errorsMessages = errors.joinToString(SEPARATOR) { it.message }
    log(exception, errorId, timestamp, errorsMessages)

    return ErrorResponse.ClientErrorResponse(
      errorId = errorId,
      timestamp = exception.timestamp,
      errors = errors
    )
  }

  /**
   * Follows the same steps as the ConstraintViolationException overload, applied to binding
   * errors.
   */
  fun handleValidationErrors(exception: BindException, locale: Locale): ErrorResponse.ClientErrorResponse {
    val errorId = UuidProvider.get()
    val timestamp = ZonedDateTime.now()

    val validationErrors = ValidationMessagesResolver.getValidationErrors(exception, localizedMessageFactory, locale)
    val errorsToLog = ValidationMessagesResolver.mapToLogs(validationErrors).joinToString(SEPARATOR)
    log(exception, errorId, timestamp, errorsToLog)

    val errorsToResponse = ValidationMessagesResolver.mapToResponse(validationErrors)
    return ErrorResponse.ClientErrorResponse(
      errorId = errorId,
      timestamp = timestamp,
      errors = errorsToResponse
    )
  }


  /**
   * The fallback for unexpected exceptions is logged at error level rather than warn. Its response
   * carries only the id and timestamp, with no code or message text.
   */
  fun handle(exception: Exception): ErrorResponse.InternalErrorResponse {
    val errorId = UuidProvider.get()
    val timestamp = ZonedDateTime.now()

    log(exception, errorId, timestamp)
    return ErrorResponse.InternalErrorResponse(
      errorId = errorId,
      timestamp = timestamp
    )
  }

  /**
   * Types are checked in order. Any StudioException subtype not listed here falls through to
   * BAD_REQUEST.
   */
  fun resolveHttpStatus(exception: StudioException): HttpStatus {
    return when (exception) {
      is UnprocessableEntityException -> HttpStatus.UNPROCESSABLE_ENTITY
      is UnsupportedFileExtensionException -> HttpStatus.UNSUPPORTED_MEDIA_TYPE
      is StudioResourceNotFoundException -> HttpStatus.NOT_FOUND
      is PythonRuntimeNotAvailableStudioException -> HttpStatus.SERVICE_UNAVAILABLE
      else -> HttpStatus.BAD_REQUEST
    }
  }

  /**
   * exceptionMessage holds the root cause's message from ExceptionUtils, so the text of the
   * innermost wrapped cause is what reaches the response.
   */
  private fun handle(
    exception: Exception,
    messageCode: MessageCode,
    localizedMessage: String
  ): ErrorResponse.ClientErrorResponse {
    val errorId = UuidProvider.get()
    val timestamp = ZonedDateTime.now()

    log(exception, errorId, messageCode, timestamp, localizedMessage)
    return ErrorResponse.ClientErrorResponse(
      errorId = errorId,
      code = messageCode,
      message = localizedMessage,
      timestamp = timestamp,
      exceptionMessage = ExceptionUtils.getRootCauseMessage(exception)
    )
  }

  private fun createClientErrorResponse(exception: StudioException, localizedMessage: String) =
    ErrorResponse.ClientErrorResponse(
      errorId = exception.errorId,
      code = exception.messageCode,
      message = localizedMessage,
      timestamp = exception.timestamp,
      exceptionMessage = ExceptionUtils.getRootCauseMessage(exception)
    )

  /**
   * The log text is built in a lambda, so the string is only assembled when warn logging is
   * enabled.
   */
  private fun log(exception: Exception, errorId: String, messageCode: MessageCode, timestamp: ZonedDateTime, localizedMessage: String) {
    logger.warn(exception) { "${exception::class.java.getSimpleName()} occurred! ErrorId: $errorId Timestamp: $timestamp Code: ${messageCode.name} Severity: ${messageCode.severity} Localized message: $localizedMessage Message: ${exception.message}" }
  }

  private fun log(exception: StudioException, localizedMessage: String) {
    log(exception, exception.errorId, exception.messageCode, exception.timestamp, localizedMessage)
  }

  private fun log(exception: Exception, errorId: String, timestamp: ZonedDateTime, errors: String) {
    logger.warn(exception) { "${exception::class.java.getSimpleName()} occurred! ErrorId: $errorId Timestamp: $timestamp Errors: $errors Message: ${exception.message}" }
  }

  private fun log(exception: Exception, errorId: String, timestamp: ZonedDateTime) {
    logger.error(exception) { "${exception::class.java.getSimpleName()} occurred! ErrorId: $errorId Timestamp: $timestamp Message: ${exception.message}" }
  }

  private companion object {
    /**
     * Joins several validation messages into one log field.
     */
    private const val SEPARATOR = ","
  }
}
