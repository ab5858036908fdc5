/*
 * Query without data that asks for every token in NEW status.
 */
package io.oblevik.studio.app.passwordtoken.dto

class GetNewPasswordTokensQuery
