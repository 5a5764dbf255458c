/*
 * Holds one collaborator record that Jackson reads from or writes to JSON, writing id, type,
 * attributes and links in that order and leaving out null fields. Any JSON key that is not mapped
 * to a property is captured by the any-setter into a private map and written back by the
 * any-getter, so unknown fields survive a read-then-write round trip. Equality and the hash code
 * are built from the same five values, including that map, which keeps the two consistent.
 */
package com.zoho.workdrive.webservice.data.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.zoho.workdrive.webservice.data.Links
import com.zoho.workdrive.webservice.data.attributes.CollaboratorAttributes
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = ["id", "type", "attributes", "links"])
class Collaborator {

    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("type")
    var type: String? = null

    @JsonProperty("attributes")
    var collaboratorAttributes: CollaboratorAttributes? = null

    @JsonProperty("links")
    var links: Links? = null

    @JsonIgnore
    private val additionalProperties: MutableMap<String, Any> = HashMap()


    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    override fun hashCode(): Int {
        return HashCodeBuilder().append(collaboratorAttributes).append(links).append(id)
                .append(additionalProperties).append(type).toHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Collaborator) {
            return false
        }
        return EqualsBuilder().append(collaboratorAttributes, other.collaboratorAttributes)
                .append(links, other.links).append(id, other.id)
                .append(additionalProperties, other.additionalProperties).append(type, other.type).isEquals
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return this.additionalProperties
    }
}
