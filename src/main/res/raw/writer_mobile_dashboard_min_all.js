/*
 * Stand-in for the maker's dashboard engine bundle. It keeps the offline
 * documents the dashboard asks about: their metas live in memory in this runtime (ZWOfflineDocs),
 * each call answers a settled jQuery-style promise, new documents get a fresh RID, renames and
 * removals change the kept metas, and sync, backup and import answer at once. PlatformController
 * is left for the app to fill (getMetasToStore, getWholeDocDetails), from which
 * initJSContentMigration takes the documents kept before. Nothing more.
 */
var global = this;

/* ---------- small helpers ---------- */
function zwCopy(o) { return o == null ? o : JSON.parse(JSON.stringify(o)); }
function zwEq(a, b) { return JSON.stringify(a || {}) === JSON.stringify(b || {}); }
function zwKeys(o) { var r = []; for (var k in o) if (o.hasOwnProperty(k)) r.push(k); return r; }
var zwIdSeq = 0;
function zwNewId(prefix) { zwIdSeq++; return (prefix || "n") + new Date().getTime().toString(36) + "_" + zwIdSeq; }

/* A jQuery-style deferred whose callbacks run at once, as the app's V8 bridge expects. */
function Deferred() {
  var self = this, state = 0, args = [], done = [], fail = [], prog = [];
  function settle(s, a) {
    if (state) return self;
    state = s; args = a;
    var list = s === 1 ? done : fail;
    for (var i = 0; i < list.length; i++) list[i].apply(null, args);
    return self;
  }
  this.resolve = function () { return settle(1, Array.prototype.slice.call(arguments)); };
  this.reject = function () { return settle(2, Array.prototype.slice.call(arguments)); };
  this.notify = function () { var a = arguments; for (var i = 0; i < prog.length; i++) prog[i].apply(null, a); return self; };
  this.state = function () { return ["pending", "resolved", "rejected"][state]; };
  var promise = {
    then: function (onDone, onFail) {
      if (typeof onDone === "function") { if (state === 1) onDone.apply(null, args); else if (!state) done.push(onDone); }
      if (typeof onFail === "function") { if (state === 2) onFail.apply(null, args); else if (!state) fail.push(onFail); }
      return promise;
    },
    done: function (f) { return promise.then(f); },
    fail: function (f) { return promise.then(null, f); },
    progress: function (f) { if (typeof f === "function") prog.push(f); return promise; },
    state: function () { return self.state(); },
    promise: function () { return promise; }
  };
  this.then = promise.then; this.done = promise.done; this.fail = promise.fail; this.progress = promise.progress;
  this.promise = function () { return promise; };
}
function zwResolved(value) { var d = new Deferred(); d.resolve(value); return d.promise(); }

/* Event emitter used by PubSub, DocLayoutManager and TcManager. on/removeListener answer an array. */
function ZWEmitter() { this._ls = {}; }
ZWEmitter.prototype.on = function (ev, fn) { (this._ls[ev] = this._ls[ev] || []).push(fn); return []; };
ZWEmitter.prototype.subscribe = ZWEmitter.prototype.on;
ZWEmitter.prototype.removeListener = function (ev, fn) {
  var l = this._ls[ev] || [];
  for (var i = l.length - 1; i >= 0; i--) if (l[i] === fn) l.splice(i, 1);
  return [];
};
ZWEmitter.prototype.unsubscribe = ZWEmitter.prototype.removeListener;
ZWEmitter.prototype.off = ZWEmitter.prototype.removeListener;
ZWEmitter.prototype.emit = function (ev) {
  var a = Array.prototype.slice.call(arguments, 1), l = (this._ls[ev] || []).slice();
  for (var i = 0; i < l.length; i++) {
    try { l[i].apply(null, a); } catch (e) { if (typeof console !== "undefined" && console.error) console.error(ev, e && e.stack ? e.stack : String(e)); }
  }
  return true;
};
ZWEmitter.prototype.publish = ZWEmitter.prototype.emit;

var PubSub = new ZWEmitter();
var PlatformController = {};
var ZWOffline = { isSetup: false, setupOffline: function () { ZWOffline.isSetup = true; return zwResolved({ status: true }); } };
var OfflineImpl = { isOfflineSupported: function () { return true; }, handleMetaCollectionUpdated: function () { PubSub.publish("Offline/MetaCollectionUpdated"); } };
var ZWOfflineLogger = { errors: [], getErrorParams: function (err) { if (err != null) ZWOfflineLogger.errors.push(String(err)); return { errors: ZWOfflineLogger.errors.slice(-20) }; } };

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
    return { RID: rid, ROLE: "OWNER", DOCUMENT_NAME: name || "Untitled", CREATED_DATE_LONG: now, LAST_MODIFIED_TIME_LONG: now, COLLAB_ID: "collab_" + rid, TEAM_ID: teamId || "", mig_ver: ZWOfflineDocs.CURRENT_MIG_VERSION, isNew: true };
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
/* A document's offline record as the app reads it: its meta-collection entry and its document info. */
function getDocInfoJSON(rid) { var m = ZWOfflineDocs.meta(rid); return m ? zwResolved({ metaCollectionInfo: zwCopy(m), docContentInfo: zwCopy(m) }) : zwRejected({ code: "NOT_FOUND", rid: rid }); }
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
function deleteBackup(rid) { return zwResolved(true); }
function isDocumentCached(rid) { return zwResolved(!!ZWOfflineDocs.meta(rid)); }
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
/* Moves the documents the app kept before this engine into ZWOfflineDocs: the app's
 * PlatformController.getMetasToStore() answers {keyId, docMeta: {rid: meta}}, and
 * getWholeDocDetails(rid) is asked for each document; progress is (done, total). */
function initJSContentMigration() {
  var d = new Deferred();
  if (typeof PlatformController.getMetasToStore !== "function") { d.resolve(true); return d.promise(); }
  PlatformController.getMetasToStore().then(function (collection) {
    var metas = (collection && collection.docMeta) || {}, rids = [], i = 0;
    for (var rid in metas) rids.push(rid);
    function next() {
      if (i >= rids.length) { d.resolve(true); return; }
      var id = rids[i++], m = zwCopy(metas[id]) || {};
      m.RID = m.RID || id;
      ZWOfflineDocs.put(m);
      d.notify(i, rids.length);
      if (typeof PlatformController.getWholeDocDetails === "function") PlatformController.getWholeDocDetails(id).then(next, next);
      else next();
    }
    next();
  }, function (e) { d.reject(e); });
  return d.promise();
}
