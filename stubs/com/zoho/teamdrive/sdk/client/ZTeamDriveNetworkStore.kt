// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a store of one
// resource type (under one parent resource for findOne/findAll); ZTeamDriveTransport makes the HTTP calls.
// A list answers as List<Nothing> (a raw List to Java), so each caller reads it as the list it expects;
// a Kotlin caller that reads an element casts the list to what it holds first, as the kit's files do
// (an element read through Nothing throws KotlinNothingValueException; no Kotlin type serves both).
package com.zoho.teamdrive.sdk.client

import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants
import com.zoho.teamdrive.sdk.exception.SDKException
import com.zoho.teamdrive.sdk.model.BaseModel
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria
import com.zoho.teamdrive.sdk.response.APIResponse
import com.zoho.teamdrive.sdk.util.HeaderParam

@Suppress("UNCHECKED_CAST")
class ZTeamDriveNetworkStore<T> internal constructor(private val transport: ZTeamDriveTransport) {

    @Throws(SDKException::class)
    fun find(id: String?): APIResponse<T> = transport.find(id) as APIResponse<T>

    @Throws(SDKException::class)
    fun findOne(relation: String): APIResponse<Any?> = transport.findOne(relation) as APIResponse<Any?>

    @JvmOverloads
    @Throws(SDKException::class)
    fun findAll(relation: String, criteria: QueryCriteria? = null): APIResponse<List<Nothing>> =
        transport.findAll(relation, criteria) as APIResponse<List<Nothing>>

    @JvmOverloads
    @Throws(SDKException::class)
    fun create(model: BaseModel, headers: List<HeaderParam>? = null, contentType: ZTeamDriveSDKConstants.ContentType? = null): APIResponse<T> =
        transport.create(model, headers) as APIResponse<T>

    @Throws(SDKException::class)
    fun createAll(models: List<BaseModel>): APIResponse<List<Nothing>> = transport.createAll(models) as APIResponse<List<Nothing>>

    @Throws(SDKException::class)
    fun save(model: BaseModel): APIResponse<T> = save(model.id, model)

    @Throws(SDKException::class)
    fun save(id: String?, model: BaseModel): APIResponse<T> = transport.save(id, model) as APIResponse<T>

    @Throws(SDKException::class)
    fun saveAll(models: List<BaseModel>): APIResponse<List<Nothing>> = transport.saveAll(models) as APIResponse<List<Nothing>>

    @Throws(SDKException::class)
    fun delete(id: String?): Boolean = transport.delete(id)

    @Throws(SDKException::class)
    fun copy(destinationId: String?, models: List<BaseModel>): APIResponse<List<Nothing>> =
        transport.copy(destinationId, models) as APIResponse<List<Nothing>>
}
