/*
 * Implements StringSerializer for String by returning the input unchanged in both directions.
 */
package org.jetbrains.intdev.utils.kotlin

object StringStringSerializer : StringSerializer<String> {
    override fun serializeFunc(value: String): String?  = value

    override fun deserializeFunc(value: String): String?  = value
}
