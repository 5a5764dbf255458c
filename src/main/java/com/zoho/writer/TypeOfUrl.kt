/*
 * Link categories, each paired with an integer code from 1 to 5.
 */
package com.zoho.writer

enum class TypeOfUrl(val type: Int) {
    COMMUNITY(1),
    TERMS_OF_SERVICE(2),
    PRIVACY_POLICY(3),
    MIGRATION_HELP(4),
    UNKNOWN(5)
}
