/*
 * Declares an import command class that has no fields or methods.
 */
package io.oblevik.studio.app.snapshot.dto

class ReleaseSnapshotImportCommand
