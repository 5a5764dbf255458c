/*
 * Plain holder for a user role record: a required primary_id plus nullable string fields that all
 * default to null.
 */
package com.zoho.work.drive.kit.db.dto

data class DocsUserRoleDto(

    var primary_id:Int,

    var edition_id:String? = null,

    var type:String? = null,

    var name:String? = null,

    var id:String? = null,

    var i18_label_name:String? = null,

    var is_default:String? = null,

    var link:String? = null,

    var description:String? = null

)
