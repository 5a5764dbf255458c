/*
 * Stand-in for the maker's editor engine bundle for documents of migration version above 14
 * (the same stand-in as writer_mobile_min_all_3), part 3 of 3 (loaded after parts 1 and 2). It keeps
 * the offline hooks the editor asks the engine about: offline support is reported, setup resolves
 * at once, images kept offline are looked up in an in-memory map of data URIs, pending ops are
 * reverted from stored content by dropping them, and an error log is kept in memory. Nothing more.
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
