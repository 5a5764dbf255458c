/*
 * Turns a Query into a map of sort, search, filter and paging request parameters, and builds a
 * files endpoint URL from a list of file ids; the two functions share no state.
 */
package com.zoho.workdrive.webservice.utils

import com.zoho.workdrive.webservice.WorkDriveSdk
import com.zoho.workdrive.webservice.data.Query
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object CodeSnippet {

    @Throws(UnsupportedEncodingException::class)
    fun value(criteria: Query): MutableMap<String?, String?> {
        val map = HashMap<String?, String?>()
        // Sort is added only when both type and order are set; for example type "name" with order
        // "desc" gives "-name", and any other order gives plain "name".
        if (criteria.sortType != null && criteria.sortOrder != null) {
            if (criteria.sortOrder == "desc") {
                map["sort"] = "-" + criteria.sortType
            } else {
                map["sort"] = criteria.sortType!!
            }
        }
        if (criteria.searchType != null) {
            // Keys are URL-encoded here, but values are put in as given.
            map[URLEncoder.encode("search[all]", "UTF-8")] = criteria.searchType!!
        }
        if (criteria.filterType != null) {
            val criteriaList = criteria.filterType!!
            val contentList = criteria.filterValue!!
            // A filter pair is added only when both lists have the same size, so mismatched lists
            // add no filters; a null filterValue with a set filterType throws.
            if (criteriaList.size == contentList.size) {
                for (i in criteriaList.indices) {
                    map[URLEncoder.encode("filter[" + criteriaList[i] + "]", "UTF-8")] =
                        contentList[i]
                }
            }
        }
        // A limit of 0 leaves out paging, offset included.
        if (criteria.limit != 0) {
            map[URLEncoder.encode("page[offset]", "UTF-8")] = criteria.offset.toString()
            map[URLEncoder.encode("page[limit]", "UTF-8")] = criteria.limit.toString()
        }
        return map
    }

    fun getUrlWithFileIds(fileIds: List<String>): String {
        // Ids ["a","b","c"] give domain + "/api/v1/files/a,b,c"; an empty list gives the bare
        // "/api/v1/files"; a null zWOAuthHelper throws.
        var url = WorkDriveSdk.zWOAuthHelper?.domainUrl!! + "/api/v1/files"
        fileIds.forEachIndexed { index, entry ->
            url += if (index == 0) {
                "/$entry"
            } else {
                ",$entry"
            }
        }
        return url
    }

}
