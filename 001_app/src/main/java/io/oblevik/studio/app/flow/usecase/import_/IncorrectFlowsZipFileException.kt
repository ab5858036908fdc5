/*
 * Signals an unusable flows import zip. The no-argument form covers an archive without flow
 * definitions, and the other wraps a parsing failure.
 */
package io.oblevik.studio.app.flow.usecase.import_

import io.oblevik.studio.app.errorhandling.MessageCode
import io.oblevik.studio.app.exception.StudioException

class IncorrectFlowsZipFileException : StudioException {
	constructor(): super("Flows import - incorrect or empty zip file ", MessageCode.INCORRECT_FLOWS_ZIP_FILE)
	constructor(cause: Throwable): super("flows import - incorrect zip file ", MessageCode.INCORRECT_FLOWS_ZIP_FILE, emptyArray(), cause)
}
