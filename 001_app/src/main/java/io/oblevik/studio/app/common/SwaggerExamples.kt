/*
 * Holds sample constants for API documentation; the JSON bodies are raw strings marked with
 * IntelliJ's @Language so the IDE treats them as JSON, and their leading whitespace and line
 * breaks are part of each value.
 */
package io.oblevik.studio.app.common

import org.intellij.lang.annotations.Language

object SwaggerExamples {
  /**
   * Local date-time with milliseconds and no zone offset.
   */
  const val DATE_TIME_EXAMPLE = "2023-03-28T11:55:02.941"

  object Test {
    /**
     * Sample test-run request: elements with a type and expected result, arguments with string
     * values, and a column delimiter name.
     */
    @Language("json")
    const val RUN_REQUEST = """
                    {
                      "elements": [
                        {
                          "code": "string",
                          "type": "DOMAIN",
                          "expectedResult": "string"
                        }
                      ],
                      "arguments": [
                        {
                          "code": "string",
                          "type": "string",
                          "value": "0.0"
                        }
                      ],
                      "columnDelimiter": "VERTICAL_BAR"
                    }
                """

    /**
     * Same shape as RUN_REQUEST plus a name, here with a DECISION_TABLE element and two arguments.
     */
    @Language("json")
    const val CONVERT_RESPONSE = """
                {
                  "name": "string",
                  "elements": [
                    {
                      "code": "string",
                      "type": "DECISION_TABLE",
                      "expectedResult": "0.0"
                    }
                  ],
                  "arguments": [
                    {
                      "code": "string",
                      "type": "string",
                      "value": "1"
                    },
                    {
                      "code": "string",
                      "type": "string",
                      "value": "1"
                    }
                  ],
                  "columnDelimiter": "VERTICAL_BAR"
                }
            """
  }
}
