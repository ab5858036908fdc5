/*
 * Integration tests for the tag endpoints: listing, availability, create, rename, delete, tagging
 * flow versions, and export and import. Every request goes through call, which attaches a mock
 * authenticated user "admin" instead of a token. All tests share one H2 database that outlives
 * each connection, so each test works on tag names of its own. The usages filter picks one tag out
 * of the full list. FlowRepository is used directly to seed flow versions and to read back the
 * tags the endpoint set.
 */
package io.oblevik.studio.app.tag

import io.oblevik.studio.app.flow.out.adapter.jpa.FlowEntity
import io.oblevik.studio.app.flow.out.adapter.jpa.FlowRepository
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.hamcrest.Matchers.contains
import org.hamcrest.Matchers.empty
import org.hamcrest.Matchers.hasItem
import org.hamcrest.Matchers.not
import org.hamcrest.Matchers.nullValue
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.MediaType
import org.springframework.mock.web.MockMultipartFile
import org.springframework.test.context.ActiveProfiles
import org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.content
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.status
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime

/**
 * DB_CLOSE_DELAY=-1 keeps the in-memory database open between connections, so rows from earlier
 * tests stay visible to later ones.
 */
@SpringBootTest(properties = ["spring.datasource.url=jdbc:h2:mem:tags;DB_CLOSE_DELAY=-1"])
@AutoConfigureMockMvc
@ActiveProfiles("test")
class TagControllerTest(
    @Autowired private val mockMvc: MockMvc,
    @Autowired private val flowRepository: FlowRepository,
) {
    /**
     * MIME type of an XLSX workbook. It is the default content type for uploads made by import.
     */
    private val xlsx = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

    /**
     * with(user("admin")) puts an authenticated principal straight into the request, so no login
     * or token is needed.
     */
    private fun call(request: MockHttpServletRequestBuilder) = mockMvc.perform(request.with(user("admin")))

    private fun json(request: MockHttpServletRequestBuilder, body: String) =
        call(request.contentType(MediaType.APPLICATION_JSON).content(body))

    private fun create(name: String, accessControl: Boolean = false) =
        json(post("/tags"), """{"name":"$name","accessControl":$accessControl}""")

    /**
     * The filter returns a list with the usages of every tag of that name. A single matching tag
     * gives a one-element list, and an absent tag gives an empty list.
     */
    private fun usages(name: String) = "$.tags[?(@.name=='$name')].usages"

    private fun import(bytes: ByteArray, contentType: String = xlsx) =
        call(multipart("/tags/import").file(MockMultipartFile("file", "tags.xlsx", contentType, bytes)))

    /**
     * Matches the code of the first error in the response body.
     */
    private fun error(code: String) = jsonPath("$.errors[0].code").value(code)

    @Test
    fun `lists tags, with usages only when asked`() {
        create("LIST").andExpect(status().isOk)
        // Without checkUsages the usages field is null. With it, a fresh tag counts 0.
        call(get("/tags")).andExpect(status().isOk).andExpect(jsonPath(usages("LIST"), contains(nullValue())))
        call(get("/tags").param("checkUsages", "true")).andExpect(jsonPath(usages("LIST"), contains(0)))
    }

    @Test
    fun `available tags leave out access-control tags the user has no right to`() {
        create("OPEN").andExpect(status().isOk)
        create("SECRET", accessControl = true).andExpect(status().isOk)
        // SECRET is access-controlled and the mock admin lacks the right to it, so only OPEN
        // appears among the available tags.
        call(get("/tags/available")).andExpect(status().isOk)
            .andExpect(jsonPath("$.tags", hasItem("OPEN")))
            .andExpect(jsonPath("$.tags", not(hasItem("SECRET"))))
    }

    @Test
    fun `sets tags of the current flow version, and a tag in use cannot be deleted or renamed`() {
        create("USED").andExpect(status().isOk)
        // Two versions of the same flow code: the older one is not head, the newer one is.
        val old = flowRepository.save(flow(head = false))
        flowRepository.save(flow(head = true))

        // Code "TAGGED" of type FLOW reaches the flow stored as "FLOW__TAGGED". Only its head
        // version gets the tag.
        json(post("/tags/set"), """{"type":"FLOW","codes":["TAGGED"],"tags":["USED"]}""")
            .andExpect(status().isOk).andExpect(jsonPath("$.status").value("SUCCESS"))
        assertEquals(setOf("USED"), flowRepository.findByCodeAndHeadTrue("FLOW__TAGGED")!!.tags)
        // The non-head version keeps an empty tag set.
        assertEquals(emptySet<String>(), flowRepository.findById(old.id!!).get().tags)
        call(get("/tags").param("checkUsages", "true")).andExpect(jsonPath(usages("USED"), contains(1)))

        // A tag with usages cannot be deleted or renamed. An update that keeps the name and only
        // turns on access control is still accepted.
        call(delete("/tags/USED")).andExpect(status().isBadRequest).andExpect(error("CANNOT_DELETE_TAG_IF_IS_USED"))
        json(put("/tags/USED"), """{"name":"RENAMED"}""")
            .andExpect(status().isBadRequest).andExpect(error("CANNOT_UPDATE_TAG_IF_IS_USED"))
        json(put("/tags/USED"), """{"name":"USED","accessControl":true}""").andExpect(status().isOk)
    }

    /**
     * Only the head flag differs between the two versions saved by the tagging test.
     */
    private fun flow(head: Boolean) =
        FlowEntity("FLOW__TAGGED", null, null, "{}", mutableSetOf(), null, null, LocalDateTime.now(), head)

    @Test
    fun `sets only existing tags the user may use`() {
        create("LOCKED", accessControl = true).andExpect(status().isOk)
        // An unknown tag gives 404. An access-control tag the user may not use gives 400.
        json(post("/tags/set"), """{"type":"FLOW","codes":["ANY"],"tags":["MISSING"]}""")
            .andExpect(status().isNotFound).andExpect(error("TAG_NOT_FOUND"))
        json(post("/tags/set"), """{"type":"FLOW","codes":["ANY"],"tags":["LOCKED"]}""")
            .andExpect(status().isBadRequest).andExpect(error("UNAUTHORIZED_TAGS_USAGE"))
    }

    @Test
    fun `creates a tag once`() {
        create("NEW").andExpect(status().isOk).andExpect(jsonPath("$.status").value("SUCCESS"))
        // A second create with the same name is refused with TAG_ALREADY_EXISTS.
        create("NEW").andExpect(status().isBadRequest).andExpect(error("TAG_ALREADY_EXISTS"))
    }

    @Test
    fun `renames a tag`() {
        create("OLD").andExpect(status().isOk)
        json(put("/tags/OLD"), """{"name":"NEW NAME"}""").andExpect(status().isOk)
        // After the rename no tag named OLD remains, so its filter yields an empty list.
        call(get("/tags")).andExpect(jsonPath(usages("NEW NAME"), contains(nullValue())))
            .andExpect(jsonPath(usages("OLD"), empty<Any>()))
    }

    @Test
    fun `tag names follow the pattern and length of the API`() {
        // The following are refused with 400: lowercase letters, a trailing space, 201 characters,
        // and a path name with a space. Uppercase Polish letters, underscore, hyphen, inner space
        // and digit are accepted.
        create("lower").andExpect(status().isBadRequest)
        create("TRAILING ").andExpect(status().isBadRequest)
        create("A".repeat(201)).andExpect(status().isBadRequest)
        json(put("/tags/bad name"), """{"name":"GOOD"}""").andExpect(status().isBadRequest)
        create("ZAŻÓŁĆ_GĘŚLĄ-JAŹŃ 1").andExpect(status().isOk)
    }

    @Test
    fun `deletes a tag`() {
        create("GONE").andExpect(status().isOk)
        call(delete("/tags/GONE")).andExpect(status().isOk).andExpect(jsonPath("$.status").value("SUCCESS"))
        // Deleting the same tag again gives 404 TAG_NOT_FOUND.
        call(delete("/tags/GONE")).andExpect(status().isNotFound).andExpect(error("TAG_NOT_FOUND"))
    }

    @Test
    fun `an export imports back unchanged`() {
        // The tag is exported with its access-control flag, deleted, then imported back. The
        // listing must then match character for character.
        create("EXPORTED", accessControl = true).andExpect(status().isOk)
        val before = call(get("/tags")).andReturn().response.contentAsString
        // The export answers with this custom content type. The bytes are still uploaded with the
        // XLSX type and open as an XSSF workbook.
        val bytes = call(post("/tags/export")).andExpect(status().isOk)
            .andExpect(content().contentType("application/studio.octet-stream+json"))
            .andReturn().response.contentAsByteArray
        call(delete("/tags/EXPORTED")).andExpect(status().isOk)

        import(bytes).andExpect(status().isOk).andExpect(jsonPath("$.status").value("SUCCESS"))
        // Plain string equality, so field order and every value must come back exactly.
        assertEquals(before, call(get("/tags")).andReturn().response.contentAsString)
    }

    @Test
    fun `import refuses a wrong file type, a bad name and a wrong mark`() {
        import(byteArrayOf(1), "text/plain").andExpect(status().isBadRequest).andExpect(error("INCORRECT_IMPORTED_FILE_TYPE"))

        // The export is fetched once, and each edit starts from a fresh copy of those bytes.
        val exported = call(post("/tags/export")).andReturn().response.contentAsByteArray
        // Opens the exported bytes as a workbook, applies the edit, and returns the written bytes.
        // The first edit adds a row with the lowercase name "bad", which the name pattern refuses.
        // The second puts "USER" in the first cell of the Mark sheet.
        fun edited(edit: XSSFWorkbook.() -> Unit) = ByteArrayOutputStream().also { out ->
            XSSFWorkbook(exported.inputStream()).use { it.edit(); it.write(out) }
        }.toByteArray()
        import(edited { getSheetAt(0).createRow(99).apply { createCell(0).setCellValue("bad"); createCell(1).setCellValue(false) } })
            .andExpect(status().isBadRequest)
        import(edited { getSheet("Mark").getRow(0).getCell(0).setCellValue("USER") })
            .andExpect(status().isBadRequest)
    }
}
