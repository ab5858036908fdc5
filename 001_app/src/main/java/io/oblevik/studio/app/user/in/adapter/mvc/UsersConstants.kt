/*
 * Layout values for the users spreadsheet: header label keys by column index, and the colors of
 * header and data cells.
 */
package io.oblevik.studio.app.user.`in`.adapter.mvc

import org.apache.poi.ss.usermodel.Color
import org.apache.poi.xssf.usermodel.XSSFColor

object UsersConstants {
    object Excel {
        // Column index to the label key of its header.
        val USERS_HEADERS: Map<Int, String> = mapOf(
            0 to "user.excel.login",
            1 to "user.excel.firstName",
            2 to "user.excel.lastName",
            3 to "user.excel.email",
            4 to "user.excel.password",
            5 to "user.excel.status",
            6 to "user.excel.roles"
        )
        /**
         * Both colors are built from three RGB bytes with no indexed-color map.
         */
        val HEADER_COLOR: Color = XSSFColor(byteArrayOf(68, 84, 106), null)
        val DATA_COLOR: Color = XSSFColor(byteArrayOf(-1, -1, -1), null)
    }
}
