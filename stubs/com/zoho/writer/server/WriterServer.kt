// Stand-in for the Writer server the app calls (documents, sharing, export, user and plan data).
// A small working replacement on this machine: an HTTP server on 127.0.0.1 that keeps the signed-in
// user's documents in memory and answers the app's requests from them, in the shapes the app's
// parsers read. start() publishes its address in the system property "writer.server.url", the
// setting the app's base URL reads for runs and tests (the code's own hosts stay the default).
// A document's text is kept as plain paragraphs; a posted "content" JSON is stored as it is.
package com.zoho.writer.server

import com.sun.net.httpserver.HttpExchange
import com.zoho.messenger.api.LocalWms
import com.zoho.messenger.api.ZohoChatAPI
import com.sun.net.httpserver.HttpServer
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.zip.ZipInputStream

class WriterServer private constructor(private val server: HttpServer) {

    class Document(
        val id: String,
        var name: String,
        var folderId: String,
        val created: Long,
        var modified: Long,
        var content: JSONObject,
        var original: ByteArray? = null,
        var originalFormat: String? = null,
    ) {
        var status = "active"
        var version = 1L
        /** The edits taken since the version (1 to 99, then the next version), as the new editor counts them. */
        var revision = 0
        /** The edits taken, each with the version and revision it was made on. */
        val edits = mutableListOf<Triple<Long, Int, JSONArray>>()
        /** The images uploaded into the document, by the id their URL names. */
        val images = linkedMapOf<String, ByteArray>()
        val shares = linkedMapOf<String, String>()
        var linkVisibility: String? = null
        /** The user's role: "OWNER", or a share's ("SHAREDREADWRITE" ...) for a document shared with the user. */
        var role = "OWNER"
    }

    class Request(val method: String, val path: String, val query: Map<String, String>,
                  val form: Map<String, String>, val files: Map<String, Pair<String, ByteArray>>)

    val documents = linkedMapOf<String, Document>()
    /** The WorkDrive teams the user belongs to (id to name); none unless a test adds one. */
    val teams = linkedMapOf<String, String>()
    var lastViewedTeam: String? = null
    /** Tokens whose session the server has ended (the user signed out elsewhere): a request with one is refused as expired. */
    val revokedTokens = mutableSetOf<String>()
    /** The push token registered for each installation id the server gave out. */
    val pushTokens = linkedMapOf<String, String>()
    /** Each edit taken, as document/session/version/revision: a resend check asks whether its edit came. */
    private val updates = mutableSetOf<String>()
    private var nextId = 1
    /** How long the documents list's answer is held (ms), as on a slow network; none unless a test sets it. */
    @Volatile var listDelay = 0L
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun stop() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val (code, body) = try {
            val auth = exchange.requestHeaders.getFirst("Authorization") ?: ""
            val request = parse(exchange)
            if (request.method == "GET" && request.path.trimEnd('/').endsWith("/documents")) Thread.sleep(listDelay)
            if ((!auth.startsWith("Zoho-oauthtoken ") || auth.removePrefix("Zoho-oauthtoken ") in revokedTokens)
                && !request.path.contains("/public/") && !request.path.endsWith("/installation") && !request.path.endsWith("/init")) {
                401 to JSONObject().put("error", JSONObject().put("errorcode", "R5011")
                    .put("message", "no oauth token")).toString().toByteArray()
            } else synchronized(this) { route(request) }
        } catch (e: Exception) {
            500 to JSONObject().put("error", JSONObject().put("errorcode", "I5000")
                .put("message", e.toString())).toString().toByteArray()
        }
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun route(r: Request): Pair<Int, ByteArray> {
        val p = r.path.trimEnd('/')
        val docMatch = Regex(".*/documents/([^/]+)(?:/(\\w+))?").matchEntire(p)
        val json: Any? = when {
            p.endsWith("/documents") && r.method == "GET" -> listDocuments(r)
            p.endsWith("/documents") && r.method == "POST" ->
                r.files["content"]?.let { upload(it.first, it.second, r) } ?: toJson(create(r.form["filename"] ?: "Untitled", r.form["folder_id"]))
            docMatch != null -> documentCall(r, docMatch.groupValues[1], docMatch.groupValues[2])
            p.endsWith("/folders") -> JSONObject().put("folders", JSONArray())
            Regex(".*/folders/([^/]+)").matches(p) -> {
                val folder = p.substringAfterLast('/')
                JSONObject().put("folders", JSONArray())
                    .put("documents", JSONArray(active().filter { it.folderId == folder }.map(::toJson)))
            }
            p.endsWith("/me") -> me()
            Regex(".*/teams/[^/]+").matches(p) -> p.substringAfterLast('/').takeIf { it in teams }?.let {
                lastViewedTeam = it
                JSONObject().put("result", "success")
            }
            p.endsWith("/user/contacts") -> JSONObject().put("contacts", JSONArray())
            p.endsWith("/getplantype") -> JSONObject().put("response", JSONObject().put("result",
                JSONObject().put("PlanType", JSONObject().put("MESSAGE", "FREE_PLAN_TYPE"))))
            p.endsWith("/androidwebdoc") -> webDoc(r)
            p.endsWith("/androidDocConversion") -> {
                val content = JSONObject(r.form["content"] ?: "{}")
                return 200 to export(paragraphsOf(content), r.query["format"] ?: r.form["format"] ?: "txt")
            }
            p.endsWith("/androidAPI") && r.query["action"] == "getresourceinfo" ->
                documents[r.query["rid"]]?.let(::toJson)
            p.endsWith("/androidAPI") && r.query["action"] == "push" -> {
                // a document made or changed offline: created here when the server has none
                val doc = documents[r.query["rid"]]
                    ?: create(r.query["documentName"] ?: "Untitled", r.query["fid"])
                save(doc, r)
                JSONObject().put("RESPONSE", "SUCCESS").put("RESOURCE_ID", doc.id).put("DOCUMENT_NAME", doc.name)
                    .put("MODIFIED_TIME", doc.modified).put("CREATED_DATE", doc.created)
                    .put("COLLAB_ID", "collab-" + doc.id).put("USER_ZUID", USER_ZUID)
            }
            p.endsWith("/installation") -> JSONObject().put("insId", "ins" + nextId++)
            // the start-up settings: none pushed to the app (no ANDROID_VERSION), so it changes nothing
            p.endsWith("/init") -> JSONObject().put("RESPONSE", "SUCCESS")
            p.endsWith("/androidAPI") && r.query["action"] == "register" -> {
                pushTokens[r.form["insId"] ?: ""] = r.form["gcmToken"] ?: ""
                JSONObject().put("result", "success")
            }
            p.endsWith("/androidAPI") && r.query["action"] == "unRegister" ->
                JSONObject().put("result", if (pushTokens.remove(r.form["insId"]) != null) "success" else "failure")
            p.endsWith("/androidAPI") || p.contains("/signin/") || p.contains("/signup/") ->
                JSONObject().put("result", "success")
            p.endsWith("/files/v1/share") -> share(r)
            p.contains("/files/v1/share/") || p.endsWith("/files/v1/removeshare") -> shareChange(r, p.substringAfterLast('/'))
            p.endsWith("/share/details") -> documents[r.query["resid"]]?.let(::shareDetails)
            else -> null
        }
        return when (json) {
            null -> 404 to JSONObject().put("error", JSONObject().put("errorcode", "R5001")
                .put("message", "no such resource")).toString().toByteArray()
            is ByteArray -> 200 to json
            else -> 200 to json.toString().toByteArray()
        }
    }

    private fun active() = documents.values.filter { it.status == "active" }

    private fun listDocuments(r: Request): JSONObject {
        val since = r.query["time"]?.toLongOrNull()
        val now = System.currentTimeMillis()
        val picked = if (since != null) documents.values.filter { it.modified > since }
        else active()
        val sorted = picked.sortedByDescending { it.modified }
        val offset = r.query["offset"]?.toIntOrNull() ?: 0
        val limit = r.query["limit"]?.toIntOrNull() ?: 100
        val page = sorted.drop(offset).take(limit)
        return JSONObject().put("documents", JSONArray(page.map(::toJson))).put("folders", JSONArray())
            .put("total_count", sorted.size.toString()).put("time", now.toString())
    }

    private fun create(name: String, folderId: String?, paragraphs: List<String> = listOf("")): Document {
        val now = System.currentTimeMillis()
        val id = "doc" + nextId++
        // top-level documents are in the user's top folder, under the id the app gives it
        val doc = Document(id, name, folderId ?: "folder", now, now, contentOf(paragraphs))
        documents[id] = doc
        return doc
    }

    private fun upload(fileName: String, bytes: ByteArray, r: Request): JSONObject {
        val format = fileName.substringAfterLast('.', "txt").lowercase()
        val paragraphs = when (format) {
            "docx" -> docxParagraphs(bytes)
            else -> String(bytes).split("\n").map { it.trimEnd('\r') }
        }
        val doc = create(fileName.substringBeforeLast('.'), r.form["folder_id"], paragraphs)
        doc.original = bytes
        doc.originalFormat = format
        return toJson(doc)
    }

    private fun documentCall(r: Request, id: String, action: String): Any? {
        val doc = documents[id] ?: return null
        return when (action) {
            "" -> toJson(doc)
            "meta" -> {
                val operations = JSONObject(r.form["operations"] ?: "{}")
                if (operations.has("name")) doc.name = operations.optString("name")
                touch(doc)
                // the dashboard and the new editor read "result", the old editor "status"
                JSONObject().put("result", "success").put("status", "success").put("response", JSONObject().put("result",
                    JSONObject().put("DocumentDetails", JSONObject().put("DocumentDetail", JSONObject()
                        .put("message", "DOCUMENT_RENAMED_SUCCESSFULLY").put("DOCUMENT_NAME", doc.name)))))
            }
            "trash" -> {
                doc.status = "trashed"
                touch(doc)
                // the dashboard and the new editor read "result", the old editor data.status
                JSONObject().put("result", "success").put("data", JSONObject().put("status", 1)).put("response", JSONObject().put("result",
                    JSONObject().put("message", "DOCUMENT_TRASHED_SUCCESSFULLY")))
            }
            "load", "content" -> writerInfo(doc)
            "unload" -> JSONObject().put("result", "success")
            // The editor's messaging session joins the document's collaboration channel, where
            // what other clients send reaches it (com.zoho.messenger.api.LocalWms).
            "join" -> {
                ZohoChatAPI.join("collab-" + doc.id, r.form["wmssessionid"], null)
                JSONObject().put("result", "success")
            }
            // What an editor sends its collaborators (presence, operations) goes out on the
            // document's channel to the other clients there.
            "message" -> {
                LocalWms.publish("collab-" + doc.id, USER_ZUID, java.util.Hashtable(plain(JSONObject(r.form["msg"] ?: "{}")) as Map<*, *>))
                JSONObject().put("result", "success")
            }
            else -> null
        }
    }

    private fun webDoc(r: Request): Any? {
        val doc = documents[r.query["rid"]] ?: return null
        return when (r.query["action"]) {
            "export" -> export(paragraphsOf(doc.content), r.query["format"] ?: "txt", doc)
            "ngsave" -> {
                val posted = JSONObject(r.form["content"] ?: "{}")
                val ops = posted.optJSONObject("ops")
                // the new editor uploads its unsent edits (ops by version, then revision), not its content: made on the
                // version it last had from the server (sync_version, sync_revision), each is moved past the edits taken
                // since, as the editor moves its own past others' (DocOpBuilder.transform)
                if (ops != null && !posted.has("content")) {
                    val (synced, syncedRevision) = posted.optLong("sync_version") to posted.optInt("sync_revision")
                    var taken = doc.edits.filter { (v, rev, _) -> v > synced || v == synced && rev >= syncedRevision }.map { DocOpBuffer(it.third) }
                    ops.keys().asSequence().sortedBy { it.toLong() }.forEach { v ->
                        val byRevision = ops.getJSONObject(v)
                        byRevision.keys().asSequence().sortedBy { it.toInt() }.forEach {
                            var op = DocOpBuffer(JSONArray(byRevision.getJSONObject(it).optString("op")))
                            taken = taken.map { edit -> DocOpBuilder.transform(op, edit, "").let { both -> op = both[0] as DocOpBuffer; both[1] as DocOpBuffer } }
                            applyOps(doc, op.toJSONArray())
                        }
                    }
                } else save(doc, r)
                JSONObject().put("result", "success").put("version", doc.version).put("RESPONSE", "SUCCESS")
                    .put("VERSION", doc.version).put("REVISION", doc.revision).put("sync_version", doc.version)
                    .put("sync_revision", doc.revision).put("VERSION_ID", doc.version).put("MODIFIED_TIME", doc.modified)
            }
            // The editor's edits: applied to the document and sent to the other clients on its channel; an edit made
            // on another version than the document's (after edits the server has not had) is refused.
            "update" -> if (r.form["version"] != doc.version.toString() || r.form["revision"] != doc.revision.toString()) {
                JSONObject().put("UPDATE", "REDIS_VERSION_MISMATCH")
            } else {
                val ops = JSONArray(r.form["ops"] ?: "[]")
                updates.add("${doc.id}/${r.form["sid"]}/${r.form["version"]}/${r.form["revision"]}")
                applyOps(doc, ops)
                // as the messaging service hands a message on: a table of the JSON's values
                LocalWms.publish("collab-" + doc.id, USER_ZUID, java.util.Hashtable(mapOf("ACTION" to "UPDATESEG",
                    "SESSIONID" to (r.form["sid"] ?: ""), "COMPOSEDOP" to plain(ops), "mc" to (r.form["mc"] ?: "[]"), "VERSION" to doc.version.toString(),
                    "REVISION" to doc.revision.toString())))
                JSONObject().put("UPDATE", "SUCCESS").put("VERSION", doc.version).put("REVISION", doc.revision)
                    .put("comment_sequence_number", commentsOf(doc).length().toString()).put("VERSION_ID", doc.version)
            }
            "resendVerify" -> JSONObject().put("RESPONSE",
                if ("${doc.id}/${r.query["sid"]}/${r.query["version"]}/${r.query["revision"]}" in updates) "NORESEND" else "RESEND")
            // The editor's comment actions are taken on the document's comments (takeComment); a comment added, replied to or
            // edited goes, as the server then holds it, to the other clients on the document's channel as the messaging
            // service's custom message (a table of the comment's JSON, the document's migration version and collaboration id),
            // sent by the user who made the request: the author of the comment or reply taken.
            "comment" -> {
                val commentOps = JSONArray(r.form["commentOps"] ?: "[]")
                val taken = (0 until commentOps.length()).all { takeComment(commentsOf(doc), commentOps.getJSONObject(it)) }
                touch(doc)
                for (op in (0 until commentOps.length()).map { commentOps.getJSONObject(it) }.filter { it.optString("action") in COMMENT_SENT }) {
                    val (parent, comment) = commentOf(commentsOf(doc), op.getJSONObject("commentData"))
                    if (parent != null && comment != null) LocalWms.sendCustomMessage("collab-" + doc.id, comment.optString("zuid"), java.util.Hashtable(mapOf(
                        "ACTION" to "comment", "COMMENT" to parent.toString(), "CONTENT_MIGRATION_VERSION" to doc.content.optInt("mig_ver"), "COLLABID" to "collab-" + doc.id)))
                }
                JSONObject().put("RESPONSE", if (taken) "SUCCESS" else "FAILED")
            }
            "uploadImage" -> r.files["multipartcontent"]?.let { (fileName, bytes) ->
                val id = "img${doc.images.size + 1}." + fileName.substringAfterLast('.', "png")
                doc.images[id] = bytes
                JSONObject().put("uploadedFileUrl", "image.do?imgurl=$id")
            }
            "getimage" -> doc.images[r.query["imgurl"]]
            "saveas" -> {
                val copy = create(r.form["docName"] ?: doc.name, r.form["docsFolderId"] ?: doc.folderId, paragraphsOf(doc.content))
                copy.content = JSONObject(doc.content.toString())
                // the editors read SAVEAS and the copy's RID
                toJson(copy).put("SAVEAS", "SUCCESS").put("RID", copy.id)
            }
            else -> null
        }
    }

    /**
     * Applies the new editor's ops to the document's text and its formats, a format a character: retain "r",
     * insert "is", delete "ds", and styles started or ended ("as") on the characters kept or inserted after.
     */
    private fun applyOps(doc: Document, ops: JSONArray) {
        val content = newEditorContent(doc)
        val text = StringBuilder(content.optString("content"))
        val styles = content.optJSONArray("styles") ?: JSONArray()
        val formats = (0 until styles.length()).map { styles.optJSONObject(it) ?: JSONObject() }.toMutableList()
        val started = JSONObject()
        var at = 0
        for (i in 0 until ops.length()) {
            val op = ops.getJSONObject(i)
            when {
                op.has("r") -> repeat(op.getInt("r")) { started.keys().forEach { k -> formats[at].put(k, started.get(k)) }; at++ }
                op.has("is") -> op.getString("is").forEach { c -> text.insert(at, c); formats.add(at++, JSONObject(started.toString())) }
                op.has("ds") -> repeat(op.getString("ds").length) { text.deleteCharAt(at); formats.removeAt(at) }
                op.has("as") -> op.getJSONObject("as").let { change ->
                    // the text after a comment's marker starts its own run, in the text style before it, as the app's model has it
                    // (DocOpBuilder.updateFieldStyles): in none, it would go on with the marker's run
                    if (change.has("end") && started.optString("type") == "comment" && text.getOrElse(at) { '\n' } >= ' ' && formats[at].length() == 0)
                        formats[at] = JSONObject(((at - 1 downTo 0).map { formats[it] }.takeWhile { it.optString("type") != "section" }
                            .firstOrNull { it.optString("type") == "text" } ?: JSONObject()).toString())
                    change.optJSONArray("end")?.let { end -> (0 until end.length()).forEach { started.remove(end.getString(it)) } }
                    change.optJSONObject("start")?.let { start -> start.keys().forEach { k -> started.put(k, start.get(k)) } }
                }
            }
        }
        doc.edits.add(Triple(doc.version, doc.revision, ops))
        if (++doc.revision > 99) {
            doc.version++
            doc.revision = 1
        }
        doc.content = content.put("content", text.toString()).put("styles", JSONArray(formats))
            // the body's paragraphs (the header's and the footer's sections follow it)
            .put("paragraphs", JSONArray(text.split('\u0003').getOrElse(1) { "" }.split('\n').dropLast(1).map { p -> p.filter { it >= ' ' } }))
            .put("ver", doc.version).put("rev", doc.revision)
        touch(doc)
    }

    /** A JSON value as maps, lists and plain values. */
    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        else -> value
    }

    /** The document's comments by id, as the new editor keeps them ("comments" of its "comments"). */
    private fun commentsOf(doc: Document): JSONObject {
        val content = newEditorContent(doc).also { doc.content = it }
        val comments = content.optJSONObject("comments") ?: JSONObject().also { content.put("comments", it) }
        return comments.optJSONObject("comments") ?: JSONObject().also { comments.put("comments", it) }
    }

    /** The comment an action's commentData names (a comment, or a reply in its comment's "children"), after the comment it is or belongs to. */
    private fun commentOf(comments: JSONObject, data: JSONObject): Pair<JSONObject?, JSONObject?> {
        val parent = comments.optJSONObject(if (data.isNull("parentId")) data.optString("id") else data.getString("parentId"))
        return parent to if (data.isNull("parentId")) parent else parent?.optJSONObject("children")?.optJSONObject(data.optString("id"))
    }

    /**
     * Takes one of the new editor's comment actions on the document's comments, as the editor takes it on its own
     * copy (zeditor.comments.CommentDataProvider): a comment or a reply (into its comment's "children") added,
     * edited, resolved or reopened, deleted (marked "deleted"), liked or unliked and read by the user; a reply,
     * a resolve and a reopen go into the comment's "activityLog". False for an action it does not know.
     */
    private fun takeComment(comments: JSONObject, op: JSONObject): Boolean {
        val data = op.getJSONObject("commentData")
        val id = data.optString("id")
        val (parent, comment) = commentOf(comments, data)
        val users = { c: JSONObject, key: String -> c.optJSONArray(key) ?: JSONArray().also { c.put(key, it) } }
        val index = { a: JSONArray -> (0 until a.length()).lastOrNull { a.get(it).toString() == USER_ZUID } }
        when (op.optString("action")) {
            "addComment" -> comments.put(id, data)
            "addReplyComment" -> parent!!.getJSONObject("children").put(id, data)
            "updateComment", "updateReplyComment" -> comment!!.put("text", data.getString("text")).also { c ->
                data.optJSONObject("richtext")?.let { c.put("richtext", it) } }
            "deleteComment", "deleteReplyComment" -> comment!!.put("deleted", true)
            "resolveComment", "reopenComment" -> comment!!.put("isResolved", op.getString("action") == "resolveComment")
            "likeComment", "likeReplyComment" -> users(comment!!, "likes").let { if (index(it) == null) it.put(USER_ZUID) }
            "unlikeComment", "unlikeReplyComment" -> users(comment!!, "likes").let { a -> index(a)?.let { a.remove(it) } }
            "markRead" -> data.getJSONArray("idList").let { ids -> (0 until ids.length()).forEach { i ->
                val read = comments.getJSONObject(ids.getString(i))
                val replies = read.optJSONObject("children") ?: JSONObject()
                (listOf(read) + replies.keys().asSequence().map { replies.getJSONObject(it) }).forEach { c ->
                    users(c, "reads").let { if (index(it) == null) it.put(USER_ZUID) } }
            } }
            else -> return false
        }
        // the comment's activity, from which both editors read its replies (1) and its resolving (2) and reopening (3)
        listOf("addReplyComment", "resolveComment", "reopenComment").indexOf(op.optString("action")).takeIf { it >= 0 }?.let {
            users(parent!!, "activityLog").put(JSONObject().put("action", it + 1).put("commentId", id).put("zuid", USER_ZUID)
                .put("time", data.optLong("createdAt", System.currentTimeMillis())))
        }
        return true
    }

    private fun save(doc: Document, r: Request) {
        r.form["content"]?.let { doc.content = JSONObject(it) }
        doc.version++
        touch(doc)
    }

    private fun share(r: Request): JSONObject {
        val ids = (r.form["docids"] ?: "").split(",").filter { it.isNotBlank() }
        val emails = (r.form["emailids"] ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        for (id in ids) {
            val doc = documents[id] ?: continue
            emails.forEach { doc.shares[it] = r.form["permission"] ?: "readonly" }
        }
        return shareOutcome(r, "SHARED_DOCUMENT_SUCCESS")
    }

    /** A share change's answer: the request, then its outcome's message (the app reads the second entry). */
    private fun shareOutcome(r: Request, message: String): JSONObject = JSONObject().put("result", "success")
        .put("response", JSONArray().put(JSONObject().put("emailids", r.form["emailids"]))
            .put(JSONObject().put("message", message)))

    private fun shareChange(r: Request, action: String): JSONObject? {
        val doc = documents[r.form["docid"]] ?: return null
        val emails = (r.form["emailids"] ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        when (action) {
            "remove" -> {
                emails.forEach { doc.shares.remove(it) }
                return shareOutcome(r, "UNSHARED_DOCUMENT_SUCCESS")
            }
            "update" -> {
                emails.forEach { doc.shares[it] = r.form["permission"] ?: "readonly" }
                return shareOutcome(r, "SHARED_DOCUMENT_SUCCESS")
            }
            "visibility" -> {
                doc.linkVisibility = r.form["permission"] ?: "readonly"
                // the request, its outcome, then the document's link
                return JSONObject().put("result", "success").put("response", JSONArray()
                    .put(JSONObject().put("docid", doc.id).put("visibility", r.form["visibility"]))
                    .put(JSONObject().put("message", "CHANGE_VISIBILITY_SUCCESS"))
                    .put(JSONObject().put("result", JSONArray().put(JSONObject().put("permaLink", "$url/writer/open/${doc.id}")))))
            }
            "removeshare" -> {
                // the signed-in user leaves a document shared with them: it goes from their list
                doc.status = "trashed"
                touch(doc)
                // the dashboard and the new editor read response.result's message, the old editor data.status
                return JSONObject().put("result", "success").put("data", JSONObject().put("status", 1)).put("response", JSONObject().put("result",
                    JSONObject().put("message", "DOCUMENT_TRASHED_SUCCESSFULLY")))
            }
        }
        return JSONObject().put("result", "success")
    }

    private fun shareDetails(doc: Document): JSONObject {
        val users = JSONArray()
        doc.shares.forEach { (email, permission) ->
            users.put(JSONObject().put("emailid", email).put("name", email).put("permission", permission))
        }
        val details = JSONObject().put("users", users)
        // the new editor reads each permission's people under its own key (per_read_only ...)
        doc.shares.forEach { (email, permission) ->
            val key = SHARE_KEYS[permission] ?: "per_read_only"
            (details.optJSONArray(key) ?: JSONArray().also { details.put(key, it) }).put(JSONObject().put("emailid", email).put("name", email))
        }
        doc.linkVisibility?.let {
            details.put("linkshare", JSONArray().put(JSONObject().put("permission", it)
                .put("url", "$url/writer/open/${doc.id}")))
        }
        return details
    }

    private fun me(): JSONObject {
        val user = JSONObject().put("zuid", USER_ZUID).put("email", USER_EMAIL).put("name", USER_NAME)
        // a Writer (Docs) account, in WorkDrive as well once it has a team; its storage (DMS) is set up here
        val products = JSONArray().put(JSONObject().put("type", 0).put("name", "Writer"))
        if (teams.isNotEmpty()) products.put(JSONObject().put("type", 1).put("name", "WorkDrive"))
        return JSONObject().put("user", user)
            .put("teams", JSONArray(teams.map { (id, name) -> JSONObject().put("team_id", id).put("team_name", name) }))
            .put("last_viewed_team_id", lastViewedTeam ?: JSONObject.NULL)
            .put("products", products)
            .put("preferred_product", if (lastViewedTeam != null) 1 else 0).put("dms_available", true)
            .put("plan", "FREE_PLAN_TYPE").put("license", JSONObject().put("status", "free"))
    }

    private fun touch(doc: Document) {
        doc.modified = maxOf(System.currentTimeMillis(), doc.modified + 1)
    }

    private fun toJson(doc: Document): JSONObject = JSONObject()
        .put("document_id", doc.id).put("document_name", doc.name)
        .put("collaboration_id", "collab-" + doc.id).put("parent_folder_id", doc.folderId)
        .put("created_time_ms", doc.created.toString()).put("modified_time_ms", doc.modified.toString())
        .put("status", doc.status).put("role", doc.role)

    private fun writerInfo(doc: Document): JSONObject {
        val info = JSONObject().put("RID", doc.id).put("DOCUMENT_NAME", doc.name)
            .put("COLLAB_ID", "collab-" + doc.id).put("CREATED_DATE_LONG", doc.created)
            .put("LAST_MODIFIED_TIME_LONG", doc.modified).put("SHARED_WITH_ME", doc.role != "OWNER")
            .put("CREATOR_ZUID", USER_ZUID).put("VERSION_ID", doc.version).put("role", doc.role)
        val editorInfo = JSONObject()
            .put("userInfo", JSONObject().put("uuid", USER_ZUID).put("role", doc.role).put("zuid", USER_ZUID))
            .put("permissionsInfo", JSONObject().put("appInfo", JSONObject().put("NAME", "WRITER"))
                .put("permissions", JSONArray(permissionsOf(doc.role))))
            .put("urls", JSONObject().put("sendMessageURL", "/api/v1/documents/${doc.id}/message"))
        val users = JSONObject().put(USER_ZUID, JSONObject().put("uuids", USER_ZUID).put("fname", USER_NAME).put("color", COLOURS[0]))
        // each other author of the document's comments and replies, named by their zuid (as the new editor names
        // one it has no details of, EditorViewModel.getCollaboratorInfo), in a colour of their own
        val comments = newEditorContent(doc).optJSONObject("comments")?.optJSONObject("comments") ?: JSONObject()
        for (comment in comments.keys().asSequence().map { comments.getJSONObject(it) }) {
            val replies = comment.optJSONObject("children") ?: JSONObject()
            for (zuid in listOf(comment.optString("zuid")) + replies.keys().asSequence().map { replies.getJSONObject(it).optString("zuid") })
                if (!users.has(zuid)) users.put(zuid, JSONObject().put("uuids", zuid).put("fname", zuid).put("color", COLOURS[users.length() % COLOURS.size]))
        }
        val docInfo = JSONObject().put("content", newEditorContent(doc)).put("info", info).put("collabUsersDetails", users)
        return JSONObject().put("writer_info", JSONObject().put("EDITOR_INFO", editorInfo).put("DOC_INFO", docInfo))
    }

    private fun contentOf(paragraphs: List<String>) = JSONObject().put("paragraphs", JSONArray(paragraphs))

    /**
     * The new editor (com.zoho.writer.zeditor) reads a document as one text ("content": a section start,
     * then each paragraph ending in "\n") with one format per character ("styles"); kept paragraphs get
     * that form too, beside them. As the app's own new documents (editormodule.Constants.CREATE_NEW_FILE_CONTENT),
     * the body is followed by the header's and the footer's sections, each of one empty paragraph ("sections").
     */
    private fun newEditorContent(doc: Document): JSONObject {
        val content = doc.content
        if (content.has("content") || !content.has("paragraphs")) return content
        val text = StringBuilder("\u0003")
        val styles = JSONArray().put(JSONObject().put("sid", "main").put("type", "section"))
        // a paragraph is its text, or as the engine editor keeps one: its text, its runs' formats and its own
        val paragraphs = content.getJSONArray("paragraphs")
        for (i in 0 until paragraphs.length()) {
            val paragraph = paragraphs.optJSONObject(i) ?: JSONObject().put("text", paragraphs.optString(i))
            val runs = paragraph.optJSONArray("runs") ?: JSONArray()
            val at = styles.length()
            text.append(paragraph.optString("text")).append('\n')
            // its text one run, begun in the text style (as the app's model begins text after a paragraph's start, DocOpBuilder.applyTo)
            repeat(paragraph.optString("text").length) { styles.put(if (it == 0) JSONObject().put("type", "text") else JSONObject()) }
            for (r in 0 until runs.length()) runs.getJSONObject(r).let { run -> (run.getInt("s") until run.getInt("e")).forEach { styles.put(at + it, run.getJSONObject("format")) } }
            styles.put(JSONObject(paragraph.optJSONObject("format")?.toString() ?: "{}").put("type", "paragraph"))
        }
        val sections = JSONArray()
        for (hf in listOf(1, 3)) {
            text.append("\u0003\n")
            styles.put(JSONObject().put("sid", hf).put("hftype", hf).put("st", hf).put("type", "section")).put(JSONObject().put("type", "paragraph"))
            sections.put(JSONObject().put("sid", hf).put("hftype", hf).put("st", hf).put("si", hf.toString()))
        }
        return JSONObject(content.toString()).put("content", text.toString()).put("styles", styles).put("sections", sections)
            .put("defaults", content.optJSONObject("defaults") ?: defaults()).put("ver", doc.version).put("rev", doc.revision)
    }

    private fun paragraphsOf(content: JSONObject): List<String> {
        val array = content.optJSONArray("paragraphs") ?: return emptyList()
        return (0 until array.length()).map { array.optString(it) }
    }

    /** The uploaded file itself when that format is asked for, else the text, a paragraph a line. */
    private fun export(paragraphs: List<String>, format: String, doc: Document? = null): ByteArray {
        val original = doc?.original
        if (original != null && doc.originalFormat == format.lowercase() && doc.version == 1L) return original
        return when (format.lowercase()) {
            "pdf" -> pdf(paragraphs)
            "rtf" -> ("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Helvetica;}}\\f0 " + paragraphs.joinToString("\\par ") {
                it.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}") } + "}").toByteArray()
            else -> paragraphs.joinToString("\n").toByteArray()
        }
    }

    /** A one-page PDF showing the paragraphs a line each (Helvetica, 12 pt). */
    private fun pdf(paragraphs: List<String>): ByteArray {
        val text = StringBuilder("BT /F1 12 Tf 72 770 Td 14 TL")
        paragraphs.forEach { text.append(" (").append(it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '") }
        text.append(" ET")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun docxParagraphs(bytes: ByteArray): List<String> {
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (entry.name == "word/document.xml") {
                    val xml = String(zip.readBytes())
                    return Regex("<w:p[ >].*?</w:p>", RegexOption.DOT_MATCHES_ALL).findAll(xml).map { p ->
                        Regex("<w:t(?: [^>]*)?>([^<]*)</w:t>").findAll(p.value).joinToString("") { unescape(it.groupValues[1]) }
                    }.toList()
                }
            }
        }
        return emptyList()
    }

    private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">")
        .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")

    private fun parse(exchange: HttpExchange): Request {
        val uri = exchange.requestURI
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val form = linkedMapOf<String, String>()
        val files = linkedMapOf<String, Pair<String, ByteArray>>()
        if (contentType.startsWith("multipart/form-data")) {
            val boundary = contentType.substringAfter("boundary=").trim('"')
            parseMultipart(body, boundary, form, files)
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decodeQuery(String(body)))
        }
        return Request(exchange.requestMethod.uppercase(), uri.rawPath, decodeQuery(uri.rawQuery ?: ""), form, files)
    }

    private fun decodeQuery(q: String): Map<String, String> = q.split("&").filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun parseMultipart(body: ByteArray, boundary: String, form: MutableMap<String, String>,
                               files: MutableMap<String, Pair<String, ByteArray>>) {
        val delimiter = "--$boundary".toByteArray()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val partStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, partStart)
            if (next < 0 || partStart >= body.size) break
            val part = body.copyOfRange(partStart, next - 2)
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            val headers = String(part, 0, headerEnd)
            val data = part.copyOfRange(headerEnd + 4, part.size)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (fileName != null) files[name] = fileName to data else form[name] = String(data)
            start = next
        }
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    companion object {
        const val URL_PROPERTY = "writer.server.url"
        /** The colours the document's users are shown in, the signed-in user's first. */
        private val COLOURS = listOf("#1E88E5", "#E53935", "#43A047", "#FB8C00", "#8E24AA", "#00897B")
        /** The comment actions whose comment goes to the document's other clients. */
        private val COMMENT_SENT = listOf("addComment", "addReplyComment", "updateComment", "updateReplyComment")
        private val SHARE_KEYS = mapOf("readonly" to "per_read_only", "readcomment" to "per_comment_only",
            "readwrite" to "per_write_only", "coowner" to "per_coowner")
        // the one local user the sign-in stand-in signs in
        const val USER_ZUID = "10000001"
        /** What the editors ask a role for: an owner may do all, a share grants its part. */
        fun permissionsOf(role: String): List<String> {
            val view = listOf("review.comment.view", "review.changes.view")
            val comment = view + listOf("review.comment.add", "review.comment.reply", "review.comment.editself", "review.comment.deleteself")
            val write = comment + listOf("document.edit", "document.copy", "review.comment.resolve", "review.changes.resolve")
            return when (role) {
                "OWNER", "COOWNER" -> write + listOf("document.rename", "document.share", "document.trash", "review.comment.deleteall")
                "SHAREDREADWRITE" -> write
                "SHAREDREADCOMMENT" -> comment
                else -> view
            }
        }
        /**
         * A document's defaults as the editors read them: the unit ("un"), the view, and the paragraph
         * styles (styles.para: h0 the body's, h1-h6 the headings, each with its name and text format).
         */
        fun defaults(): JSONObject = JSONObject().put("un", "in").put("view", "Fixed View")
            .put("styles", JSONObject().put("para", JSONObject().apply {
                put("h0", JSONObject().put("textFormat", JSONObject().put("size", "11")))
                listOf("18", "14", "12", "11", "10", "10").forEachIndexed { i, size ->
                    put("h${i + 1}", JSONObject().put("info", JSONObject().put("cs_name", "Heading ${i + 1}"))
                        .put("textFormat", JSONObject().put("fw", "bold").put("size", size)))
                }
            }))
        const val USER_EMAIL = "user@localhost"
        const val USER_NAME = "Local User"

        /** Starts a server on a free local port and points the app's base URL at it. */
        fun start(): WriterServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val writer = WriterServer(http)
            http.createContext("/") { writer.handle(it) }
            http.start()
            System.setProperty(URL_PROPERTY, writer.url)
            return writer
        }
    }
}
