// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): the HTTP side of ZTeamDriveNetworkStore, one
// resource type, optionally under one parent resource, talking JSON:API to the WorkDrive server at the
// connector's base URL:
//   find(id)            GET    {base}/api/v1/{type}/{id}
//   findOne/findAll(r)  GET    {base}/api/v1/{type}/{parentId}/{r}[?page[offset]=..&filter[x]=..]
//   create/createAll    POST   {base}/api/v1/{type}
//   save(id, m)/save(m) PATCH  {base}/api/v1/{type}/{id};  saveAll: PATCH {base}/api/v1/{type}
//   delete(id)          DELETE {base}/api/v1/{type}/{id}
//   copy(dest, files)   POST   {base}/api/v1/files/{dest}/copy
// Attributes are snake_case (parent_id, is_folder ...), as the WorkDrive server stand-in sends them.
// Documents are read and written with the jsonapi-converter library over OkHttp; an error document
// ({"errors":[{"id","title","meta"}]}) becomes an SDKException.
package com.zoho.teamdrive.sdk.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.zoho.teamdrive.sdk.exception.SDKException;
import com.zoho.teamdrive.sdk.model.BaseModel;
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria;
import com.zoho.teamdrive.sdk.response.APIResponse;
import com.zoho.teamdrive.sdk.util.HeaderParam;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class ZTeamDriveTransport {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final ZTeamDriveAPIRequest request;
    private final ResourceConverter converter;
    private final String type;
    private final String parentId;

    ZTeamDriveTransport(ZTeamDriveAPIRequest request, ResourceConverter converter, String type, String parentId) {
        this.request = request;
        this.converter = converter;
        this.type = type;
        this.parentId = parentId;
    }

    APIResponse<Object> find(String id) throws SDKException {
        return readOne("GET", type + "/" + id, null, null);
    }

    APIResponse<Object> findOne(String relation) throws SDKException {
        return readOne("GET", type + "/" + parentId + "/" + relation, null, null);
    }

    APIResponse<Object> findAll(String relation, QueryCriteria criteria) throws SDKException {
        String query = criteria == null ? "" : criteria.toQueryString();
        String path = type + "/" + parentId + "/" + relation + (query.isEmpty() ? "" : "?" + query);
        return readList("GET", path, null, null);
    }

    APIResponse<Object> create(BaseModel model, List<HeaderParam> headers) throws SDKException {
        return readOne("POST", type, one(model), headers);
    }

    APIResponse<Object> createAll(List<? extends BaseModel> models) throws SDKException {
        return readList("POST", type, many(models), null);
    }

    APIResponse<Object> save(String id, BaseModel model) throws SDKException {
        return readOne("PATCH", type + "/" + id, one(model), null);
    }

    APIResponse<Object> saveAll(List<? extends BaseModel> models) throws SDKException {
        return readList("PATCH", type, many(models), null);
    }

    boolean delete(String id) throws SDKException {
        send("DELETE", type + "/" + id, null, null);
        return true;
    }

    APIResponse<Object> copy(String destinationId, List<? extends BaseModel> models) throws SDKException {
        return readList("POST", "files/" + destinationId + "/copy", many(models), null);
    }

    private byte[] one(BaseModel model) throws SDKException {
        try {
            return converter.writeDocument(new JSONAPIDocument<>(model));
        } catch (Exception e) {
            throw new SDKException(e);
        }
    }

    private byte[] many(List<? extends BaseModel> models) throws SDKException {
        try {
            return converter.writeDocumentCollection(new JSONAPIDocument<>(new ArrayList<>(models)));
        } catch (Exception e) {
            throw new SDKException(e);
        }
    }

    private APIResponse<Object> readOne(String method, String path, byte[] body, List<HeaderParam> headers) throws SDKException {
        Reply reply = send(method, path, body, headers);
        if (reply.body.length == 0) return new APIResponse<>(null, reply.headers);
        try {
            return new APIResponse<>(converter.readDocument(reply.body, BaseModel.class).get(), reply.headers);
        } catch (RuntimeException e) {
            throw new SDKException(e);
        }
    }

    private APIResponse<Object> readList(String method, String path, byte[] body, List<HeaderParam> headers) throws SDKException {
        Reply reply = send(method, path, body, headers);
        try {
            List<BaseModel> list = reply.body.length == 0 ? new ArrayList<>()
                    : converter.readDocumentCollection(reply.body, BaseModel.class).get();
            return new APIResponse<>(list, reply.headers);
        } catch (RuntimeException e) {
            throw new SDKException(e);
        }
    }

    private static final class Reply {
        final byte[] body;
        final List<HeaderParam> headers;

        Reply(byte[] body, List<HeaderParam> headers) {
            this.body = body;
            this.headers = headers;
        }
    }

    private Reply send(String method, String path, byte[] body, List<HeaderParam> headers) throws SDKException {
        Request.Builder builder = new Request.Builder().url(request.getDomainUrl() + "/api/v1/" + path)
                .header("Accept", "application/vnd.api+json")
                .method(method, body == null ? (method.equals("GET") || method.equals("DELETE") ? null : RequestBody.create(new byte[0]))
                        : RequestBody.create(body, MediaType.get("application/vnd.api+json")));
        if (request.getHeaderName() != null && request.getHeaderValue() != null) {
            builder.header(request.getHeaderName(), request.getHeaderValue());
        }
        if (headers != null) {
            for (HeaderParam header : headers) builder.header(header.getName(), header.getValue());
        }
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            if (!response.isSuccessful()) throw error(response.code(), bytes);
            List<HeaderParam> replyHeaders = new ArrayList<>();
            for (kotlin.Pair<? extends String, ? extends String> header : response.headers()) {
                replyHeaders.add(new HeaderParam(header.getFirst(), header.getSecond()));
            }
            return new Reply(bytes, Collections.unmodifiableList(replyHeaders));
        } catch (IOException e) {
            throw new SDKException(e);
        }
    }

    private static java.util.Map<String, Object> metaMap(JsonNode meta) {
        java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
        meta.fields().forEachRemaining(field -> {
            JsonNode v = field.getValue();
            try {
                map.put(field.getKey(), v.isArray() ? new org.json.JSONArray(v.toString())
                        : v.isObject() ? new org.json.JSONObject(v.toString())
                        : v.isNumber() ? v.numberValue() : v.isBoolean() ? (Object) v.asBoolean() : v.asText());
            } catch (org.json.JSONException e) {
                map.put(field.getKey(), v.toString());
            }
        });
        return map;
    }

    private static SDKException error(int code, byte[] body) {
        try {
            JsonNode first = new ObjectMapper().readTree(body).path("errors").path(0);
            if (!first.isMissingNode()) {
                JsonNode meta = first.get("meta");
                return new SDKException(first.path("id").asText(null), first.path("title").asText("HTTP " + code),
                        meta == null ? null : new SDKException.ExceptionMeta(metaMap(meta)));
            }
        } catch (IOException ignored) {
            // not an error document: fall through to the status line
        }
        return new SDKException("HTTP " + code);
    }

    static ResourceConverter newConverter(Class<?>... types) {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE);
        return new ResourceConverter(mapper, types);
    }
}
