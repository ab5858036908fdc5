package io.oblevik.studio.app.security

import org.springframework.security.core.userdetails.UserDetailsService

/**
 * Loads a StudioUserDetails by login for the username-and-password login.
 */
interface GetStudioUserDetailsPort : UserDetailsService
