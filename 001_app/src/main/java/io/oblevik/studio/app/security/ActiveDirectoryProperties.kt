package io.oblevik.studio.app.security

import org.springframework.boot.context.properties.ConfigurationProperties

/**
 * The Active Directory domain the login binds to (user@domain) at url; users are searched under
 * rootDn (derived from the domain when null) with searchFilter ({0} is user@domain, {1} the login).
 */
@ConfigurationProperties(prefix = "oblevik.studio.security.active-directory")
data class ActiveDirectoryProperties(
    val domain: String,
    val url: String,
    val rootDn: String? = null,
    val searchFilter: String = "(&(objectClass=user)(userPrincipalName={0}))"
)
