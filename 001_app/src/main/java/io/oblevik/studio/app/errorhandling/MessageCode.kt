/*
 * Catalogues the message codes of the error-handling package as enum constants, each pairing a
 * translation key with a Severity. Each constant is built once from its constructor arguments. The
 * key is always given. The severity is either passed as INFO or Severity.VALIDATION_ERROR, or left
 * out, in which case it is ERROR. Both values are read-only properties, so anything holding a
 * MessageCode gets its lookup key and its severity from the same constant. A constant's name and
 * its key are separate strings, and some keys are shared by several constants, so neither can be
 * derived from the other.
 */
package io.oblevik.studio.app.errorhandling

import io.oblevik.studio.app.errorhandling.Severity.ERROR
import io.oblevik.studio.app.errorhandling.Severity.INFO

/**
 * translationCode is the string text is looked up by, and severity defaults to ERROR, so an entry
 * given a single argument is an error-level code. ERROR and INFO are imported and written bare in
 * the entries, while the third value used here is written as Severity.VALIDATION_ERROR. Both
 * properties are vals on enum singletons, so a constant's key and severity cannot change at run
 * time. For example, MATRIX_ALREADY_EXISTS.severity is ERROR and MATRIX_NOT_FOUND.severity is
 * INFO.
 */
enum class MessageCode(val translationCode: String, val severity: Severity = ERROR) {
    /**
     * First declared constant, so its ordinal is 0 and it comes first in entries and values().
     * Only the key is passed, which gives it ERROR severity.
     */
    MATRIX_ALREADY_EXISTS("matrix.already.exists"),
    MATRIX_IMPORT_ERROR("matrix.import.error"),
    /**
     * The not-found lookups in this group pass INFO explicitly, while the import and
     * already-exists matrix codes around them keep ERROR. Severity is chosen per constant and is
     * not derived from the key.
     */
    MATRIX_NOT_FOUND("matrix.not.found", INFO),
    MATRIX_NOT_FOUND_BY_HISTORY_ID("matrix.not.found.by.history.id", INFO),
    DECISION_TABLE_ERROR("decision.table.error"),
    INVALID_MATRIX_UPDATE_ENTRIES("invalid.matrix.update.entries"),
    INVALID_MATRIX_CREATE_ENTRIES("invalid.matrix.create.entries"),
    DECISION_TABLE_NOT_FOUND("decision.table.not.found", INFO),
    DECISION_TABLE_NOT_FOUND_BY_ID("decision.table.not.found.by.id", INFO),
    DECISION_TABLE_NOT_IN_OPEN_SESSION("decision.table.not.in.open.session"),
    DECISION_TABLE_HISTORY_ELEMENT_NOT_FOUND("decision.table.history.element.not.found", INFO),
    DECISION_TABLE_NOT_FOUND_CREATE_BEFORE("decision.table.not.found.create.before", INFO),
    /**
     * DECISION_TABLE_ALREADY_EXISTS is INFO, whereas MATRIX_ALREADY_EXISTS above is ERROR.
     * Constants describing the same kind of condition for different element kinds do not share a
     * severity, so each must be checked on its own.
     */
    DECISION_TABLE_ALREADY_EXISTS("decision.table.already.exists", INFO),
    /**
     * Too-long column values are classed as VALIDATION_ERROR, unlike the general
     * DECISION_TABLE_ERROR above, which keeps the default ERROR.
     */
    DECISION_TABLE_UPDATE_COLUMN_VALUE_TOO_LONG("decision.table.update.column.value.too.long", Severity.VALIDATION_ERROR),
    DECISION_TABLE_ALREADY_EXISTS_UNAUTHORIZED_ACCESS("decision.table.already.exists.unauthorized.access", INFO),
    DECISION_TABLE_INVALID_LEVEL_TYPE("decision.table.invalid.level.type"),
    DECISION_TABLE_INVALID_CODE("decision.table.invalid.code"),
    DECISION_TABLE_HISTORY_NOT_AVAILABLE_FOR_ALIASES("decision.table.history.not.available.for.aliases"),
    UNKNOWN_USER_DEFINED_TYPE("unknown.user.defined.type"),
    ALIAS_CANNOT_BE_OF_USER_DEFINED_TYPE("alias.cannot.be.of.user.defined.type"),
    ALIAS_CANNOT_BE_EXTERNAL_SOURCE("alias.cannot.be.external.source", Severity.VALIDATION_ERROR),
    ALIAS_TYPE_MISMATCH("alias.type.mismatch"),
    ALIAS_LEVEL_CODE_NOT_PRESENT_IN_MASTER("alias.level.code.not.present.in.master"),
    /**
     * The key here reads master.name, not master.table. translationCode returns only this string,
     * so searches in message resources should use the key rather than the constant's name.
     */
    ALIAS_MASTER_TABLE_MAY_NOT_BE_NULL("alias.master.name.cannot.be.null"),
    UNKNOWN_TYPE("unknown.type"),
    UNKNOWN_MATCHER("unknown.matcher"),
    UNKNOWN_SORTING("unknown.sorting"),
    UNKNOWN_SORTING_LANGUAGE("unknown.sorting.language"),
    /**
     * This constant has the same simple name as Severity.VALIDATION_ERROR. Inside this enum the
     * bare name VALIDATION_ERROR refers to this MessageCode constant. That is why entries wanting
     * the severity write it qualified as Severity.VALIDATION_ERROR; an unqualified argument there
     * would be a MessageCode, not a Severity, and would be a type mismatch.
     */
    VALIDATION_ERROR("validation.error", Severity.VALIDATION_ERROR),
    MISSING_REQUEST_PARAMETER("missing.request.parameter", Severity.VALIDATION_ERROR),
    /**
     * The enum stores only a key and a severity, so no minimum or maximum travels with this
     * constant, and any bounds in the displayed text are not supplied here.
     */
    TEXT_LENGTH_MUST_BE_BETWEEN_MIN_AND_MAX("text.length.must.be.between.min.and.max", Severity.VALIDATION_ERROR),
    MUST_BE_NOT_NULL("must.be.not.null", Severity.VALIDATION_ERROR),
    MUST_BE_NOT_EMPTY("must.be.not.empty", Severity.VALIDATION_ERROR),
    MUST_BE_NOT_BLANK("must.be.not.blank", Severity.VALIDATION_ERROR),
    LIST_MUST_NOT_CONTAIN_BLANK_ELEMENTS("list.must.not.contain.empty.elements", Severity.VALIDATION_ERROR),
    UNSUPPORTED_FILE_EXTENSION("unsupported.file.extension"),
    IMPORT_FILE_ERROR("import.file.extension"),
    FUNCTION_NOT_FOUND("function.not.found", INFO),
    FUNCTION_NOT_ARCHIVED("function.not.archived"),
    FUNCTION_NOT_FOUND_BY_HISTORY_EVENT_ID("function.not.found.by.history.event.id", INFO),
    FUNCTION_HISTORY_ELEMENT_NOT_FOUND("function.history.element.not.found", INFO),
    DOMAIN_TYPE_NOT_FOUND("domain.type.not.found", INFO),
    DOMAIN_ATTRIBUTE_NOT_FOUND("domain.attribute.not.found"),
    DOMAIN_TYPE_CANNOT_BE_DELETED("domain.type.cannot.be.removed", Severity.VALIDATION_ERROR),
    FUNCTION_ALREADY_EXISTS("function.already.exists", INFO),
    FUNCTION_ALREADY_EXISTS_UNAUTHORIZED_ACCESS("function.already.exists.unauthorized.access", INFO),
    FUNCTION_WRONG_CODE("function.wrong.code", INFO),
    FUNCTION_ILLEGAL_PREFIX_VALUE("function.illegal.prefix.value"),
    WRONG_FUNCTION_ARGUMENT_CODE("function.wrong.argument.code"),
    FUNCTION_WRONG_ARGUMENT_TYPE("function.wrong.argument.type"),
    FUNCTION_INVALID_ARGUMENT("function.invalid.argument"),
    FUNCTION_ARGUMENT_MISSING_CTX("function.argument.missing.context"),
    FUNCTION_ARGUMENTS_DUPLICATES("function.arguments.duplicates"),
    INCORRECT_FUNCTION_ZIP_FILE("incorrect.function.zip.file", Severity.VALIDATION_ERROR),
    /**
     * INTERNAL_ERROR and UNPROCESSABLE_ENTITY keep the default ERROR severity. Nothing in this
     * enum ties a constant to an HTTP status or an exception type; each carries only its two
     * properties.
     */
    INTERNAL_ERROR("internal.error"),
    UNPROCESSABLE_ENTITY("entity.process.error"),
    EXPORTING_ALIAS_WITHOUT_MASTER("exporting.alias.without.master"),
    INVALID_AUTH_TOKEN("invalid.auth.token"),
    INVALID_ACCESS_TOKEN("invalid.access.token"),
    SUGGESTION_DESCRIPTION_NOT_FOUND("suggestion.description.not.found", INFO),
    DOMAIN_CONFIGURATION_ROOT_TYPE_NOT_SET("domain.configuration.root.type.not.set", INFO),
    DOMAIN_ELEMENT_REMOVE_NOT_ALLOWED("domain.element.remove.not.allowed"),
    DOMAIN_CONFIGURATION_COLLECTION_NOT_FOUND("domain.configuration.collection.not.found"),
    DOMAIN_CONFIGURATION_ELEMENT_NOT_FOUND("domain.configuration.element.not.found"),
    DOMAIN_CONFIGURATION_CREATE_REFERENCE_ERROR("domain.configuration.create.reference.error"),
    DOMAIN_CONFIGURATION_CLONE_ELEMENT_ERROR("domain.configuration.clone.element.error"),
    INVALID_DOMAIN_CONFIGURATION_ELEMENT_PATH("invalid.domain.configuration.element.path"),
    WRONG_DOMAIN_CONFIGURATION_ELEMENT_CODE("wrong.domain.configuration.element.code"),
    TEST_CASE_INVALID_CONFIGURATION("test.case.invalid.configuration"),
    WORK_SESSION_PUBLISH_FAILED("work.session.publish.failed"),
    TEST_CASE_NOT_FOUND("test.case.not.found", INFO),
    TEST_CASE_PACKAGE_NOT_FOUND("test.case.package.not.found", Severity.VALIDATION_ERROR),
    TEST_CASE_PACKAGE_ALREADY_EXISTS("test.case.package.already.exists", INFO),
    WORK_SESSION_REJECT_FAILED("work.session.reject.failed"),
    ROOT_CANNOT_BE_REMOVED("root.cannot.be.removed", INFO),
    REMOVE_WORK_SESSION_ELEMENT_FAILED("remove.work.session.element.failed"),
    WORK_SESSION_ELEMENT_DOES_NOT_EXIST("work.session.element.does.not.exist", INFO),
    /**
     * One of five constants using the key validation.invalid.code, along with
     * VALIDATION_INVALID_DOMAIN_TYPE_COLLECTION_CODE, VALIDATION_INVALID_FUNCTION_CODE,
     * VALIDATION_INVALID_FUNCTION_ARGUMENT_CODE and FLOW_VALIDATION_INVALID_CODE. All five resolve
     * to the same text and carry VALIDATION_ERROR. Callers can tell them apart by constant while a
     * user sees one message, and any map from key back to constant cannot be one-to-one.
     */
    VALIDATION_INVALID_DOMAIN_TYPE_CODE("validation.invalid.code", Severity.VALIDATION_ERROR),
    VALIDATION_EQUAL_SOURCE_TARGET("validation.equal.source.target", Severity.VALIDATION_ERROR),
    VALIDATION_DOMAIN_TYPE_WITH_CODE_ALREADY_EXISTS("validation.domain.type.with.code.already.exists", Severity.VALIDATION_ERROR),
    /**
     * Shares validation.invalid.code with the domain type code entry three lines up. Changing that
     * one translation changes the text for both, and for the function, argument and flow code
     * entries too.
     */
    VALIDATION_INVALID_DOMAIN_TYPE_COLLECTION_CODE("validation.invalid.code", Severity.VALIDATION_ERROR),
    VALIDATION_UNIQUE_DOMAIN_TYPE_COMPONENT_CODE("validation.unique.domain.type.component.code", Severity.VALIDATION_ERROR),
    VALIDATION_EMPTY_DOMAIN_TYPE_NAME("validation.empty.domain.type.name", Severity.VALIDATION_ERROR),
    DOMAIN_CONF_IMPORT_ERROR("domain.conf.import.error"),
    ROOT_TYPE_OVERRIDE_CONFIRMATION_REQUIRED("root.type.override.confirmation.required"),
    DEFINITION_AND_CONFIGURATION_REMOVAL_CONFIRMATION_REQUIRED("definition.and.configuration.removal.confirmation.required"),
    DEFINITION_REMOVAL_CONFIRMATION_REQUIRED("definition.removal.confirmation.required"),
    /**
     * REGION_NOT_FOUND and REGION_VERSIONS_NOT_FOUND are VALIDATION_ERROR, unlike the INFO
     * not-found codes for matrices, decision tables and functions. REGION_ALREADY_EXISTS below is
     * INFO.
     */
    REGION_NOT_FOUND("region.not.found", Severity.VALIDATION_ERROR),
    REGION_VERSIONS_NOT_FOUND("region.versions.not.found", Severity.VALIDATION_ERROR),
    REGION_ALREADY_EXISTS("region.already.exists", INFO),
    VALIDATION_FUNCTION_WITH_CODE_ALREADY_EXISTS("validation.function.with.code.already.exists", Severity.VALIDATION_ERROR),
    VALIDATION_FUNCTION_WITH_CODE_DOES_NOT_EXISTS("validation.function.with.code.does.not.exists", Severity.VALIDATION_ERROR),
    VALIDATION_FUNCTION_CODE_TOO_LONG("validation.function.code.too.long", Severity.VALIDATION_ERROR),
    VALIDATION_INVALID_FUNCTION_CODE("validation.invalid.code", Severity.VALIDATION_ERROR),
    VALIDATION_INVALID_FUNCTION_ARGUMENT_CODE("validation.invalid.code", Severity.VALIDATION_ERROR),
    VALIDATION_FUNCTION_ARGUMENT_STARTS_WITH_DIGIT("validation.function.argument.starts.with.digit", Severity.VALIDATION_ERROR),
    /**
     * Unlike the VALIDATION_-prefixed constants around it, this one passes no severity and so is
     * ERROR-level. A prefix in a constant's name does not set its severity.
     */
    VALIDATION_EMPTY_DOMAIN_ATTRIBUTE_VALUE("validation.empty.domain.attribute.value"),
    UNKNOWN_ELEMENT_TYPE("unknown.element.type"),
    VALIDATION_INVALID_DOMAIN_CONFIGURATION_COLLECTION_PATH("validation.invalid.domain.configuration.collection.path", Severity.VALIDATION_ERROR),
    VALIDATION_INVALID_DOMAIN_CONFIGURATION_ELEMENT_PATH("validation.invalid.domain.configuration.element.path", Severity.VALIDATION_ERROR),
    REGION_DESCRIPTION_TOO_LONG("region.description.too.long", Severity.VALIDATION_ERROR),
    INCORRECT_IMPORTED_FILE_TYPE("incorrect.imported.file.type", Severity.VALIDATION_ERROR),
    REGION_CODE_TOO_LONG("region.code.too.long", Severity.VALIDATION_ERROR),
    REGION_CODE_EMPTY("region.code.empty", Severity.VALIDATION_ERROR),
    VERSION_NOT_FOUND("version.not.found"),
    VERSION_NUMBER_ALREADY_EXISTS("version.number.already.exists", INFO),
    TEST_CASE_PACKAGE_INVALID_NAME("test.case.package.invalid.name"),
    TEST_CASE_PACKAGE_INVALID_TESTS_NAMES_SET("test.case.package.invalid.tests.names.set", Severity.VALIDATION_ERROR),
    TEST_CASE_PACKAGE_HAS_EMPTY_TEST_CASES("test.case.package.has.empty.test.cases"),
    TEST_CASE_PACKAGE_EXPORT_CONTAINS_INVALID_TEST_CASES("test.case.package.export.contains.invalid.test.cases.names"),
    INVALID_PROFILE_CODE("invalid.profile.code"),
    PROFILE_IN_USE("profile.in.use", INFO),
    /**
     * This code and the attach, detach and delete variants declared further down, each refusing an
     * action while a work session is active, all keep the default ERROR severity.
     */
    CANNOT_CLONE_VERSION_IF_WORK_SESSION_IS_ACTIVE("cannot.clone.version.if.work.session.is.active"),
    CANNOT_DELETE_VERSION("cannot.delete.version", Severity.VALIDATION_ERROR),
    TEST_CASE_ALREADY_EXISTS("test.case.already.exists"),
    SCHEDULED_VERSION_NOT_FOUND("scheduled.version.not.found"),
    SCHEDULED_VERSION_DATE_FROM_CANNOT_BE_EARLIER_THAN("scheduled.version.date.from.cannot.be.earlier.than", Severity.VALIDATION_ERROR),
    SCHEDULED_VERSION_CANNOT_ADD_SAME_VERSION_IN_A_ROW("scheduled.version.cannot.add.same.version.in.a.row"),
    /**
     * The already-assigned-to-region codes for decision tables, functions and flows are INFO. The
     * domain configuration ones declared a few lines below are ERROR.
     */
    DECISION_TABLE_ALREADY_ASSIGNED_TO_REGION_ERROR("decision.table.already.assigned.to.region.error", INFO),
    FUNCTION_ALREADY_ASSIGNED_TO_REGION_ERROR("function.already.assigned.to.region.error", INFO),
    CONTEXT_TYPE_ATTRIBUTES_NOT_UNIQUE("context.types.attributes.not.unique"),
    CONTEXT_TYPE_ALREADY_EXISTS("context.type.already.exists"),
    CONTEXT_TYPE_NOT_FOUND("context.type.not.found"),
    INCORRECT_CONTEXT_DEFINITION_FILE_CONTENT("incorrect.context.definition.file.content"),
    CONTEXT_ROOT_ALREADY_DEFINED("context.root.already.defined", INFO),
    DOMAIN_CONFIGURATION_ELEMENTS_ALREADY_ASSIGNED_TO_REGION("domain.configuration.elements.already.assigned.to.region"),
    DOMAIN_CONFIGURATION_CHILD_ELEMENTS_ALREADY_ASSIGNED_TO_REGION("domain.configuration.child.elements.already.assigned.to.region"),
    DOMAIN_CONFIGURATION_PARENT_ELEMENT_ALREADY_ASSIGNED_TO_REGION("domain.configuration.parent.element.already.assigned.to.region"),
    CANNOT_DETACH_FROM_REGION_IF_WORK_SESSION_IS_ACTIVE("cannot.detach.from.region.if.work.session.is.active"),
    CANNOT_ATTACH_TO_REGION_IF_WORK_SESSION_IS_ACTIVE("cannot.attach.to.region.if.work.session.is.active"),
    VERSIONING_IS_NOT_AVAILABLE("versioning.is.not.available"),
    INVALID_XLSX_CELL_VALUE("invalid.xlsx.cell.value"),
    INVALID_XLSX_CELL_VALUE_PREFIX("invalid.xlsx.cell.value.prefix"),
    TAG_NOT_FOUND("tag.not.found", INFO),
    UNAUTHORIZED_TAGS_USAGE("unauthorized.tags.usage"),
    TAG_ALREADY_EXISTS("tag.already.exists", INFO),
    CANNOT_UPDATE_TAG_IF_IS_USED("cannot.update.used.tag"),
    CANNOT_DELETE_TAG_IF_IS_USED("cannot.delete.used.tag"),
    /**
     * USER_NOT_FOUND, ROLE_NOT_FOUND and GRANT_NOT_FOUND keep ERROR. Across the enum, not-found
     * conditions therefore appear with each of the three severities used here.
     */
    USER_NOT_FOUND("user.not.found"),
    USER_PASSWORD_NOT_MATCH("user.password.not.match"),
    PASSWORD_CONSTRAINTS_DO_NOT_MEET("password.constraints.do.not.meet"),
    MISSING_ADMIN_ROLE("missing.admin.role"),
    USER_ALREADY_EXISTS("user.already.exists", INFO),
    ROLE_ALREADY_EXISTS("role.already.exists", INFO),
    /**
     * Two constants share this source line, but each is still a separate entry with its own
     * ordinal. GRANTS_DO_NOT_EXIST comes first, and both take ERROR.
     */
    GRANTS_DO_NOT_EXIST("grants.do.not.exist"), ROLE_NOT_FOUND("role.not.found"),
    INVALID_FILE_CONTENT("invalid.file.content", Severity.VALIDATION_ERROR),
    NO_SUCH_LABEL_MESSAGE_ERROR("no.such.label.message.error"),
    INVALID_FILE("invalid.file"),
    INVALID_BODY("invalid.body"),
    MUST_BE_NULL_OR_NOT_BLANK("must.be.null.or.not.blank", Severity.VALIDATION_ERROR),
    MISSING_ID_IN_MATRIX_ENTRY_ACTION("missing.id.in.matrix.entry.action"),
    LICENSE_NOT_FOUND("license.not.found", INFO),
    LICENSE_NOT_VALID("license.not.valid", Severity.VALIDATION_ERROR),
    LICENSE_NOT_ACTIVE("license.not.active"),
    LICENSE_ALREADY_ACTIVATED("license.already.activated"),
    CANNOT_CREATE_MATRIX_WITHOUT_DEFINED_LEVELS("cannot.create.matrix.without.defined.levels"),
    MATRIX_HAS_TOO_MANY_ENTRY_VALUES("matrix.has.too.many.entry.values"),
    MATRIX_ENTRY_HAS_INVALID_VALUE("matrix.entry.has.invalid.value"),
    /**
     * MATRIX_ENTRY_VALUE_TOO_LONG and the combined-value variant are VALIDATION_ERROR. The other
     * matrix entry problems declared around them keep ERROR.
     */
    MATRIX_ENTRY_VALUE_TOO_LONG("matrix.entry.value.too.long", Severity.VALIDATION_ERROR),
    MATRIX_ENTRY_COMBINED_VALUE_TOO_LONG("matrix.entry.combined.value.too.long", Severity.VALIDATION_ERROR),
    MATRIX_VALUE_MISSING_USER_DEFINED_TYPE("matrix.value.missing.user.defined.type"),
    MATRIX_CANNOT_DECODE_VALUE("matrix.cannot.decode.value"),
    DUPLICATE_CONFIG_PARAM("duplicate.config.param", Severity.VALIDATION_ERROR),
    WORK_SESSION_REBASE_IMPOSSIBLE("work.session.rebase.impossible"),
    WORK_SESSION_CONCURRENT_PUBLISH("work.session.concurrent.publish"),
    /**
     * The three concurrent-snapshot-import codes are INFO, while WORK_SESSION_CONCURRENT_PUBLISH
     * just above is ERROR.
     */
    WORK_SESSION_CONCURRENT_SNAPSHOT_IMPORT_WHEN_PUBLISHING("work.session.concurrent.snapshot.import.when.publishing", INFO),
    /**
     * The arguments wrap onto the next line, but this is still one entry with INFO severity. The
     * same holds for the entry that follows and for the two wrapped context-import entries further
     * down.
     */
    WORK_SESSION_CONCURRENT_SNAPSHOT_IMPORT_WHEN_REJECTING("work.session.concurrent.snapshot.import.when.rejecting",
        INFO),
    WORK_SESSION_CONCURRENT_SNAPSHOT_IMPORT_WHEN_REJECTING_ELEMENT(
        "work.session.concurrent.snapshot.import.when.rejecting.element", INFO),
    /**
     * Two more constants share one line, WORK_SESSION_LOCKED before WORK_SESSION_NOT_FOUND in
     * ordinal order, and both are ERROR-level.
     */
    WORK_SESSION_LOCKED("work.session.locked"), WORK_SESSION_NOT_FOUND("work.session.not.found"),
    WORK_SESSION_EDIT_DISABLED("work.session.edit.disabled"),
    WORK_SESSION_INVALID_STATUS("work.session.invalid.status"),
    CANNOT_DELETE_PROFILE_ACTIVE_WORK_SESSION("cannot.delete.profile.in.active.work.session", Severity.VALIDATION_ERROR),
    CONTEXT_TYPE_CANNOT_DELETE_ROOT("context.type.cannot.delete.root", INFO),
    CONTEXT_TYPE_IS_USED("context.type.is.used", INFO),
    FORBIDDEN_EXPORT_VALUE("forbidden.export.value"),
    DATABASE_RESERVED_NAME("database.reserved.name"),
    GRANT_ALREADY_EXISTS("grant.already.exists"),
    GRANT_NOT_FOUND("grant.not.found"),
    MUST_MATCH_REGEX_PATTERN("must.match.regex.pattern", Severity.VALIDATION_ERROR),
    PROFILE_ALREADY_EXISTS("profile.already.exists", Severity.VALIDATION_ERROR),
    UNAUTHORIZED_ACCESS("unauthorized.access"),
    INVALID_RESET_PASSWORD_TOKEN("invalid.reset.password.token"),
    /**
     * Not every key names a failure. This group includes a sheet name key and an import summary
     * key next to row and user errors, and all four keep the default ERROR, so severity alone does
     * not show whether a key is an error message.
     */
    USERS_XLSX_SHEET_NAME("users.xlsx.sheet.name"),
    USERS_XLSX_IMPORT_SUMMARY("users.xlsx.import.summary"),
    USERS_XLSX_ERROR_PARSING_ROW("users.xlsx.error.parsing.row"),
    USERS_XLSX_ERROR_IMPORTING_USER("users.xlsx.error.importing.user"),
    BOOKMARK_NOT_FOUND("bookmark.not.found"),
    /**
     * The singular region-version code is ERROR, while the plural one on the next line is
     * VALIDATION_ERROR. The two are looked up and classed independently.
     */
    REGION_VERSION_IN_OPEN_SESSION("region.version.in.open.session"),
    REGION_VERSIONS_IN_OPEN_SESSION("region.versions.in.open.session", Severity.VALIDATION_ERROR),
    REFERENCES_NOT_ALLOWED("references.not.allowed"),
    REFERENCES_IN_ROOT_NOT_ALLOWED("references.in.root.not.allowed"),
    DECISION_TABLE_ALIAS_VERSION_CHANGE_NOT_ALLOWED("decision.table.alias.version.change.not.allowed"),
    UNSUPPORTED_SORT_PROPERTY("unsupported.sort.property", Severity.VALIDATION_ERROR),
    CONVERT_TEST_CASE_ERROR("convert.test.case.error", Severity.VALIDATION_ERROR),
    INVALID_EXTRACT_SHEET_NAME("invalid.extract.sheet.name", Severity.VALIDATION_ERROR),
    INVALID_EXTRACT_SHEET_HEADER("invalid.extract.sheet.header", Severity.VALIDATION_ERROR),
    FORCE_PASSWORD_CHANGE_MESSAGE("force.password.change.message", INFO),
    /**
     * The context-import keys from here through CONTEXT_IMPORT_INCORRECT_ATTRIBUTE_COLLECTION_TYPE
     * use underscores as separators, while CONTEXT_IMPORT_INCORRECT_DESCRIPTION uses dots. The
     * string stored here is exactly what translationCode returns, separators included.
     */
    CONTEXT_IMPORT_INCORRECT_DEFINITION_NAME("context_import_incorrect_definition_name", Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_DEFINITION_TABLE_NAME("context_import_incorrect_definition_table_name", Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_DEFINITION_TABLE_KEYWORD("context_import_incorrect_table_keyword", Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_ATTRIBUTE_NAME("context_import_incorrect_attribute_name", Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_ATTRIBUTE_TYPE("context_import_incorrect_attribute_type", Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_ATTRIBUTE_COLUMN_KEYWORD("context_import_incorrect_attribute_column_keyword",
        Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_ATTRIBUTE_COLUMN_NAME("context_import_incorrect_attribute_column_name", Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_ATTRIBUTE_COLLECTION_TYPE("context_import_incorrect_attribute_collection_type",
        Severity.VALIDATION_ERROR),
    CONTEXT_IMPORT_INCORRECT_DESCRIPTION("context.import.incorrect.description", Severity.VALIDATION_ERROR),
    CANNOT_REMOVE_YOURSELF("cannot.remove.yourself", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_INCORRECT_SHEET_NAME("excel.validation.incorrect.sheet.name", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_INCORRECT_BOOLEAN("excel.validation.incorrect.boolean", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_INCORRECT_DATE("excel.validation.incorrect.date", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_INCORRECT_LABEL("excel.validation.incorrect.label", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_CANNOT_BE_EMPTY("excel.validation.cannot.be.empty", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_CONTAINS_FORBIDDEN_CHARACTERS("excel.validation.contains.forbidden.characters", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_MAX_LENGTH_EXCEEDED("excel.validation.max.length.exceeded", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_DUPLICATES_NOT_ALLOWED("excel.validation.duplicates.not.allowed", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_NOT_ALLOWED_VALUE("excel.validation.not.allowed.value", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_INCORRECT_EMAIL("excel.validation.incorrect.email", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_INCORRECT_ENUM_VALUE("excel.validation.incorrect.enum.value", Severity.VALIDATION_ERROR),
    EXCEL_VALIDATION_PROFILE_NOT_FOUND("excel.validation.profile.not.found", Severity.VALIDATION_ERROR),
    EXCEL_USERS_VALIDATION_ROLE_NOT_FOUND("excel.users.validation.role.not.found", Severity.VALIDATION_ERROR),
    EXCEL_USERS_VALIDATION_LOGIN_EMAIL_NOT_UNIQUE("excel.users.validation.login.email.not.unique", Severity.VALIDATION_ERROR),
    EXCEL_SHEET_NOT_FOUND("excel.sheet.not.found", Severity.VALIDATION_ERROR),
    /**
     * Passes ERROR explicitly, which gives the same severity as leaving the argument out.
     * UNSUPPORTED_FUNCTION_TYPE and MISSING_JWT_SECRET_KEY do the same.
     */
    EXCEL_EXPORT_IO_EXCEPTION("excel.export.IO.exception", ERROR),
    DECISION_TABLE_FILE_CANNOT_BE_IMPORTED("decision.table.file.cannot.be.imported", Severity.VALIDATION_ERROR),
    DECISION_TABLE_FILE_CODE_MISMATCH("decision.table.file.code.mismatch", Severity.VALIDATION_ERROR),
    CANNOT_DELETE_ROLE_IF_IS_USED("cannot.delete.used.role", Severity.VALIDATION_ERROR),
    MAX_UPLOAD_SIZE_EXCEEDED("max.upload.size.exceeded"),
    DECISION_TABLE_IS_NOT_GLOBAL_DICTIONARY("decision.table.is.not.global.dictionary"),
    FUNCTION_ARGUMENT_CODES_ARE_NOT_UNIQUE("function.argument.codes.are.not.unique", Severity.VALIDATION_ERROR),
    UNSUPPORTED_FUNCTION_TYPE("unsupported.function.type", ERROR),
    REGION_CANNOT_BE_ATTACH_TO_DICTIONARIES("region.cannot.be.attach.to.dictionaries", Severity.VALIDATION_ERROR),
    WORK_SESSION_ELEMENTS_IS_NOT_IN_OPEN("work.session.elements.is.not.in.open"),
    EXCEL_TEST_CASE_ELEMENTS_NOT_FOUND("excel.test.case.elements.not.found"),
    EXCEL_TEST_CASE_ELEMENT_UNRECOGNIZED("excel.test.case.element.unrecognized"),
    EXCEL_TEST_CASE_ELEMENT_TYPE_UNRECOGNIZED("excel.test.case.element.type.unrecognized"),
    EXCEL_TEST_CASE_TOLERANCE_TYPE_UNRECOGNIZED("excel.test.case.tolerance.type.unrecognized"),
    EXCEL_TEST_CASE_FUNCTION_ARGUMENT_UNRECOGNIZED("excel.test.case.function.argument.unrecognized"),
    EXCEL_TEST_CASE_DATA_SHEET_EMPTY("excel.test.case.data.sheet.empty"),
    EXCEL_TEST_CASE_PROFILE_REQUIRED("excel.test.case.profile.required"),
    CANNOT_DELETE_VERSION_IF_WORK_SESSION_IS_ACTIVE("cannot.delete.version.if.work.session.is.active"),
    CANNOT_DELETE_REGION_IF_WORK_SESSION_IS_ACTIVE("cannot.delete.region.if.work.session.is.active"),
    DOMAIN_CONFIGURATION_ELEMENT_ALREADY_EXISTS("domain.configuration.element.already.exists"),
    FLOW_NOT_FOUND("flow.not.found", INFO),
    HISTORICAL_FLOW_NOT_FOUND("historical.flow.not.found", INFO),
    FLOW_ALREADY_EXISTS("flow.already.exists", INFO),
    /**
     * The flow code check reuses validation.invalid.code, the same key as the domain type,
     * collection, function and argument code checks, so all five show one text.
     */
    FLOW_VALIDATION_INVALID_CODE("validation.invalid.code", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_ONE_RETURNED_VARIABLE_REQUIRED("flow.validation.one.returned.variable.required", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_ACTION_OR_LINK_REQUIRED("flow.validation.action.or.link.required", Severity.VALIDATION_ERROR),
    FLOW_ALREADY_ASSIGNED_TO_REGION_ERROR("flow.already.assigned.to.region.error", INFO),
    INCORRECT_FLOWS_ZIP_FILE("incorrect.flows.zip.file", Severity.VALIDATION_ERROR),
    MISSING_JWT_SECRET_KEY("missing.jwt.secret.key", ERROR),
    CONTEXT_TYPE_ATTRIBUTE_HAS_SIMPLE_ATTRIBUTES_WITH_MULTIVALUE("context.type.attribute.has.simple.attributes.with.multivalue", Severity.VALIDATION_ERROR),
    CONTEXT_TYPE_ATTRIBUTES_HAVE_GMO_COLUMN_NAME_BUT_NO_DB_COLUMN("context.attributes.types.have.gmo.column.name.but.no.db.column", Severity.VALIDATION_ERROR),
    COMPLEX_CONTEXT_ATTRIBUTES_TYPES_HAVE_INCORRECT_PERSISTENCE_GMO_TYPE("complex.context.attributes.types.has.incorrect.persistence.gmo.type", Severity.VALIDATION_ERROR),
    SIMPLE_CONTEXT_ATTRIBUTES_TYPES_HAVE_INCORRECT_PERSISTENCE_GMO_TYPE("simple.context.attributes.types.has.incorrect.persistence.gmo.type", Severity.VALIDATION_ERROR),
    WORK_SESSION_ELEMENT_BASE_CHANGED("work.session.element.base.changed"),
    RESET_PASSWORD_LIMIT_EXCEEDED("reset.password.limit.exceeded"),
    INVALID_DESCRIPTION("invalid.description"),
    /**
     * Uses underscores in its key like the context-import group, while the entries around it use
     * dots.
     */
    PASSWORD_CANNOT_BE_SAME_AS_PREVIOUS("password_cannot_be_same_as_previous"),
    /**
     * Appending at the end keeps the ordinal of every existing constant unchanged, while inserting
     * in the middle shifts all later ordinals.
     */
    IMPORT_SNAPSHOT_LOCKED("import.snapshot.locked",INFO),
    CANNOT_BLOCK_YOURSELF("cannot.block.yourself", Severity.VALIDATION_ERROR),
    /**
     * Entries here are not grouped by subject. This profile code sits apart from PROFILE_IN_USE
     * and PROFILE_ALREADY_EXISTS declared earlier, and its ordinal is larger than both.
     */
    PROFILE_NOT_FOUND("profile.not.found", INFO),
    PROFILE_CODE_RESERVED("profile.code.reserved", Severity.VALIDATION_ERROR),
    USER_NOT_ACTIVE("user.not.active", Severity.VALIDATION_ERROR),
    USER_NOT_SUSPENDED("user.not.suspended", Severity.VALIDATION_ERROR),
    USER_NOT_SUSPENDED_OR_NEW_UNACTIVATED("user.not.suspended.or.new.unactivated", Severity.VALIDATION_ERROR),
    /**
     * The flow codes from here to the end are all VALIDATION_ERROR except
     * FLOW_ALREADY_EXISTS_UNAUTHORIZED_ACCESS. That one is INFO, like the function and decision
     * table unauthorized-access codes declared earlier.
     */
    FLOW_VALIDATION_ACTION_INPUT_ARGUMENT_NOT_DEFINED("flow.validation.action.input.argument.not.defined", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_ACTION_OUTPUT_VARIABLE_NOT_DEFINED("flow.validation.action.output.variable.not.defined", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_ACTION_VARIABLE_ARGUMENT_NOT_DEFINED("flow.validation.action.variable.argument.not.defined", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_DECISION_TABLE_OUTPUT_LEVEL_NOT_FOUND("flow.validation.decision.table.output.level.not.found", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_DECISION_TABLE_OUTPUT_LEVEL_NOT_SELECTED("flow.validation.decision.table.output.level.not.selected", Severity.VALIDATION_ERROR),
    FLOW_ALREADY_EXISTS_UNAUTHORIZED_ACCESS("flow.already.exists.unauthorized.access", INFO),
    FLOW_VALIDATION_NODES_NOT_DEFINED("flow.validation.nodes.not.defined", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_NODES_NOT_USED("flow.validation.nodes.not.used", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_INCORRECT_DOMAIN_ACTION("flow.validation.incorrect.domain.action", Severity.VALIDATION_ERROR),
    FLOW_VALIDATION_INCORRECT_LINK_CONDITION("flow.validation.incorrect.link.condition", Severity.VALIDATION_ERROR),
    /**
     * Last entry, so it has the highest ordinal and no trailing comma. A new constant after it
     * needs a comma here. Adding properties or functions to the enum body would need a semicolon
     * after the final entry.
     */
    FLOW_VALIDATION_NOT_UNIQUE_VARIABLES_AND_ARGUMENTS_NAMES("flow.validation.not.unique.variables.and.arguments.names", Severity.VALIDATION_ERROR)
}
