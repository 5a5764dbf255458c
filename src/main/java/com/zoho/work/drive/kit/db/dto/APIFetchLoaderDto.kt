/*
 * Holds an API fetch id, a parent id and a paging offset.
 */
package com.zoho.work.drive.kit.db.dto

data class APIFetchLoaderDto(
    var API_FETCH_ID:String,

    var DOC_PARENT_ID:String,

    var PAGING_OFFSET:Int

)
