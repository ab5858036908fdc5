package io.oblevik.studio.app.passwordtoken.out.port

/**
 * Carries no data; asks the port for every token in NEW status.
 */
class GetNewPasswordTokensEvent
