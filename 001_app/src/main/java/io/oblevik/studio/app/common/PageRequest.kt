/*
 * One unsorted page from index zero, sized Int.MAX_VALUE.
 */
package io.oblevik.studio.app.common

import org.springframework.data.domain.PageRequest
import org.springframework.data.domain.Sort

val PAGE_REQUEST_MAX: PageRequest = PageRequest.of(0, Int.MAX_VALUE, Sort.unsorted())
