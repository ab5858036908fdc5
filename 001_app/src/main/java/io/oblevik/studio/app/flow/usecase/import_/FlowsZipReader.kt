/*
 * Turns an uploaded zip of flow files into ImportedFlow objects. Entry names are collected while
 * the upload is converted to a ZipFile. Then each .xlsx entry is parsed into flow definitions, and
 * every other file is read as a UTF-8 body. Bodies are attached to the definitions by matching
 * code.
 */
package io.oblevik.studio.app.flow.usecase.import_

import io.oblevik.runtime.flow.FlowPrefix
import io.oblevik.studio.app.utils.ZipFileUtils
import io.oblevik.studio.domain.flow.FlowBody
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.springframework.web.multipart.MultipartFile
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

class FlowsZipReader(
	private val flowsExcelReader: FlowsExcelReader,
	private val flowBodyMapper: FlowBodyMapper
) {

	companion object {
		private const val EXCEL_EXT = ".xlsx"
	}

	/**
	 * Entries are gathered inside the conversion callback in archive order, and a ZipException
	 * from that step is rethrown as IncorrectFlowsZipFileException.
	 */
	fun read(multipartFile: MultipartFile, profileCode: String?): List<ImportedFlow> {
		val entries = mutableListOf<ZipEntry>()
		val zipFile = try {
			ZipFileUtils.convert(multipartFile) { zip ->
				zip.entries().iterator().forEach {
					entries.add(it)
				}
			}
		} catch (e: ZipException) {
			throw IncorrectFlowsZipFileException(e)
		}
		// The ZipFile is closed once readFlows returns or throws.
		return zipFile.use { readFlows(entries, it, profileCode) }
	}

	private fun readFlows(entries: List<ZipEntry>, zipFile: ZipFile, profileCode: String?): List<ImportedFlow> {
		val flowsDef = mutableListOf<ImportedFlow>()
		val flowsBody = mutableMapOf<String, FlowBody>()
		// Excel entries define flows; every other file holds a flow body keyed by its file name
		entries.filterNot { it.isDirectory }
			.forEach { entry ->
				if (isExcel(entry)) {
					flowsDef.addAll(readExcelFile(zipFile, entry, profileCode))
				} else {
					val (code, bodyAsJson) = readBodyFile(entry, zipFile)
					// A later body file with the same code replaces an earlier one.
					flowsBody[code] = flowBodyMapper.map(bodyAsJson)
				}
			}
		// Flows whose code has no matching body file keep a null body.
		flowsDef.forEach { flow ->
			flow.body = flowsBody[flow.code]
		}
		// Body files alone are not enough, so a zip without any flow definitions fails here.
		if (flowsDef.isEmpty()) {
			throw IncorrectFlowsZipFileException()
		}
		return flowsDef
	}

	private fun isExcel(entry: ZipEntry) = entry.name.endsWith(EXCEL_EXT)

	private fun readBodyFile(entry: ZipEntry, zipFile: ZipFile): Pair<String, String> {
		val entryName = entry.name
		// Only the last extension is stripped and any folder path stays, so dir/a.v1.json gives
		// dir/a.v1.
		val code = entryName.substringBeforeLast('.')
		val inputStream = zipFile.getInputStream(entry)
		val bytes = inputStream.use { it.readBytes() }
		val body = String(bytes, Charsets.UTF_8)
		return FlowPrefix.withPrefix(code) to body
	}

	private fun readExcelFile(zipFile: ZipFile, entry: ZipEntry, profileCode: String?): List<ImportedFlow> {
		val inputStream = zipFile.getInputStream(entry)
		val workbook = WorkbookFactory.create(inputStream)
		// The workbook is closed once its rows are read, and each row becomes an ImportedFlow with
		// no body yet.
		return workbook.use { flowsExcelReader.read(it, profileCode) }
			.map { flow ->
				mapFlow(flow = flow)
			}
	}

	private fun mapFlow(flow: FlowsExcelReader.ExcelImportedFlow) =
		ImportedFlow(code = flow.code, region = flow.region, tags = flow.tags, description = flow.description)
}
