/*
 * Jackson maps the roles response onto these nested classes: the top-level data array becomes a
 * list of Data, and each Data carries an id, a type, a links object and attributes holding a list
 * of Role. Every class ignores unknown JSON properties, so extra fields in the response do not
 * make parsing fail. Fields are private and filled by Jackson through the @JsonProperty names, and
 * there are no setters.
 */
package com.zoho.work.drive.kit.Retrofit;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** The roles answer: per edition its type, self link and the roles it offers. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRoleModel {
    /**
     * Null when the response has no data key, so check it before iterating.
     */
    @JsonProperty("data") private List<Data> dataList;

    public List<Data> getDataList() { return dataList; }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        @JsonProperty("id") private String edition_id;
        @JsonProperty("type") private String type;
        @JsonProperty("links") private Link link;
        @JsonProperty("attributes") private Attributes attributes;

        public String getEdition_id() { return edition_id; }
        public String getType() { return type; }
        public Link getLink() { return link; }
        public Attributes getAttributes() { return attributes; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Link {
        @JsonProperty("self") private String self;

        public String getSelf() { return self; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attributes {
        @JsonProperty("roles") private List<Role> roles;

        public List<Role> getRoles() { return roles; }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Role {
        @JsonProperty("name") private String name;
        @JsonProperty("id") private String id;
        @JsonProperty("i18_label_name") private String i18_label_name;
        /**
         * Typed as String rather than boolean, so callers compare its text; like every field here,
         * it is null when its key is absent from the JSON.
         */
        @JsonProperty("is_default") private String is_default;

        public String getName() { return name; }
        public String getId() { return id; }
        public String getI18_label_name() { return i18_label_name; }
        public String is_default() { return is_default; }
    }
}
