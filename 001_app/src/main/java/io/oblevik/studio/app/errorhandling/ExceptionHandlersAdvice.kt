/*
 * Maps each kind of exception a controller can throw to an HTTP status and to a body that
 * ExceptionHandlers builds in the request's locale. Validation failures and malformed requests
 * answer 400, oversized uploads 413 and UnauthorizedException 403. For StudioException the status
 * is whatever ExceptionHandlers resolves for it. Any other exception becomes a 500 with an
 * internal error body, except Spring's own error responses, which are rethrown. Spring picks the
 * handler whose declared type is closest to the thrown exception, so the catch-all sees only what
 * no other handler matches.
 */
package io.oblevik.studio.app.errorhandling

import io.oblevik.studio.app.exception.StudioException
import io.oblevik.studio.app.exception.UnauthorizedException
import io.oblevik.studio.app.validation.BusinessValidationException
import jakarta.validation.ConstraintViolationException
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.http.converter.HttpMessageNotReadableException
import org.springframework.validation.BindException
import org.springframework.web.ErrorResponse as SpringErrorResponse
import org.springframework.web.bind.MissingServletRequestParameterException
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.bind.annotation.RestControllerAdvice
import org.springframework.web.multipart.MaxUploadSizeExceededException
import org.springframework.web.multipart.support.MissingServletRequestPartException
import java.util.Locale

/**
 * Hands every failure of a controller to ExceptionHandlers and answers with its ErrorResponse.
 */
@RestControllerAdvice
class ExceptionHandlersAdvice(private val exceptionHandlers: ExceptionHandlers) {

    /**
     * The status comes from the exception through resolveHttpStatus, not from a fixed value.
     */
    @ExceptionHandler
    fun handle(exception: StudioException, locale: Locale): ResponseEntity<ErrorResponse.ClientErrorResponse> =
        ResponseEntity.status(exceptionHandlers.resolveHttpStatus(exception)).body(exceptionHandlers.handle(exception, locale))

    @ExceptionHandler
    fun handle(exception: BusinessValidationException, locale: Locale) =
        badRequest(exceptionHandlers.handle(exception, locale))

    @ExceptionHandler
    fun handle(exception: ConstraintViolationException, locale: Locale) =
        badRequest(exceptionHandlers.handle(exception, locale))

    /**
     * Also catches MethodArgumentNotValidException, which extends BindException, so failed request
     * body validation ends up here too.
     */
    @ExceptionHandler
    fun handle(exception: BindException, locale: Locale) =
        badRequest(exceptionHandlers.handleValidationErrors(exception, locale))

    /**
     * A missing request parameter and a missing multipart part get the same code.
     */
    @ExceptionHandler(MissingServletRequestParameterException::class, MissingServletRequestPartException::class)
    fun handleMissingParameter(exception: Exception, locale: Locale) =
        badRequest(exceptionHandlers.handle(exception, locale, MessageCode.MISSING_REQUEST_PARAMETER))

    /**
     * Covers a request body that cannot be read or parsed.
     */
    @ExceptionHandler
    fun handle(exception: HttpMessageNotReadableException, locale: Locale) =
        badRequest(exceptionHandlers.handle(exception, locale, MessageCode.INVALID_BODY))

    @ExceptionHandler
    fun handle(exception: MaxUploadSizeExceededException, locale: Locale) =
        ResponseEntity.status(HttpStatus.PAYLOAD_TOO_LARGE).body(exceptionHandlers.handle(exception, locale, MessageCode.MAX_UPLOAD_SIZE_EXCEEDED))

    @ExceptionHandler
    fun handle(exception: UnauthorizedException, locale: Locale) =
        ResponseEntity.status(HttpStatus.FORBIDDEN).body(exceptionHandlers.handle(exception, locale, MessageCode.UNAUTHORIZED_ACCESS))

    /**
     * Spring's own failures (no such path, method or media type) keep their status and body.
     */
    @ExceptionHandler
    fun handle(exception: Exception): ResponseEntity<ErrorResponse.InternalErrorResponse> {
        // Rethrowing hands the exception back to Spring's default handling, which uses the status
        // and body the exception carries.
        if (exception is SpringErrorResponse) throw exception
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(exceptionHandlers.handle(exception))
    }

    private fun badRequest(body: ErrorResponse.ClientErrorResponse) = ResponseEntity.status(HttpStatus.BAD_REQUEST).body(body)
}
