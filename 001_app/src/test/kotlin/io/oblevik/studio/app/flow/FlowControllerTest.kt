/*
 * Tests the flow API end to end as the mock user admin, on the test profile and an in-memory
 * database: create, read, list, update with history, rename, restore and export of a past version,
 * zip export and import, and validation refusals. Helpers build a fixed two-node flow body and
 * pull ids and zip entry names out of responses. The tests share one database, so each test uses
 * its own flow codes.
 */
package io.oblevik.studio.app.flow

import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.MediaType.APPLICATION_JSON
import org.springframework.mock.web.MockMultipartFile
import org.springframework.security.test.context.support.WithMockUser
import org.springframework.test.context.ActiveProfiles
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.ResultActions
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.status
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

/**
 * WithMockUser on the class authenticates every request as admin, the name the history records as
 * author.
 */
@SpringBootTest(properties = ["spring.datasource.url=jdbc:h2:mem:flow-test;DB_CLOSE_DELAY=-1"])
@AutoConfigureMockMvc
@ActiveProfiles("test")
@WithMockUser(username = "admin")
class FlowControllerTest(@Autowired private val mockMvc: MockMvc) {

    /**
     * Builds a two-node flow: start calls calc on the input in, stores result and goes to end,
     * whose link points to target. Setting target to a missing node, or returned to false, makes
     * the flow invalid, as the validation test does.
     */
    private fun body(description: String = "d", target: String = "start", returned: Boolean = true) = """
        {"startNodeId":"start","arguments":["in"],
         "variables":[{"name":"result","value":1,"type":"number","returned":$returned}],
         "nodes":[{"id":"start","action":{"type":"FUNCTION","value":"calc","outputVariable":"result",
                   "arguments":[{"type":"INPUT","value":"in"}]},"defaultNextNode":"end"},
                  {"id":"end","link":{"condition":"true","target":"$target"}}]}
    """.let { """{"description":"$description","tags":[],"body":$it}""" }

    /**
     * Adds the code as the first JSON field by replacing the first brace; code x turns the body's
     * opening {"description" into {"code":"x","description". Status is left unchecked so callers
     * can expect failures.
     */
    private fun create(code: String, description: String = "d", target: String = "start", returned: Boolean = true) =
        mockMvc.perform(
            post("/flows").param("profileCode", "DEFAULT").contentType(APPLICATION_JSON)
                .content(body(description, target, returned).replaceFirst("{", "{\"code\":\"$code\","))
        )

    /**
     * Sends no code field and no profileCode, because the path names the flow; it checks for 200
     * itself.
     */
    private fun update(code: String, description: String) =
        mockMvc.perform(put("/flows/$code").contentType(APPLICATION_JSON).content(body(description)))
            .andExpect(status().isOk)

    /**
     * Returns the history ids in response order, newest first, as the update test shows.
     */
    private fun history(code: String): List<Int> =
        jsonIds(mockMvc.perform(get("/flows/$code/history")).andExpect(status().isOk))

    /**
     * The regex catches every numeric id field at any depth of the raw JSON, not only top-level
     * ones.
     */
    private fun jsonIds(result: ResultActions): List<Int> =
        Regex("\"id\":(\\d+)").findAll(result.andReturn().response.contentAsString).map { it.groupValues[1].toInt() }.toList()

    /**
     * Lists entry names in zip order; generateSequence stops when nextEntry returns null.
     */
    private fun entries(zip: ByteArray): List<String> = ZipInputStream(ByteArrayInputStream(zip)).use { stream ->
        generateSequence { stream.nextEntry }.map { it.name }.toList()
    }

    @Test
    fun `creates and reads a flow`() {
        create("get1").andExpect(status().isOk).andExpect(jsonPath("$.status").value("SUCCESS"))
        // Reads the flow back and checks that nested body fields survived the round trip.
        mockMvc.perform(get("/flows/get1").param("profileCode", "DEFAULT"))
            .andExpect(status().isOk)
            .andExpect(jsonPath("$.code").value("get1"))
            .andExpect(jsonPath("$.description").value("d"))
            .andExpect(jsonPath("$.body.nodes[1].link.target").value("start"))
            .andExpect(jsonPath("$.body.nodes[0].action.arguments[0].type").value("INPUT"))
    }

    @Test
    fun `lists flows filtered by code, sorted and paged`() {
        create("list-a").andExpect(status().isOk)
        create("list-b").andExpect(status().isOk)
        // code matches both list- flows; sort code,desc puts list-b first, and size 1 keeps only
        // that entry while total still counts 2.
        mockMvc.perform(get("/flows").param("code", "list-").param("sort", "code,desc").param("size", "1"))
            .andExpect(status().isOk)
            .andExpect(jsonPath("$.total").value(2))
            .andExpect(jsonPath("$.entries.length()").value(1))
            .andExpect(jsonPath("$.entries[0].code").value("list-b"))
    }

    @Test
    fun `updating adds a history entry`() {
        create("upd1").andExpect(status().isOk)
        update("upd1", "changed")
        mockMvc.perform(get("/flows/upd1")).andExpect(jsonPath("$.description").value("changed"))
        // History comes newest first: UPDATE marked actual, then the CREATE whose author is admin.
        mockMvc.perform(get("/flows/upd1/history"))
            .andExpect(jsonPath("$.length()").value(2))
            .andExpect(jsonPath("$[0].operation").value("UPDATE"))
            .andExpect(jsonPath("$[0].actual").value(true))
            .andExpect(jsonPath("$[1].operation").value("CREATE"))
            .andExpect(jsonPath("$[1].author").value("admin"))
    }

    @Test
    fun `renames a flow`() {
        create("old1").andExpect(status().isOk)
        mockMvc.perform(post("/flows/old1/rename").contentType(APPLICATION_JSON).content("""{"newCode":"new1"}"""))
            .andExpect(status().isOk)
        mockMvc.perform(get("/flows/new1")).andExpect(status().isOk)
        mockMvc.perform(get("/flows/old1")).andExpect(status().isNotFound)
        // After the rename, the new code has a single history entry.
        mockMvc.perform(get("/flows/new1/history")).andExpect(jsonPath("$.length()").value(1))
    }

    @Test
    fun `reads, restores and exports a historical flow`() {
        create("hist1", description = "first").andExpect(status().isOk)
        update("hist1", "second")
        // last() is the oldest entry, the creation, because the list is newest first.
        val createdId = history("hist1").last()
        mockMvc.perform(get("/flows/hist1/history/$createdId"))
            .andExpect(status().isOk)
            .andExpect(jsonPath("$.description").value("first"))
            .andExpect(jsonPath("$.head").value(false))
        // An id with no history entry gives 404.
        mockMvc.perform(get("/flows/hist1/history/9999")).andExpect(status().isNotFound)

        // Exporting a past version gives a zip holding a workbook and one JSON file named after
        // the flow.
        val zip = mockMvc.perform(post("/flows/hist1/history/$createdId/export"))
            .andExpect(status().isOk).andReturn().response.contentAsByteArray
        assertThat(entries(zip)).containsExactly("flows.xlsx", "hist1.json")

        mockMvc.perform(post("/flows/hist1/history/$createdId/restore").param("profileCode", "DEFAULT"))
            .andExpect(status().isOk)
        mockMvc.perform(get("/flows/hist1")).andExpect(jsonPath("$.description").value("first"))
        // Restoring adds a third entry after the create and the update.
        assertThat(history("hist1")).hasSize(3)
    }

    @Test
    fun `exports, deletes and imports flows back unchanged`() {
        create("exp1", description = "one").andExpect(status().isOk)
        create("exp2", description = "two").andExpect(status().isOk)
        // Keeps exp2 as it is served now, to compare with after the import.
        val before = mockMvc.perform(get("/flows/exp2")).andReturn().response.contentAsString
        // Codes are requested as exp2 then exp1, yet the entries come back exp1 then exp2, so zip
        // order does not follow request order.
        val zip = mockMvc.perform(
            post("/flows/export").contentType(APPLICATION_JSON).content("""{"codes":["exp2","exp1"]}""")
        ).andExpect(status().isOk).andReturn().response.contentAsByteArray
        assertThat(entries(zip)).containsExactly("flows.xlsx", "exp1.json", "exp2.json")

        mockMvc.perform(post("/flows/delete").contentType(APPLICATION_JSON).content("""{"codes":["exp1","exp2"]}"""))
            .andExpect(status().isOk)
        mockMvc.perform(get("/flows/exp2")).andExpect(status().isNotFound)

        // Importing the same zip reports each flow with status INFO, in the order exp1, exp2.
        mockMvc.perform(multipart("/flows/import").file(MockMultipartFile("file", "flows.zip", "application/zip", zip)))
            .andExpect(status().isOk)
            .andExpect(jsonPath("$.report[*].code").value(org.hamcrest.Matchers.contains("exp1", "exp2")))
            .andExpect(jsonPath("$.report[*].status").value(org.hamcrest.Matchers.contains("INFO", "INFO")))
        // The re-imported exp2 must read back as exactly the same text as before the export.
        assertThat(mockMvc.perform(get("/flows/exp2")).andReturn().response.contentAsString).isEqualTo(before)
    }

    @Test
    fun `refuses an import that is not a zip`() {
        // Bytes that are not a zip archive get 400 with INCORRECT_FLOWS_ZIP_FILE.
        mockMvc.perform(multipart("/flows/import").file(MockMultipartFile("file", "flows.zip", "application/zip", "not a zip".toByteArray())))
            .andExpect(status().isBadRequest)
            .andExpect(jsonPath("$.errors[0].code").value("INCORRECT_FLOWS_ZIP_FILE"))
    }

    @Test
    fun `refuses an invalid flow with its validation messages`() {
        // Target nowhere names no node and returned false leaves no returned variable, which gives
        // the two validation codes; hasItems still allows other codes.
        create("bad1", target = "nowhere", returned = false)
            .andExpect(status().isBadRequest)
            .andExpect(jsonPath("$.errors[*].code").value(org.hamcrest.Matchers.hasItems(
                "FLOW_VALIDATION_NODES_NOT_DEFINED", "FLOW_VALIDATION_ONE_RETURNED_VARIABLE_REQUIRED")))
        // A code with a space in it is refused.
        create("bad code").andExpect(status().isBadRequest)
        create("dup1").andExpect(status().isOk)
        // A second create with an existing code is refused.
        create("dup1").andExpect(status().isBadRequest)
        // The invalid flow was not stored.
        mockMvc.perform(get("/flows/bad1")).andExpect(status().isNotFound)
    }
}
