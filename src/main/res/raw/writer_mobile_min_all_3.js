/*
 * Stand-in for the maker's editor engine bundle, part 3 of 3 (loaded after parts 1 and 2). It keeps
 * the offline hooks the editor asks the engine about: offline support is reported, setup resolves
 * at once, images kept offline are looked up in an in-memory map of data URIs, pending ops are
 * reverted from stored content by dropping them, an error log is kept in memory, and the offline
 * documents' metas live in memory (ZWOfflineDocs) behind the promise-returning calls. Nothing more.
 */
var OfflineImpl = {
  images: {},
  isOfflineSupported: function () { return true; },
  handleMetaCollectionUpdated: function () { PubSub.publish("Offline/MetaCollectionUpdated"); },
  /* Answers a data URI for an image source stored offline, "" when none is kept. */
  getImageSrc: function (src) { return OfflineImpl.images[src] || ""; },
  setImageSrc: function (src, dataUri) { OfflineImpl.images[src] = dataUri; }
};
var ZWOffline = {
  isSetup: false,
  setupOffline: function () { ZWOffline.isSetup = true; return zwResolved({ status: true }); }
};
var ZWOfflineLogger = {
  errors: [],
  log: function (e) { ZWOfflineLogger.errors.push(String(e && e.stack ? e.stack : e)); },
  getErrorParams: function (err) {
    if (err !== undefined && err !== null) ZWOfflineLogger.log(err);
    return { errors: ZWOfflineLogger.errors.slice(-20), isOfflineSetup: ZWOffline.isSetup };
  }
};
/* The content kept here holds no unsent ops, so reverting them leaves the content as it is. */
var ZWMobileMigrationUtil = {
  revertOpsInContent: function (content) { return zwCopy(content) || {}; }
};

/* ---------- offline documents (kept in memory for this runtime) ---------- */
/* Each document's meta: {RID, DOCUMENT_NAME, CREATED_DATE_LONG, LAST_MODIFIED_TIME_LONG, COLLAB_ID,
 * TEAM_ID, mig_ver}; each answer is a settled promise (see Deferred). */
var ZWOfflineDocs = {
  metas: {},
  user: null,
  syncing: {},
  CURRENT_MIG_VERSION: 15,
  meta: function (rid) { return ZWOfflineDocs.metas[rid]; },
  put: function (meta) { ZWOfflineDocs.metas[meta.RID] = meta; OfflineImplMeta.changed(); return meta; },
  make: function (rid, name, teamId) {
    var now = new Date().getTime() % 2147483647;
    return { RID: rid, DOCUMENT_NAME: name || "Untitled", CREATED_DATE_LONG: now, LAST_MODIFIED_TIME_LONG: now, COLLAB_ID: "collab_" + rid, TEAM_ID: teamId || "", mig_ver: ZWOfflineDocs.CURRENT_MIG_VERSION, isNew: true };
  }
};
var OfflineImplMeta = { changed: function () { if (typeof PubSub !== "undefined") PubSub.publish("Offline/MetaCollectionUpdated"); } };
function zwRejected(value) { var d = new Deferred(); d.reject(value); return d.promise(); }
function refreshMetaCollection() { return zwResolved(true); }
function handleUserLogin(props) { ZWOfflineDocs.user = zwCopy(props || {}); return zwResolved(true); }
function handleUserLogout() { ZWOfflineDocs.user = null; ZWOfflineDocs.metas = {}; return zwResolved(true); }
function prepareForLogout() { return zwResolved(true); }
function getOfflineModifiedDocListExceptNewDoc() { return zwResolved([]); }
function getAllDocMeta() { var r = []; for (var rid in ZWOfflineDocs.metas) r.push(rid); return zwResolved(r); }
function getDocMeta(rid) { var m = ZWOfflineDocs.meta(rid); return zwResolved(m ? zwCopy(m) : undefined); }
function getDocInstance(rid) { return zwResolved({ RID: rid }); }
function getDocumentCurrentMigVersion(rid) { var m = ZWOfflineDocs.meta(rid); return zwResolved(m && m.mig_ver ? m.mig_ver : ZWOfflineDocs.CURRENT_MIG_VERSION); }
function CreateNewDocument(teamId) {
  var m = ZWOfflineDocs.put(ZWOfflineDocs.make(zwNewId("doc"), "Untitled", teamId));
  return zwResolved({ metaData: zwCopy(m), docInfo: zwCopy(m) });
}
function renameDocument(rid, name) {
  var m = ZWOfflineDocs.meta(rid);
  if (!m) return zwRejected({ code: "NOT_FOUND", rid: rid });
  m.DOCUMENT_NAME = String(name); m.LAST_MODIFIED_TIME_LONG = new Date().getTime() % 2147483647;
  ZWOfflineDocs.put(m);
  return zwResolved(zwCopy(m));
}
function takeDocumentOffline(rid) { var m = ZWOfflineDocs.meta(rid) || ZWOfflineDocs.make(rid); m.isNew = false; ZWOfflineDocs.put(m); return zwResolved({ metaData: zwCopy(m) }); }
function removeDocumentFromOffline(rid) { delete ZWOfflineDocs.metas[rid]; OfflineImplMeta.changed(); return zwResolved(true); }
function hasOfflineChanges(rid) { return zwResolved(false); }
function hasBackup(rid) { return zwResolved(false); }
function resolveBackup(rid) { var m = ZWOfflineDocs.meta(rid) || ZWOfflineDocs.make(rid); return zwResolved({ docInfo: zwCopy(m), metaData: zwCopy(m) }); }
function isSyncInProgress(rid) { return zwResolved(!!ZWOfflineDocs.syncing[rid]); }
function syncDocument(rid) { var m = ZWOfflineDocs.meta(rid) || ZWOfflineDocs.make(rid); m.isNew = false; ZWOfflineDocs.put(m); return zwResolved({ metaData: zwCopy(m) }); }
function syncAllDocuments() { for (var rid in ZWOfflineDocs.metas) ZWOfflineDocs.metas[rid].isNew = false; return zwResolved(true); }
function importZDoc(rid, details, meta) {
  var m = ZWOfflineDocs.make(rid, meta && meta.DOCUMENT_NAME);
  if (meta) for (var k in meta) m[k] = meta[k];
  m.RID = rid; m.isNew = false;
  ZWOfflineDocs.put(m);
  return zwResolved({ metaData: zwCopy(m) });
}
