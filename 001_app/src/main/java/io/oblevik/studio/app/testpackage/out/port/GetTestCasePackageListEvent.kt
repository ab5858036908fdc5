/*
 * Event for the list lookup. It has no fields, so every list request carries the same content.
 */
package io.oblevik.studio.app.testpackage.out.port

class GetTestCasePackageListEvent
