/*
 * Stand-in for the maker's single-file editor engine bundle used by the new editor UI; the editor
 * loads it too, as writer_mobile_min_all_1 (res/values/raw_editor.xml), so that its later parts
 * (writer_mobile_min_all_2/_3, proofing_min_all, mobile_editorviewmanager) add nothing, and the
 * dashboard's engine loads it as writer_mobile_dashboard_min_all for its offline documents. Below are
 * the engine's part 1, part 2, part 3, proofing and the editor-view manager, in that order (see
 * each part's header for what it keeps); the app calls initEditor(editorInfoJSON, documentJSON)
 * after loading it. Nothing more.
 */
/*
 * Stand-in for the maker's editor engine bundle, part 1 of 3 (the engine itself is not shipped).
 * It keeps the document as plain paragraphs of text: one string whose paragraphs end in "\n", one
 * text format per character (fw, fs, td, size, ff, fgc, bgc, va, cls/lnktype/url for links, tc for
 * tracked changes) and one paragraph format per paragraph (al, hd, ps_type, ls_data). It applies the
 * operations the app sends (typing, deleting, formats, alignment, lists, links, undo/redo, paste),
 * publishes the events the app subscribes to, and lays the paragraphs out in fixed-width lines on
 * one page so that selection, cursor and paragraph rects can be drawn. Nothing more.
 * Document content (FILE_CONTENT) read and written here:
 *   {"ver":n,"rev":n,"defaults":{...},"paragraphs":[{"id":"p1","text":"...","format":{"al":1},
 *    "runs":[{"s":0,"e":5,"format":{"fw":"bold"}}]}],"comments":{"comments":{...}}}; a paragraph may
 *   also be a plain string, as the Writer server stand-in keeps a document it made.
 * Part 2 holds comments, track changes, search and collaboration; part 3 the offline hooks.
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

var NODE_TYPE = { TEXT: "text", PARAGRAPH: "paragraph", LINK: "link", TABLE: "table", IMAGE: "image" };
var COMMAND = { ANY: "any" };
var SEL_CONTEXT = 1;
var SEL_MOUSE = 1;
var SEL_KEYBOARD = 2;
var SEL_NORMAL = 0;
var OBJ_CHAR = "\uFFFC";
var PARA_KEYS = { al: 1, hd: 1, ps_type: 1, ls_data: 1, ml: 1, ti: 1, ls: 1, sa: 1, sb: 1, dir: 1, bgc_p: 1 };

/* ---------- the document ---------- */
function ZWDoc(content) {
  this.text = "";
  this.fmts = [];
  this.paras = [];
  this.sel = { start: 0, end: 0 };
  this.sid = "";
  this.zuid = "";
  this.pendingFmt = null;
  this.remoteSels = {};
  this.tcEnabled = false;
  this.undoQ = [];
  this.redoQ = [];
  this.ops = [];
  this.userData = {};
  this.load(content || {});
  var self = this;
  this.snapShotManager = {
    isUndoQueueEmpty: function () { return self.undoQ.length === 0; },
    isRedoQueueEmpty: function () { return self.redoQ.length === 0; }
  };
  this.tcDetails = { isEnabled: function () { return self.tcEnabled; } };
}

ZWDoc.prototype.load = function (content) {
  var paras = content.paragraphs || content.paras;
  if (!paras && typeof content.text === "string") {
    paras = content.text.split("\n").map(function (t) { return { text: t }; });
  }
  if (!paras || !paras.length) paras = [{ text: "" }];
  this.text = ""; this.fmts = []; this.paras = [];
  for (var i = 0; i < paras.length; i++) {
    var p = typeof paras[i] === "string" ? { text: paras[i] } : paras[i], t = (p.text || "").replace(/\n/g, " ");
    var base = this.text.length;
    for (var c = 0; c < t.length; c++) this.fmts.push({});
    (p.runs || []).forEach(function (r) {
      for (var k = Math.max(0, r.s); k < Math.min(t.length, r.e); k++) this.fmts[base + k] = zwCopy(r.format || {});
    }, this);
    this.text += t + "\n";
    this.fmts.push({});
    this.paras.push({ id: p.id || zwNewId("p"), format: zwCopy(p.format || {}) });
  }
  this.meta = { ver: content.ver || 0, rev: content.rev || 0, defaults: content.defaults || {} };
};

ZWDoc.prototype.toContent = function () {
  var out = [], starts = this.paraStarts();
  for (var i = 0; i < this.paras.length; i++) {
    var s = starts[i], e = s + this.paraLength(i), runs = [], cur = null;
    for (var k = s; k < e; k++) {
      var f = this.fmts[k];
      if (zwKeys(f).length) {
        if (cur && cur.e === k - s && zwEq(cur.format, f)) cur.e++;
        else { cur = { s: k - s, e: k - s + 1, format: zwCopy(f) }; runs.push(cur); }
      } else cur = null;
    }
    out.push({ id: this.paras[i].id, text: this.text.substring(s, e), format: zwCopy(this.paras[i].format), runs: runs });
  }
  return { ver: this.meta.ver, rev: this.meta.rev, defaults: this.meta.defaults, paragraphs: out, comments: typeof CommentModels !== "undefined" ? CommentModels.toContent() : undefined };
};

ZWDoc.prototype.length = function () { return this.text.length; };
ZWDoc.prototype.paraStarts = function () {
  var r = [0];
  for (var i = 0; i < this.text.length - 1; i++) if (this.text.charAt(i) === "\n") r.push(i + 1);
  return r;
};
ZWDoc.prototype.paraIndexAt = function (pos) {
  var n = 0;
  for (var i = 0; i < pos && i < this.text.length - 1; i++) if (this.text.charAt(i) === "\n") n++;
  return Math.min(n, this.paras.length - 1);
};
ZWDoc.prototype.paraLength = function (i) {
  var s = this.paraStarts()[i];
  return this.text.indexOf("\n", s) - s;
};
ZWDoc.prototype.clamp = function (pos) { return Math.max(0, Math.min(pos | 0, this.text.length - 1)); };

/* Primitive edits. Each records an op for collaboration and moves the ranges that follow it. */
ZWDoc.prototype.insertAt = function (pos, str, fmt, remote) {
  pos = this.clamp(pos);
  if (!str) return;
  var pIdx = this.paraIndexAt(pos);
  var f = fmt || this.inheritedFormat(pos);
  if (this.tcEnabled && !remote) f.tc = { id: this.tcRunId(pos, "ins"), action: "ins", zuid: this.zuid, time: new Date().getTime() };
  var add = [];
  for (var i = 0; i < str.length; i++) add.push(str.charAt(i) === "\n" ? {} : zwCopy(f));
  this.text = this.text.substring(0, pos) + str + this.text.substring(pos);
  Array.prototype.splice.apply(this.fmts, [pos, 0].concat(add));
  var newParas = [];
  for (var j = 0; j < str.length; j++) if (str.charAt(j) === "\n") newParas.push({ id: zwNewId("p"), format: zwCopy(this.paras[pIdx].format) });
  Array.prototype.splice.apply(this.paras, [pIdx + 1, 0].concat(newParas));
  this.shiftRanges(pos, str.length);
  if (!remote) this.ops.push({ t: "i", p: pos, s: str, f: add.length ? add[0] : {} });
};

/* New text takes the format of the character before it (or, at a paragraph start, after it);
 * a link or tracked change does not carry over past its end. */
ZWDoc.prototype.inheritedFormat = function (pos) {
  var prev = pos > 0 && this.text.charAt(pos - 1) !== "\n", src = prev ? pos - 1 : pos;
  if (!prev && this.text.charAt(pos) === "\n") return {};
  var f = zwCopy(this.fmts[src] || {});
  delete f.tc;
  if (f.linkId && (!this.fmts[pos] || this.fmts[pos].linkId !== f.linkId || !prev)) { delete f.linkId; delete f.url; delete f.cls; delete f.lnktype; }
  if (f.type === "image") f = {};
  return f;
};

ZWDoc.prototype.deleteRange = function (s, e, remote) {
  s = this.clamp(s); e = this.clamp(e);
  if (e <= s) return "";
  if (this.tcEnabled && !remote) return this.markDeleted(s, e);
  var removed = this.text.substring(s, e);
  var pIdx = this.paraIndexAt(s), nl = 0;
  for (var i = 0; i < removed.length; i++) if (removed.charAt(i) === "\n") nl++;
  this.paras.splice(pIdx + 1, nl);
  this.text = this.text.substring(0, s) + this.text.substring(e);
  this.fmts.splice(s, e - s);
  this.shiftRanges(s, -(e - s));
  if (!remote) this.ops.push({ t: "d", p: s, l: e - s });
  return removed;
};

/* With track changes on, a deletion marks the text instead of removing it (own insertions go). */
ZWDoc.prototype.markDeleted = function (s, e) {
  var id = this.tcRunId(s, "del");
  for (var k = e - 1; k >= s; k--) {
    var tc = this.fmts[k].tc;
    if (tc && tc.action === "ins" && tc.zuid === this.zuid) {
      this.tcEnabled = false; this.deleteRange(k, k + 1); this.tcEnabled = true;
    } else if (this.text.charAt(k) !== "\n" && !(tc && tc.action === "del")) {
      this.fmts[k].tc = { id: id, action: "del", zuid: this.zuid, time: new Date().getTime() };
      this.ops.push({ t: "f", p: k, l: 1, f: { tc: this.fmts[k].tc } });
    }
  }
  return "";
};
ZWDoc.prototype.tcRunId = function (pos, action) {
  var near = [this.fmts[pos - 1], this.fmts[pos]];
  for (var i = 0; i < near.length; i++) if (near[i] && near[i].tc && near[i].tc.action === action && near[i].tc.zuid === this.zuid) return near[i].tc.id;
  return zwNewId("tc");
};

/* attrs: keys to set; a value of null removes the key. */
ZWDoc.prototype.formatRange = function (s, e, attrs, remote) {
  for (var k = s; k < e && k < this.text.length; k++) {
    if (this.text.charAt(k) === "\n") continue;
    var f = zwCopy(this.fmts[k]);
    for (var a in attrs) { if (attrs[a] === null) delete f[a]; else f[a] = zwCopy(attrs[a]); }
    this.fmts[k] = f;
  }
  if (!remote && e > s) this.ops.push({ t: "f", p: s, l: e - s, f: attrs });
};

ZWDoc.prototype.formatParas = function (s, e, attrs, remote) {
  var a = this.paraIndexAt(s), b = this.paraIndexAt(Math.max(s, e - (e > s ? 1 : 0)));
  for (var i = a; i <= b; i++) {
    var prev = zwCopy(this.paras[i].format), f = zwCopy(prev);
    for (var k in attrs) { if (attrs[k] === null) delete f[k]; else f[k] = zwCopy(attrs[k]); }
    this.paras[i].format = f;
    if (!remote) PubSub.publish("Document/StyleChanged", this.paras[i].id, "paragraph", prev, { paragraph: zwCopy(f) });
  }
  if (!remote) this.ops.push({ t: "pf", p: s, l: Math.max(1, e - s), f: attrs });
};

/* Moves the ranges that follow an edit: text inserted at a range's end stays outside it, and
 * a deleted stretch collapses the positions inside it to its start. */
ZWDoc.prototype.shiftRanges = function (pos, delta) {
  function move(i) {
    if (delta > 0) return i > pos ? i + delta : i;
    if (i >= pos - delta) return i + delta;
    return i > pos ? pos : i;
  }
  var sel = this.sel;
  if (delta > 0) { if (sel.start >= pos) sel.start += delta; if (sel.end >= pos) sel.end += delta; }
  else { sel.start = move(sel.start); sel.end = move(sel.end); }
  for (var id in zwXFormMap) { var r = zwXFormMap[id]; r.start = move(r.start); r.end = move(r.end); }
  for (var sid in this.remoteSels) { var q = this.remoteSels[sid]; q.start = move(q.start); q.end = move(q.end); }
  if (typeof CommentModels !== "undefined") CommentModels.shift(pos, delta, move);
};

/* ---------- formats read by the app ---------- */
/* The text format of one character, over its paragraph's heading style (the document's styles.para.h<hd>) and the document defaults. */
ZWDoc.prototype.formatOf = function (k) {
  var f = this.fmts[k] || {}, out = zwCopy(this.meta.defaults.text || {});
  var hd = this.paras[this.paraIndexAt(k)].format.hd, styles = this.meta.defaults.styles, heading = hd && styles && styles.para && styles.para["h" + hd];
  for (var h in (heading && heading.textFormat) || {}) out[h] = zwCopy(heading.textFormat[h]);
  for (var a in f) out[a] = zwCopy(f[a]);
  if (!out.ff) out.ff = "Roboto";
  if (!out.size) out.size = 12;
  out.type = "text";
  return out;
};
ZWDoc.prototype.textFormatAt = function (index) {
  index = this.clamp(index);
  var f = this.fmts[index > 0 && this.text.charAt(index - 1) !== "\n" ? index - 1 : index] || {};
  var out = zwCopy(this.meta.defaults.text || {});
  for (var k in f) out[k] = zwCopy(f[k]);
  if (this.pendingFmt && this.sel.start === this.sel.end && this.sel.start === index) for (var p in this.pendingFmt) { if (this.pendingFmt[p] === null) delete out[p]; else out[p] = this.pendingFmt[p]; }
  if (!out.ff) out.ff = "Roboto";
  if (!out.size) out.size = 12;
  out.type = "text";
  return out;
};
ZWDoc.prototype.paraFormatAt = function (index) {
  var f = zwCopy(this.paras[this.paraIndexAt(this.clamp(index))].format);
  if (f.al === undefined) f.al = 0;
  f.type = "paragraph";
  return f;
};
ZWDoc.prototype.getComputedFormatAt = function (index, type) {
  return type === NODE_TYPE.PARAGRAPH ? this.paraFormatAt(index) : this.textFormatAt(index);
};
ZWDoc.prototype.getRawFormatAt = function (index) {
  var f = zwCopy(this.fmts[this.clamp(index)] || {});
  f.type = f.type || (this.text.charAt(this.clamp(index)) === OBJ_CHAR ? "image" : "text");
  return f;
};
ZWDoc.prototype.getBodyFormat = function () { return zwCopy((this.meta.defaults && this.meta.defaults.body) || {}); };
ZWDoc.prototype.getFormats = function () {
  var seen = {}, out = [];
  for (var i = 0; i < this.fmts.length; i++) {
    var f = zwCopy(this.fmts[i]);
    f.type = f.type || "text";
    var key = JSON.stringify(f);
    if (!seen[key]) { seen[key] = 1; out.push(f); }
  }
  return out;
};
ZWDoc.prototype.getContent = function (s, e) {
  s = Math.max(0, s | 0); e = Math.min(this.text.length, e | 0);
  var t = this.text.substring(s, e);
  if (t.charAt(t.length - 1) === "\n" && e === this.text.length) t = t.substring(0, t.length - 1);
  return t;
};
ZWDoc.prototype.getUserData = function () {
  var out = zwCopy(this.userData);
  return out;
};
ZWDoc.prototype.getLocks = function () { return { isLock: false }; };

/* A link is a run of characters sharing a link id. */
ZWDoc.prototype.linkAt = function (index) {
  index = this.clamp(index);
  var f = this.fmts[index], g = this.fmts[index - 1];
  var lf = (f && f.linkId) ? f : ((g && g.linkId) ? g : null);
  if (!lf) return null;
  var s = index, e = index;
  while (s > 0 && this.fmts[s - 1].linkId === lf.linkId) s--;
  while (e < this.text.length && this.fmts[e].linkId === lf.linkId) e++;
  var self = this;
  return {
    id: lf.linkId, url: lf.url, start: s, end: e,
    attr: function (name) { return name === "id" ? lf.linkId : (name === "url" || name === "href") ? lf.url : ""; },
    getLinkText: function () { return self.text.substring(s, e); }
  };
};
ZWDoc.prototype.getParents = function (type, index) {
  if (type === NODE_TYPE.LINK) return this.linkAt(index === undefined ? this.sel.start : index);
  return null;
};

/* ---------- selection ---------- */
ZWDoc.prototype.selectionObject = function () {
  var self = this, r = { start: this.sel.start, end: this.sel.end };
  var sel = [r];
  sel.selectionType = this.selType || SEL_NORMAL;
  sel.start = r.start; sel.end = r.end;
  sel.computedTextFormat = this.textFormatAt(r.start === r.end ? r.start : r.start + 1); // a caret reads the character before it, a selection its first character
  sel.paraFormat = this.paraFormatAt(r.start);
  sel.getRangeAt = function () {
    return {
      start: r.start, end: r.end,
      getParents: function (type) { return self.getParents(type, r.start); },
      getStartNode: function () { return { getParents: function () { return []; } }; }
    };
  };
  sel.setSelectionType = function (t) { self.selType = t; return sel; };
  sel.selectAll = function () { if (self.sel.start !== 0 || self.sel.end !== self.text.length - 1) self.setSelection(0, self.text.length - 1); return sel; }; // all already selected publishes nothing (an unchanged selection is read as a request to scroll to it)
  sel.getDeletePrevCharInfo = function () {
    var s = self.sel.start, e = self.sel.end;
    if (s === e) s = Math.max(0, s - 1);
    return { canDelete: e > s, startIndex: s, endIndex: e };
  };
  /* Whether the character before idx may go (the document's last paragraph end may not): the app deletes it. */
  sel.handleBackspace = function (idx) { return idx > 0 && idx < self.text.length; };
  return sel;
};
ZWDoc.prototype.getSelection = function (sid) {
  if (sid && sid !== this.sid && this.remoteSels[sid]) {
    var q = this.remoteSels[sid];
    return { start: q.start, end: q.end, selectionType: SEL_NORMAL, 0: { start: q.start, end: q.end } };
  }
  return this.selectionObject();
};
ZWDoc.prototype.rangeEvent = function (start, end, remote) {
  if (remote) return { start: start, end: end, collaborator: true, color: remote.color || "#1e88e5", SID: remote.SID, ZUID: remote.ZUID };
  return { start: start, end: end, collaborator: false, color: "", SID: this.sid, ZUID: this.zuid };
};
ZWDoc.prototype.setSelection = function (start, end, type) {
  start = this.clamp(start); end = this.clamp(end === undefined ? start : end);
  if (end < start) { var t = start; start = end; end = t; }
  if (start !== this.sel.start || end !== this.sel.end) this.pendingFmt = null;
  this.sel = { start: start, end: end };
  if (type !== undefined) this.selType = type;
  PubSub.publish("ZWSelection/RangeAdded", this.rangeEvent(start, end));
  PubSub.publish("content/setStyle", this.textFormatAt(start), this.paraFormatAt(start));
  if (typeof Op !== "undefined") Op.sendSelection();
};
ZWDoc.prototype.selectedTextRange = function () { return { s: this.sel.start, e: this.sel.end }; };

/* ---------- commands ---------- */
ZWDoc.prototype.snapshot = function () {
  return { text: this.text, fmts: zwCopy(this.fmts), paras: zwCopy(this.paras), sel: zwCopy(this.sel) };
};
/* Each character's format; a paragraph end's is its paragraph's. */
function zwCharFormats(d) {
  var n = 0;
  return d.fmts.map(function (f, k) { return d.text.charAt(k) === "\n" ? d.paras[n++].format : f; });
}
/* Puts a snapshot back (undo, redo), recording the change as edits: the text between the common end and start
 * replaced (the end taken first, so the body's last paragraph end stays), then each character's format (a paragraph
 * end's: its paragraph's) that differs set again. */
ZWDoc.prototype.restore = function (snap) {
  var a = this.text, b = snap.text, pre = 0, suf = 0;
  while (suf < a.length && suf < b.length && a.charAt(a.length - 1 - suf) === b.charAt(b.length - 1 - suf)) suf++;
  while (pre < a.length - suf && pre < b.length - suf && a.charAt(pre) === b.charAt(pre)) pre++;
  if (a.length - suf > pre) this.ops.push({ t: "d", p: pre, l: a.length - suf - pre });
  if (b.length - suf > pre) this.ops.push({ t: "i", p: pre, s: b.substring(pre, b.length - suf), f: {} });
  var now = zwCharFormats(snap), was = zwCharFormats(this);
  was = was.slice(0, pre).concat(now.slice(pre, b.length - suf).map(function () { return {}; }), was.slice(a.length - suf));
  for (var k = 0; k < b.length; k++) {
    if (zwEq(was[k], now[k])) continue;
    var f = zwCopy(now[k]), t = b.charAt(k) === "\n" ? "pf" : "f", last = this.ops[this.ops.length - 1];
    for (var key in was[k]) if (!(key in f)) f[key] = null;
    if (t === "f" && last && last.t === "f" && last.p + last.l === k && zwEq(last.f, f)) last.l++;
    else this.ops.push({ t: t, p: k, l: 1, f: f });
  }
  this.text = snap.text; this.fmts = snap.fmts; this.paras = snap.paras;
  this.sel = { start: -1, end: -1 };
  this.setSelection(snap.sel.start, snap.sel.end);
};
ZWDoc.prototype.edit = function (fn, kind) {
  var before = this.snapshot(), len = this.text.length, textBefore = this.text;
  var r = fn.call(this);
  var changed = this.text !== textBefore || !zwEq(before.fmts, this.fmts) || !zwEq(before.paras, this.paras);
  if (changed) {
    this.undoQ.push(before);
    if (this.undoQ.length > 100) this.undoQ.shift();
    this.redoQ = [];
    this.afterChange(len, this.formatRangeUntold && this.sel.start !== this.sel.end && zwEq(this.sel, before.sel) ? "nosel" : kind); // a range left as it was (a format): published again for the new editor's page view to place it on the lines laid out anew, but not to the engine editor (formatRangeUntold, mobile_editorviewmanager), which reads it as a request to scroll to it
  }
  return r;
};
ZWDoc.prototype.afterChange = function (lenBefore, kind, remote) {
  if (this.text.length > lenBefore) PubSub.publish("Document/AfterContentInsertion");
  if (this.text.length < lenBefore) PubSub.publish("Document/AfterContentDeletion");
  PubSub.publish("Document/UndoQueue/Updated", { undo: this.undoQ.length > 0, redo: this.redoQ.length > 0 });
  PubSub.publish("Document/RedoQueue/Updated", { undo: this.undoQ.length > 0, redo: this.redoQ.length > 0 });
  if (!remote) this.flushOps();
  if (typeof TcManager !== "undefined") TcManager.refresh();
  DocLayoutManager.relayout();
  if (kind !== "nosel") PubSub.publish("ZWSelection/RangeAdded", this.rangeEvent(this.sel.start, this.sel.end));
  if (kind !== "nosel" && this.sel.start === this.sel.end) PubSub.publish("ZWRange/ScrollIntoView", String(this.sel.end)); // the user's own edit that leaves a caret: its place scrolled into view
};
ZWDoc.prototype.flushOps = function () {
  if (!this.ops.length) return;
  var msg = { type: "ops", COMPOSEDOP: this.ops, SID: this.sid, ZUID: this.zuid };
  this.ops = [];
  PubSub.publish("MessageQueue/EditAdded", msg);
  Op.sendMsg(msg);
};

ZWDoc.prototype.toggleText = function (key, on, off) {
  var s = this.sel.start, e = this.sel.end;
  if (s === e) {
    var cur = this.textFormatAt(s)[key];
    var isOn = key === "td" ? String(cur || "").indexOf(on) >= 0 : cur === on;
    this.pendingFmt = this.pendingFmt || {};
    this.pendingFmt[key] = isOn ? off : (key === "td" ? zwTd(cur, on, true) : on);
    PubSub.publish("content/setStyle", this.textFormatAt(s), this.paraFormatAt(s));
    return;
  }
  var all = true;
  for (var k = s; k < e; k++) {
    if (this.text.charAt(k) === "\n") continue;
    var v = this.fmts[k][key];
    if (key === "td" ? String(v || "").indexOf(on) < 0 : v !== on) { all = false; break; }
  }
  for (var j = s; j < e; j++) {
    if (this.text.charAt(j) === "\n") continue;
    var a = {};
    a[key] = key === "td" ? zwTd(this.fmts[j].td, on, !all) : (all ? off : on);
    this.formatRange(j, j + 1, a);
  }
};
function zwTd(cur, word, add) {
  var parts = String(cur || "").split(" ").filter(function (p) { return p && p !== "none" && p !== word; });
  if (add) parts.push(word);
  return parts.length ? parts.join(" ") : null;
}

ZWDoc.prototype.setText = function (attrs) {
  var s = this.sel.start, e = this.sel.end;
  if (s === e) { this.pendingFmt = this.pendingFmt || {}; for (var k in attrs) this.pendingFmt[k] = attrs[k]; return; }
  this.formatRange(s, e, attrs);
};

ZWDoc.prototype.typeText = function (str) {
  var s = this.sel.start, e = this.sel.end;
  if (e > s) this.deleteRange(s, e);
  var pos = this.sel.start;
  var f = null;
  if (this.pendingFmt) {
    f = this.textFormatAt(pos); delete f.type;
    if (f.ff === "Roboto" && !(this.fmts[pos] || {}).ff) delete f.ff;
    if (f.size === 12 && !(this.fmts[pos] || {}).size) delete f.size;
    for (var k in this.pendingFmt) { if (this.pendingFmt[k] === null) delete f[k]; }
  }
  var keep = this.pendingFmt;
  this.insertAt(pos, str, f);
  this.sel = { start: pos + str.length, end: pos + str.length };
  this.selType = SEL_KEYBOARD; // a caret moved by typing (or deleting, below): a Keyboard selection, as both editors read it
  this.pendingFmt = keep;
};

ZWDoc.prototype.execCmd = function (cmd, val) {
  var self = this;
  if (val && typeof val === "object" && val.length !== undefined && typeof val !== "string" && cmd !== "insimg") val = val[0];
  switch (cmd) {
    case "undo": return this.undo();
    case "redo": return this.redo();
  }
  this.edit(function () {
    var s = self.sel.start, e = self.sel.end;
    switch (cmd) {
      case "Bold": self.toggleText("fw", "bold", null); break;
      case "Italic": self.toggleText("fs", "italic", null); break;
      case "Underline": self.toggleText("td", "underline", null); break;
      case "Strikethrough": self.toggleText("td", "line-through", null); break;
      case "Superscript": self.toggleText("va", "super", null); break;
      case "Subscript": self.toggleText("va", "sub", null); break;
      case "FontName": self.setText({ ff: String(val) }); break;
      case "FontSize": self.setText({ size: parseFloat(val) }); break;
      case "ForeColor": self.setText({ fgc: String(val) }); break;
      case "BackColor": self.setText({ bgc: String(val) }); break;
      case "RemoveFormat": self.setText({ fw: null, fs: null, td: null, ff: null, size: null, fgc: null, bgc: null, va: null }); break;
      case "JustifyLeft": self.formatParas(s, e, { al: 0 }); break;
      case "JustifyCenter": self.formatParas(s, e, { al: 1 }); break;
      case "JustifyRight": self.formatParas(s, e, { al: 2 }); break;
      case "JustifyFull": self.formatParas(s, e, { al: 3 }); break;
      case "FormatBlock": self.formatParas(s, e, { hd: val === undefined || val === "p" || val === "normal" ? null : String(val).replace(/^h/, "") }); break;
      case "indent": case "outdent": self.indent(cmd === "indent" ? 1 : -1); break;
      case "delete": self.deleteChar(val); break;
      case "CreateLink": self.createLink(val || {}); break;
      case "ModifyLink": self.modifyLink(val || {}); break;
      case "Unlink": var l = self.linkAt(s); if (l) self.formatRange(l.start, l.end, { linkId: null, url: null, cls: null, lnktype: null }); break;
      case "insimg": self.insertImage(val && val.length !== undefined ? val[0] : val); break;
      case "inserttext": case "InsertText": self.typeText(String(val)); break;
      case "trackchanges": self.tcEnabled = val === undefined ? !self.tcEnabled : (val !== false && val !== "false"); break;
      default: break; /* tables, breaks and the like are not kept by this stand-in */
    }
  });
  PubSub.publish("DocOperation/AfterExecCmd", cmd);
};
ZWDoc.prototype.sync = function () { this.flushOps(); };

ZWDoc.prototype.deleteChar = function (which) {
  var s = this.sel.start, e = this.sel.end;
  if (s === e) {
    if (which === "nextchar") e = Math.min(s + 1, this.text.length - 1);
    else s = Math.max(0, s - 1);
  }
  if (e <= s) return false;
  this.deleteRange(s, e);
  this.sel = { start: s, end: s };
  this.selType = SEL_KEYBOARD;
  if (this.tcEnabled) this.sel = which === "nextchar" ? { start: e, end: e } : { start: s, end: s };
  return true;
};

ZWDoc.prototype.indent = function (dir) {
  var i = this.paraIndexAt(this.sel.start), f = this.paras[i].format;
  if (f.ps_type === "list") {
    var l = Math.max(0, Math.min(8, ((f.ls_data && f.ls_data.l) || 0) + dir));
    var ls = zwCopy(f.ls_data || {}); ls.l = l;
    this.formatParas(this.sel.start, this.sel.end, { ls_data: ls });
  } else {
    var ml = Math.max(0, (parseFloat(f.ml) || 0) + dir * 36);
    this.formatParas(this.sel.start, this.sel.end, { ml: ml ? ml + "px" : null });
  }
};

ZWDoc.prototype.applyList = function (type) {
  var f = this.paras[this.paraIndexAt(this.sel.start)].format;
  var t = String(type);
  if (f.ps_type === "list" && f.ls_data && String(f.ls_data.type) === t) this.formatParas(this.sel.start, this.sel.end, { ps_type: null, ls_data: null });
  else this.formatParas(this.sel.start, this.sel.end, { ps_type: "list", ls_data: { l: 0, type: t } });
};

ZWDoc.prototype.createLink = function (o) {
  var id = zwNewId("lnk"), attrs = { linkId: id, url: o.url, cls: "link", lnktype: o.type || 1 };
  var s = this.sel.start, e = this.sel.end;
  if (s === e) {
    var t = o.text || o.url || "";
    var f = this.textFormatAt(s); delete f.type;
    for (var k in attrs) f[k] = attrs[k];
    this.insertAt(s, t, f);
    this.sel = { start: s + t.length, end: s + t.length };
  } else this.formatRange(s, e, attrs);
};
ZWDoc.prototype.modifyLink = function (o) {
  var l = this.linkAt(this.sel.start);
  if (!l) return this.createLink(o);
  this.formatRange(l.start, l.end, { url: o.url });
  if (o.text && o.text !== this.text.substring(l.start, l.end)) {
    var f = zwCopy(this.fmts[l.start]); f.url = o.url;
    this.deleteRange(l.start, l.end);
    this.insertAt(l.start, o.text, f);
  }
};
ZWDoc.prototype.insertImage = function (img) {
  img = img || {};
  var s = this.sel.start;
  if (this.sel.end > s) this.deleteRange(s, this.sel.end);
  this.insertAt(s, OBJ_CHAR, { type: "image", src: img.src, ht: img.ht, wid: img.wid, render_type: img.render_type || "inline" });
  this.sel = { start: s + 1, end: s + 1 };
};

ZWDoc.prototype.undo = function () {
  if (!this.undoQ.length) return false;
  var len = this.text.length;
  this.redoQ.push(this.snapshot());
  this.restore(this.undoQ.pop());
  this.afterChange(len);
  return true;
};
ZWDoc.prototype.redo = function () {
  if (!this.redoQ.length) return false;
  var len = this.text.length;
  this.undoQ.push(this.snapshot());
  this.restore(this.redoQ.pop());
  this.afterChange(len);
  return true;
};

/* Applies ops received from another client (or sent by the app through Op.processMsg). */
ZWDoc.prototype.applyOps = function (ops, remote) {
  var len = this.text.length, was = zwCopy(this.sel);
  for (var i = 0; i < (ops || []).length; i++) {
    var o = ops[i];
    if (o.t === "i") this.insertAt(o.p, o.s, zwCopy(o.f || {}), true);
    else if (o.t === "d") { var tc = this.tcEnabled; this.tcEnabled = false; this.deleteRange(o.p, o.p + o.l, true); this.tcEnabled = tc; }
    else if (o.t === "f") this.formatRange(o.p, o.p + o.l, o.f, true);
    else if (o.t === "pf") this.formatParas(o.p, o.p + o.l, o.f, true);
    else if (o.t === "set") { var sel = this.sel; this.load(o.content); this.sel = { start: this.clamp(sel.start), end: this.clamp(sel.end) }; }
  }
  this.afterChange(len, "nosel", remote);
  if (!zwEq(was, this.sel)) PubSub.publish("ZWSelection/RangeAdded", this.rangeEvent(this.sel.start, this.sel.end)); // the selection a collaborator's ops moved: told, not scrolled to
};

/* ---------- layout: one page, fixed-width characters ---------- */
var DocLayoutManager = new ZWEmitter();
(function (L) {
  L.id = "doclayout";
  L.viewType = "Mobile View";
  L.margins = { top: 20, left: 20, bottom: 20, right: 20 };
  L.pageOffset = { gap: 10, left: 0, top: 0 };
  L.views = [];
  L.lines = [];
  L.pageHeight = 0;
  L.pageWidth = function () {
    var w = 0;
    try { if (typeof getDeviceWidth === "function") w = getDeviceWidth(); } catch (e) { w = 0; }
    return w > 0 ? w : 360;
  };
  /* The width the lines were laid out for; once the device's width has changed (the phone turned), they are laid out again first. */
  L.width = 0;
  L.laidWidth = function () { if (L.width && L.width !== L.pageWidth()) L.relayout(); return L.width; };
  /* Sizes are in points; px = pt * 96 / 72 as the app draws them; lines are 1.2 font sizes. An image stands on
   * the baseline: its line is as high as it and the text's descent below. */
  L.metrics = function (f) {
    var size = parseFloat(f && f.size) || parseFloat(editor.doc && editor.doc.meta.defaults.text && editor.doc.meta.defaults.text.size) || 12;
    var px = Math.round(size * 96 / 72), ht = f && f.type === "image" ? Number(f.ht) || 0 : 0;
    return { size: size, px: px, lh: Math.ceil(px * 1.2 + Math.max(0, ht - px * 0.95)), base: Math.round(Math.max(px * 0.95, ht)) };
  };
  /* Character widths come from the app's getTextMetrics (Android's measure) when it is there,
   * cached per character and format; otherwise a fixed 0.55 of the font size. */
  L.widths = {};
  L.measured = true;
  L.charWidth = function (k) {
    var doc = editor.doc, f = doc.formatOf(k), ch = doc.text.charAt(k);
    if (ch === OBJ_CHAR && f.wid) return Number(f.wid) || 0;
    var key = JSON.stringify(f) + "|" + ch, w = L.widths[key];
    if (w !== undefined) return w;
    if (L.measured && typeof getTextMetrics === "function") {
      try { var m = getTextMetrics(ch, doc.formatOf(k)); w = m && m.width; } catch (e) { L.measured = false; }
    }
    if (!(w > 0)) w = ch === "\n" ? 0 : L.metrics(f).px * 0.55;
    L.widths[key] = w;
    return w;
  };
  L.page = new ZWEmitter();
  var pageProps = {
    id: "page1",
    getId: function () { return L.page.id; },
    getHeight: function () { L.laidWidth(); return L.pageHeight; },
    getWidth: function () { return L.laidWidth(); },
    getAbsolutePageNumber: function () { return 1; },
    getDOMViewHeight: function () { return L.pageHeight; },
    getView: function () { return L.page; },
    getContentTop: function () { return L.margins.top; }
  };
  for (var pk in pageProps) L.page[pk] = pageProps[pk];
  L.makeView = function (para) {
    var v = {
      id: "v_" + para.id, type: "para", width: 0, height: 0, top: 0, left: 0,
      dtView: { id: para.id },
      getId: function () { return v.id; },
      getHeight: function () { return v.height; },
      getWidth: function () { return v.width; },
      getActualWidth: function () { return v.width; },
      getAbsTop: function () { return v.top; },
      getAbsLeft: function () { return v.left; },
      getAbsTopForCanvas: function () { return v.top; },
      getAbsLeftForCanvas: function () { return v.left; },
      getPage: function () { return L.page; },
      getParent: function () { return L.page; },
      getSection: function () { return { getSectionType: function () { return "content"; }, sectionType: "content" }; },
      getDTView: function () {
        return {
          id: para.id,
          getListData: function () {
            var f = editor.doc.paras[v.paraIndex] ? editor.doc.paras[v.paraIndex].format : {};
            if (f.ps_type !== "list") return {};
            var n = 1;
            for (var i = v.paraIndex - 1; i >= 0 && editor.doc.paras[i].format.ps_type === "list"; i--) n++;
            var type = f.ls_data && f.ls_data.type;
            return { listNumberString: type === "2" || type === "number" ? n + "." : "\u2022", isRomanList: false, listCharSize: { width: 6 }, listStyleJSON: editor.doc.textFormatAt(v.start), listImageData: {} };
          }
        };
      },
      getFloatImages: function () { return []; },
      isBreaks: function () { return false; }
    };
    return v;
  };
  /* Splits each paragraph into lines; returns nothing, fills L.views and L.lines. */
  L.layout = function () {
    var doc = editor.doc, pw = L.width = L.pageWidth(), cw = pw - L.margins.left - L.margins.right;
    var starts = doc.paraStarts(), top = L.margins.top, old = {}, views = [], lines = [];
    L.views.forEach(function (v) { old[v.dtView.id] = v; });
    for (var i = 0; i < doc.paras.length; i++) {
      var p = doc.paras[i], s = starts[i], len = doc.paraLength(i), pf = p.format;
      var indent = (parseFloat(pf.ml) || 0) + (pf.ps_type === "list" ? 18 * (1 + ((pf.ls_data && pf.ls_data.l) || 0)) : 0);
      var width = cw - indent, v = old[p.id] || L.makeView(p), vTop = top, k = s, end = s + len, pl = [];
      do {
        /* A line that overflows ends after its last space (brk), or where it must in a word longer than the line;
         * spaces at its end may pass the width. */
        var x = 0, lh = 0, base = 0, ls = k, brk = null;
        while (k < end) {
          var m = L.metrics(doc.fmts[k].type === "image" ? doc.fmts[k] : doc.formatOf(k)), cwk = L.charWidth(k), sp = doc.text.charAt(k) === " ";
          if (!sp && x + cwk > width && k > ls) { if (brk) { k = brk.k; x = brk.x; lh = brk.lh; base = brk.base; } break; }
          x += cwk; lh = Math.max(lh, m.lh); base = Math.max(base, m.base); k++;
          if (sp) brk = { k: k, x: x, lh: lh, base: base };
        }
        if (!lh) { var m0 = L.metrics(doc.textFormatAt(k)); lh = m0.lh; base = m0.base; }
        var al = pf.al | 0, off = al === 1 ? (width - Math.min(x, width)) / 2 : al === 2 ? width - Math.min(x, width) : 0;
        var line = { id: p.id + "_l" + pl.length, para: i, start: ls, end: k, top: top, left: L.margins.left + indent + off, width: x, height: lh, baseLine: base, view: v };
        pl.push(line); lines.push(line);
        top += lh;
      } while (k < end);
      v.top = vTop; v.left = L.margins.left; v.width = cw; v.height = top - vTop; v.lines = pl; v.paraIndex = i; v.start = s; v.end = end;
      v.nodeLines = pl.map(function (l) { return L.nodeLine(v, l); });
      views.push(v);
    }
    L.pageHeight = top + L.margins.bottom;
    var removed = [];
    for (var id in old) if (views.indexOf(old[id]) < 0) removed.push(old[id]);
    L.views = views; L.lines = lines;
    return removed;
  };
  L.clear = function () {
    L.views.forEach(function (v) { L.emit("view/before/remove", v); });
    L.views = []; L.lines = [];
  };
  /* The line as the new editor UI reads it: sublines > subBlocksList linked lists of text runs,
   * each run's block holding its computed format under "#start#". */
  L.nodeLine = function (v, l) {
    var doc = editor.doc, first = null, last = null, k = l.start, x = 0;
    function getIndex() { return v.start; }
    while (k < l.end) {
      var f = doc.fmts[k], e = k;
      while (e < l.end && zwEq(doc.fmts[e], f)) e++;
      var w = 0;
      for (var j = k; j < e; j++) w += L.charWidth(j);
      var fmt = doc.formatOf(k);
      if (f.tc) fmt.borders = {};
      var formats = {}; formats["#" + (k - v.start) + "#"] = fmt;
      var sb = (function (s, e2) {
        return { block: { formats: formats, parent: { getIndex: getIndex } }, start: s - v.start, end: e2 - v.start, left: x, width: w, type: null, next: null,
          getContent: function () { return doc.text.substring(s, e2); } };
      })(k, e);
      if (last) last.next = sb; else first = sb;
      last = sb; x += w; k = e;
    }
    return {
      start: l.start - v.start, end: l.end - v.start, baseLine: l.baseLine, outerHeight: l.height, height: l.height, left: l.left - v.left, drawInfo: {}, view: v,
      getContentTop: function () { return 0; },
      getAbsTop: function (rel) { return rel === "para" ? l.top - v.top : l.top; },
      sublines: { first: { left: 0, runningWidth: Math.round(x), next: null, subBlocksList: { first: first } } }
    };
  };
  L.init = function () {
    L.views = [];
    L.layout();
    L.emit("page/created", L.page);
    L.views.forEach(function (v) { L.emit("view/before/create", v); L.emit("view/after/create", v); });
  };
  /* Laid out for a new width (the phone turned), or grown or shrunk by an edit, the page is another one: the old one is removed and
   * the new one, named for its width (and its height), announced as init does, for the app to take its width and height and draw it
   * once it shows; and, turned, the selection is published again, for the app to place it on the new lines. */
  L.relayout = function () {
    var turned = L.width && L.width !== L.pageWidth(), height = L.pageHeight, removed = L.layout(), anew = turned || height && L.pageHeight !== height;
    removed.forEach(function (v) { L.emit("view/before/remove", v); });
    if (anew) { L.emit("page/removed", L.page); L.page.id = "page1_" + L.width + (turned ? "" : "_" + L.pageHeight); L.emit("page/created", L.page); }
    L.views.forEach(function (v) { if (anew) L.emit("view/before/create", v); L.emit(anew ? "view/after/create" : "view/after/update", v); });
    PubSub.publish("Document/Pagination/Progress", 1);
    PubSub.publish("Document/Pagination/Complete", 1);
    if (turned) PubSub.publish("ZWSelection/RangeAdded", editor.doc.rangeEvent(editor.doc.sel.start, editor.doc.sel.end));
  };
  L.lineAt = function (pos) {
    for (var i = 0; i < L.lines.length; i++) { var l = L.lines[i]; if (pos >= l.start && (pos < l.end || (pos === l.end && (i + 1 === L.lines.length || L.lines[i + 1].start > pos || L.lines[i + 1].para !== l.para)))) return l; }
    return L.lines[L.lines.length - 1];
  };
  L.xAt = function (line, pos) {
    var x = line.left;
    for (var k = line.start; k < pos && k < line.end; k++) x += L.charWidth(k);
    return Math.min(x, line.view.left + line.view.width);
  };
  L.getRectsToDrawSelection = function (start, end) {
    if (start === end) { var l = L.lineAt(start); return [{ rects: [{ left: Math.round(L.xAt(l, start)), top: l.top, width: 0, height: l.height }] }]; }
    var rows = [];
    L.lines.forEach(function (l) {
      var s = Math.max(start, l.start), e = Math.min(end, l.end);
      if (e > s || (s === e && start < l.start && end > l.end)) {
        var x1 = L.xAt(l, s), x2 = L.xAt(l, e);
        rows.push({ rects: [{ left: Math.round(x1), top: l.top, width: Math.max(1, Math.round(x2 - x1)), height: l.height }] });
      }
    });
    return rows;
  };
  L.getRectsToDrawSpellCheck = function (start, end) { return L.getRectsToDrawSelection(start, end); };
  L.indexAt = function (x, y) {
    var line = L.lines[L.lines.length - 1];
    for (var i = 0; i < L.lines.length; i++) if (y < L.lines[i].top + L.lines[i].height) { line = L.lines[i]; break; }
    var px = line.left;
    for (var k = line.start; k < line.end; k++) {
      var w = L.charWidth(k);
      if (x < px + w / 2) return k;
      px += w;
    }
    return line.end;
  };
  /* The word (letters and digits) under the point, {start, end}; null where the point is on none. */
  L.wordAt = function (x, y) {
    var t = editor.doc.text, word = /[^\s!-\/:-@\[-`{-~\uFFFC]/, line = L.lines.filter(function (l) { return y >= l.top && y < l.top + l.height; })[0];
    if (!line || x < line.left) return null;
    for (var k = line.start, px = line.left; k < line.end && x >= px + L.charWidth(k); k++) px += L.charWidth(k);
    if (k >= line.end || !word.test(t.charAt(k))) return null;
    for (var s = k, e = k + 1; s > 0 && word.test(t.charAt(s - 1)); ) s--;
    while (word.test(t.charAt(e))) e++;
    return { start: s, end: e };
  };
  L.getViewById = function (nodeId, viewId) {
    for (var i = 0; i < L.views.length; i++) if (L.views[i].id === viewId || L.views[i].dtView.id === nodeId) return L.views[i];
    return null;
  };
  L.getDocumentViewType = function () { return L.viewType; };
  L.getMaxPagesWidth = function () { return L.laidWidth(); };
  L.getAbsolutePageTop = function () { return L.pageOffset.top || 0; };
  L.getCurrentPage = function () { return L.page; };
  L.getPages = function () { return [L.page]; };
  /* The paragraphs on the one page, every one of them visible. */
  L.getVisibleParaIds = function () { return editor.doc.paras.map(function (p) { return p.id; }); };
  /* The document navigation's items, {content, start, end}, for a filter of the app's panel:
   * 1 headings, 5 comments, 6 tracked changes; the other filters find nothing here. */
  L.getNavigationList = function (filter) {
    var d = editor.doc, starts = d.paraStarts(), item = function (s, e) { return { content: d.getContent(s, e), start: s, end: e }; };
    if (filter === 1) return d.paras.map(function (p, i) { return p.format.hd ? item(starts[i], starts[i] + d.paraLength(i)) : null; }).filter(Boolean);
    if (filter === 5) return CommentModels.commentIndices.map(function (c) { return item(c.start, c.end); });
    if (filter === 6) return TcManager.collect().map(function (n) { return item(n.start, n.end); });
    return [];
  };
  L.setPageOffset = function (o) { if (o) L.pageOffset = o; };
  L.updateViewType = function (t) { if (t) L.viewType = String(t); };
})(DocLayoutManager);

/* Paragraph drawing data in the shape the app decodes (Para > lines > subLines > Text blocks, and an Image block
 * for each image, its top the baseline it stands on, as ZWImage draws it). The para stands at left/top on its page;
 * its lines' places are within it, as the page draws them. */
function getParaNode(view, left, top) {
  var d = typeof density === "number" ? density : 1, doc = editor.doc, lines = {};
  (view.lines || []).forEach(function (l) {
    var blocks = [], block = null, k = l.start, w = 0;
    while (k < l.end) {
      var f = doc.fmts[k], e = k, image = f.type === "image";
      while (e < (image ? k + 1 : l.end) && zwEq(doc.fmts[e], f)) e++;
      var t = image ? f : doc.formatOf(k), m = DocLayoutManager.metrics(t), tc = f.tc && f.tc.action, rw = 0;
      for (var q = k; q < e; q++) rw += DocLayoutManager.charWidth(q);
      if (image) {
        blocks.push({ type: "Image", left: w * d, top: l.baseLine * d, width: rw * d, height: (Number(f.ht) || 0) * d, url: f.src || "", viewId: view.id });
        block = null; w += rw; k = e; continue;
      }
      if (!block) blocks.push(block = { type: "Text", left: w * d, top: 0, width: 0, height: l.height * d, baseLine: l.baseLine * d, text: "", styles: [] });
      block.styles.push({
        start: block.text.length, end: block.text.length + e - k, isTC: !!tc, typeface: t.ff, size: m.px * d,
        width: rw * d, charSpace: 0, fgc: tc === "ins" ? "#1b5e20" : tc === "del" ? "#b71c1c" : (f.fgc || (f.linkId ? "#1155cc" : "")), bgc: f.bgc || "",
        isBold: t.fw === "bold", isItalics: t.fs === "italic",
        isUnderline: String(f.td || "").indexOf("underline") >= 0 || !!f.linkId, isStrikeThrough: String(f.td || "").indexOf("line-through") >= 0 || tc === "del",
        isSuperScript: f.va === "super", isSubScript: f.va === "sub"
      });
      block.text += doc.text.substring(k, e); block.width += rw * d;
      w += rw; k = e;
    }
    var lw = w * d, lh = l.height * d;
    lines[l.id] = {
      left: (l.left - view.left) * d, top: (l.top - view.top) * d, width: lw, height: lh,
      baseLine: l.baseLine * d, contentLeft: 0, contentTop: 0, borders: [], bgRect: null, list: null,
      subLines: [{ type: "SubLine", left: 0, top: 0, width: lw, height: lh, blocks: blocks }]
    };
  });
  return { type: "Para", width: view.width * d, height: view.height * d, top: top, left: left, nodeId: view.dtView.id, viewId: view.id, lines: lines, images: [] };
}
function getRectToDrawCursor(start) { return DocLayoutManager.getRectsToDrawSelection(start, start); }

var Offset = {
  config: {},
  configureOffset: function (o) { Offset.config = o || {}; },
  /* content.index is the text index at the point; zwImages lists the image under it, if any, with its rectangle. */
  getClosest: function (x, y) {
    var i = DocLayoutManager.indexAt(x, y), d = editor.doc, imgs = [];
    [i, i - 1].forEach(function (k) {
      var r = k >= 0 && (d.fmts[k] || {}).type === "image" && Offset.getImageRectByIndex(k);
      if (r && !imgs.length && x >= r.left && x < r.left + r.width && y >= r.top && y < r.top + r.height)
        imgs.push({ type: "image", index: k, left: r.left, top: r.top, right: r.left + r.width, bottom: r.top + r.height });
    });
    return { content: { index: i }, zwImages: imgs };
  },
  updateScrollLeft: function () {},
  /* The image standing on its line's baseline, as the page draws it. */
  getImageRectByIndex: function (index) {
    var L = DocLayoutManager, l = L.lineAt(index), ht = Number((editor.doc.fmts[index] || {}).ht) || 0;
    return { left: L.xAt(l, index), top: l.top + l.baseLine - ht, width: L.charWidth(index), height: ht };
  }
};

/* ---------- the editor object the app drives ---------- */
/* The app may set editorProps (urls) before the script runs; it is kept. */
var editorProps = typeof editorProps === "object" && editorProps ? editorProps : {};
var docProps = {};
var editor = {
  doc: null,
  currentCommand: COMMAND.ANY,
  editorConfig: {
    allowedLayouts: ["Page View", "Mobile View"], margins: null, mode: null,
    updateAllowedLayouts: function (l) { this.allowedLayouts = l; },
    setMobileRenderingMode: function (m) { this.mode = m; if (m) DocLayoutManager.viewType = m; },
    setMargins: function (m) { this.margins = m; if (m) DocLayoutManager.margins = m; }
  },
  getDocument: function () { return editor.doc; },
  getRole: function () {
    var perms = (editorProps.permissionsInfo && editorProps.permissionsInfo.permissions) || ["document.edit", "document.comment"];
    return { permissions: { can: function (p) { return perms.indexOf(p) >= 0; } } };
  },
  onBeforeUnload: function () { if (editor.doc) editor.doc.flushOps(); return true; },
  deleteCmd: function (which) {
    var r = false;
    editor.doc.edit(function () { r = this.deleteChar(which); });
    return r;
  },
  /* Editor-level events (e.g. Pagination/LoadBgImage) go to the layout's listeners. */
  emit: function () { return DocLayoutManager.emit.apply(DocLayoutManager, arguments); },
  /* replaced by the app at Document/InitEditor */
  addFonts: function (fonts, x, callback) { if (typeof callback === "function") callback(); },
  bindEvents: function () {}, unBindEvents: function () {}, rebindEvents: function () {}
};

function zwParse(v) { return typeof v === "string" ? (v ? JSON.parse(v) : {}) : (v || {}); }

/* Starts the editor: editor info (userInfo, permissionsInfo, urls ...) and the document
 * ({content, info, collabUsersDetails}), each as a JSON string or an object. */
function initEditor(editorInfo, documentData) {
  editorProps = zwParse(editorInfo);
  docProps = zwParse(documentData);
  if (!docProps.content) docProps.content = {};
  if (!docProps.content.defaults) docProps.content.defaults = {};
  if (!docProps.collabUsersDetails) docProps.collabUsersDetails = {};
  if (!editorProps.permissionsInfo) editorProps.permissionsInfo = {};
  if (!editorProps.permissionsInfo.permissions) editorProps.permissionsInfo.permissions = ["document.edit", "document.comment"];
  if (!editorProps.urls) editorProps.urls = {};
  if (editorProps.urls.webFontsURL === undefined) editorProps.urls.webFontsURL = "";
  PubSub.publish("Document/BeforeInitEditor");
  var user = editorProps.userInfo || {};
  var doc = new ZWDoc(docProps.content);
  doc.zuid = String(user.zuid || "");
  doc.sid = String(user.uuid || zwNewId("sid"));
  var cu = docProps.collabUsersDetails || {};
  for (var z in cu) doc.userData[z] = zwCopy(cu[z]);
  if (doc.zuid && !doc.userData[doc.zuid]) doc.userData[doc.zuid] = { fname: user.name || user.fname || "", uuids: doc.sid, color: user.color || "#222222" };
  editor.doc = doc;
  if (typeof CommentModels !== "undefined") CommentModels.load(docProps.content.comments);
  var perms = (editorProps.permissionsInfo && editorProps.permissionsInfo.permissions) || ["document.edit", "document.comment"];
  PubSub.publish("Document/InitEditor", editor);
  /* The app looks the permission up as a key of the array it is given, so each is also a key. */
  var permArg = perms.slice();
  perms.forEach(function (p) { permArg[p] = true; });
  editor.rebindEvents(permArg);
  /* Fonts other than the default are handed to the app to fetch; the layout is redone after. */
  var fonts = [];
  doc.fmts.forEach(function (f) { if (f.ff && f.ff !== "Roboto" && fonts.indexOf(f.ff) < 0) fonts.push(f.ff); });
  if (fonts.length) editor.addFonts(fonts, {}, function () { if (editor.doc === doc) { DocLayoutManager.widths = {}; DocLayoutManager.relayout(); } });
  PubSub.publish("DocumentLayoutManager/initialized", DocLayoutManager);
  DocLayoutManager.init();
  mobileAdapter.loaded = true;
  PubSub.publish("Document/Pagination/Progress", 1);
  PubSub.publish("Document/Pagination/Complete", 1);
  PubSub.publish("InitEditor/Completed");
  if (typeof TcManager !== "undefined") TcManager.refresh();
  PubSub.publish("Document/EditorReady");
  doc.sel = { start: -1, end: -1 };
  doc.setSelection(0, 0);
}

var mobileAdapter = { loaded: false, isLoaded: function () { return mobileAdapter.loaded; } };

/* ---------- global functions the app calls ---------- */
function setSelection(start, end, type) { editor.doc.setSelection(start, end, type); }
/* The paragraph with its mark ("\n"), which the app's text views drop. */
function getParaContent() { var d = editor.doc, i = d.paraIndexAt(d.sel.start); return d.text.substr(d.paraStarts()[i], d.paraLength(i) + 1); }
function getParaStart() { var d = editor.doc; return d.paraStarts()[d.paraIndexAt(d.sel.start)]; }
function getContent() { var t = editor.doc.text; return t.substring(0, t.length - 1); }
function getDocumentContent() { return JSON.stringify(editor.doc.toContent()); }
function getLinkText() { var l = editor.doc.linkAt(editor.doc.sel.start); return l ? l.getLinkText() : editor.doc.getContent(editor.doc.sel.start, editor.doc.sel.end); }
var zwHeldEnd = null;
function addRangeForSelectionCoords(p) {
  if (p.type === "mouseup") { zwHeldEnd = null; return; } // a handle let go (no point): the selection stays as the drag left it
  /* A double tap or a long press (the new editor's "doubleclick", the engine editor's "dblclick" and "longpress") takes the word;
   * the engine editor's "start" or "end" (the selection handle dragged) moves that end, the other end held until "mouseup";
   * its "mousemove" the caret. */
  var i = DocLayoutManager.indexAt(p.x, p.y), d = editor.doc, s = i, e = i;
  var w = /^(doubleclick|dblclick|longpress)$/.test(p.type) && DocLayoutManager.wordAt(p.x, p.y);
  if (w) { s = w.start; e = w.end; }
  else if (p.type === "start" || p.type === "end") {
    if (zwHeldEnd === null) zwHeldEnd = p.type === "start" ? d.sel.end : d.sel.start;
    s = zwHeldEnd;
    if (i === zwHeldEnd || (Math.min(s, i) === d.sel.start && Math.max(s, i) === d.sel.end)) return; // a move onto the held end, or one that leaves the selection as it was, publishes nothing (an unchanged selection is read as a request to scroll to it)
  }
  d.setSelection(s, e, SEL_MOUSE); // made by touch: a Mouse selection, as both editors read it
}
function createZRange(start, end) {
  if (start && typeof start === "object") { end = parseInt(start.end, 10); start = parseInt(start.start, 10); }
  var d = editor.doc;
  return {
    start: start, end: end,
    isLink: function () { return !!d.linkAt(start); },
    getContent: function () { return d.getContent(start, end); },
    getParents: function (type) { return d.getParents(type, start); }
  };
}
function getCopiedInfo(range) {
  var s = parseInt(range.start, 10), e = parseInt(range.end, 10), d = editor.doc;
  var text = d.getContent(s, e), html = "", starts = d.paraStarts();
  for (var i = d.paraIndexAt(s); i <= d.paraIndexAt(Math.max(s, e - 1)); i++) {
    var ps = Math.max(s, starts[i]), pe = Math.min(e, starts[i] + d.paraLength(i)), inner = "", k = ps;
    while (k < pe) {
      var f = d.fmts[k], j = k;
      while (j < pe && zwEq(d.fmts[j], f)) j++;
      var css = [];
      if (f.fw) css.push("font-weight:" + f.fw);
      if (f.fs) css.push("font-style:" + f.fs);
      if (f.td) css.push("text-decoration:" + f.td);
      if (f.fgc) css.push("color:" + f.fgc);
      if (f.bgc) css.push("background-color:" + f.bgc);
      if (f.size) css.push("font-size:" + f.size + "pt");
      if (f.ff) css.push("font-family:" + f.ff);
      var t = d.text.substring(k, j).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;");
      inner += f.linkId ? '<a href="' + f.url + '">' + t + "</a>" : (css.length ? '<span style="' + css.join(";") + '">' + t + "</span>" : t);
      k = j;
    }
    var al = ["left", "center", "right", "justify"][d.paras[i].format.al | 0];
    html += '<p style="text-align:' + al + '">' + inner + "</p>";
  }
  return { text: text, plainText: text, html: html, structure: zwCopyStructure(s, e) };
}
/* The copied range as the app's copy blocks: [{"type":"para","format":{"al":n},"children":
 * [{"type":"text","text":"..","format":{"fw":"bold","size":"12",..}}]}]. */
function zwCopyStructure(s, e) {
  var d = editor.doc, starts = d.paraStarts(), out = [];
  for (var i = d.paraIndexAt(s); i <= d.paraIndexAt(Math.max(s, e - 1)); i++) {
    var ps = Math.max(s, starts[i]), pe = Math.min(e, starts[i] + d.paraLength(i)), children = [], k = ps;
    while (k < pe) {
      var f = d.fmts[k], j = k;
      while (j < pe && zwEq(d.fmts[j], f)) j++;
      var tf = {};
      ["ff", "fw", "fs", "td", "fgc", "bgc", "va"].forEach(function (key) { if (f[key] != null) tf[key] = String(f[key]); });
      if (f.size != null) tf.size = String(f.size);
      if (f.type !== "image") children.push({ type: "text", text: d.text.substring(k, j), format: tf });
      k = j;
    }
    out.push({ type: "para", format: { al: d.paras[i].format.al | 0 }, children: children });
  }
  return out;
}
/* Hands the copied range to the app: success(JSON {"plainText", "html": JSON of the copy blocks}). */
function copyContent(start, end, success, failure) {
  try {
    var text = editor.doc.getContent(start, end);
    success(JSON.stringify({ plainText: text, html: JSON.stringify(zwCopyStructure(start, end)) }));
  } catch (e) { if (typeof failure === "function") failure(String(e)); }
}
/* The current selection copied, handed to callback as copyContent hands it to success. */
function getCopiedContent(callback) { copyContent(editor.doc.sel.start, editor.doc.sel.end, callback); }
/* Paste payload: {"structure":[{"type":"para","format":{"al":..},"children":[{"type":"text","text":"..","format":{"fw":"bold"}}]}],
 * "deletionSelection":{"start":s,"end":e}|null}. Formats are kept as the text keys listed at the top. */
function pasteHTMLContent(json) {
  var data = zwParse(json), d = editor.doc;
  d.edit(function () {
    var del = data.deletionSelection;
    if (del) { this.deleteRange(del.start, del.end); this.sel = { start: del.start, end: del.start }; }
    else if (this.sel.end > this.sel.start) { this.deleteRange(this.sel.start, this.sel.end); this.sel.end = this.sel.start; }
    /* The paste parser leaves an empty paragraph open after the last one it closes: not pasted. */
    var blocks = (data.structure || []).slice(), first = true;
    while (blocks.length > 1 && blocks[blocks.length - 1].type !== "text" && !(blocks[blocks.length - 1].children || []).length) blocks.pop();
    for (var b = 0; b < blocks.length; b++) {
      var blk = blocks[b];
      if (!first) { this.insertAt(this.sel.start, "\n", {}); this.sel.start++; }
      if (blk.type === "para" || blk.type === "list") {
        var pf = {};
        if (blk.format && blk.format.al != null) pf.al = blk.format.al;
        if (blk.type === "list") { pf.ps_type = "list"; pf.ls_data = { l: 0, type: "1" }; }
        if (zwKeys(pf).length) this.formatParas(this.sel.start, this.sel.start, pf);
      }
      zwPasteChildren(this, blk.type === "text" ? [blk] : (blk.children || []));
      first = false;
    }
    this.sel.end = this.sel.start;
  });
  return { start: d.sel.start, end: d.sel.end };
}
function zwPasteChildren(d, children) {
  for (var i = 0; i < children.length; i++) {
    var c = children[i];
    if (c.type === "text" && c.text) {
      var f = {}, src = c.format || {};
      ["ff", "fw", "fs", "td", "fgc", "bgc", "va", "size"].forEach(function (k) { if (src[k] != null && src[k] !== "") f[k] = src[k]; });
      if (f.fw && f.fw !== "bold") { if (parseInt(f.fw, 10) >= 600) f.fw = "bold"; else delete f.fw; }
      if (f.size) f.size = parseFloat(f.size);
      var t = String(c.text).replace(/\n/g, " ");
      d.insertAt(d.sel.start, t, f);
      d.sel.start += t.length;
    } else if (c.type === "link" && c.children) {
      var start = d.sel.start; zwPasteChildren(d, c.children);
      d.formatRange(start, d.sel.start, { linkId: zwNewId("lnk"), url: (c.format && c.format.url) || c.url || "", cls: "link", lnktype: 1 });
    } else if (c.children) zwPasteChildren(d, c.children);
  }
}

/* Find: every case-insensitive, non-overlapping match of query as {start, end, text}. */
function findText(query) {
  var t = getContent(), low = t.toLowerCase(), q = String(query || "").toLowerCase(), out = [], i = 0;
  if (!q) return out;
  while ((i = low.indexOf(q, i)) >= 0) { out.push({ start: i, end: i + q.length, text: t.substring(i, i + q.length) }); i += q.length; }
  return out;
}
/* Replace: puts text in place of each {start, end} (a JSON string or an array), as one undo step. */
function replaceRanges(ranges, text) {
  var list = zwParse(ranges).slice ? zwParse(ranges).slice() : [];
  list.sort(function (a, b) { return b.start - a.start; });
  editor.doc.edit(function () {
    for (var i = 0; i < list.length; i++) {
      var f = this.inheritedFormat(list[i].start + 1);
      this.deleteRange(list[i].start, list[i].end);
      this.insertAt(list[i].start, String(text), f);
      this.sel = { start: list[i].start + String(text).length, end: list[i].start + String(text).length };
    }
  });
  return list.length;
}
/* Shifts a range over ops another client made (ops as sent in COMPOSEDOP). */
function transformCursor(start, end, ops) {
  var s = start, e = end;
  for (var i = 0; i < (ops ? ops.length : 0); i++) {
    var o = ops[i];
    if (o.t === "i") { var n = o.s.length; if (o.p < s) s += n; if (o.p < e) e += n; }
    else if (o.t === "d") {
      var a = o.p, b = o.p + o.l;
      s = s >= b ? s - o.l : (s > a ? a : s);
      e = e >= b ? e - o.l : (e > a ? a : e);
    }
  }
  return { start: s, end: e };
}
/* Ranges the app follows across edits, by id (created before the document loads). */
var zwXFormMap = {};
function createXFormMap() { zwXFormMap = {}; }
function subscribeXFormMap(start, end, id) { zwXFormMap[id] = { start: start, end: end }; }
function unsubscribeXFormMap(id) { delete zwXFormMap[id]; }
function getXFormMapIndex(id) { return zwXFormMap[id] || { start: 0, end: 0 }; }

var EditorUtil = {
  addChar: function (text) { editor.doc.edit(function () { this.typeText(String(text)); }); },
  handleEnter: function () { editor.doc.edit(function () { this.typeText("\n"); }); }
};
var TabKeyHandler = {
  tabKeyHandling: function (shift) {
    var f = editor.doc.paraFormatAt(editor.doc.sel.start);
    if (f.ps_type === "list") editor.doc.execCmd(shift ? "outdent" : "indent");
    else if (!shift) EditorUtil.addChar("\t");
  }
};
var ListOperation = { applyDefaultList: function (type) { editor.doc.edit(function () { this.applyList(type && type.length !== undefined && typeof type !== "string" ? type[0] : type); }); } };
var NavUtil = {
  move: function (d) { var doc = editor.doc, p = doc.clamp(doc.sel.end + d); doc.setSelection(p, p); return true; },
  moveLeft: function () { return NavUtil.move(-1); }, moveRight: function () { return NavUtil.move(1); },
  left: function () { return NavUtil.move(-1); }, right: function () { return NavUtil.move(1); },
  moveUp: function () { return NavUtil.line(-1); }, moveDown: function () { return NavUtil.line(1); },
  up: function () { return NavUtil.line(-1); }, down: function () { return NavUtil.line(1); },
  line: function (dir) {
    var doc = editor.doc, L = DocLayoutManager, l = L.lineAt(doc.sel.end), i = L.lines.indexOf(l) + dir;
    if (i < 0 || i >= L.lines.length) return false;
    var p = L.indexAt(L.xAt(l, doc.sel.end), L.lines[i].top + 1);
    doc.setSelection(p, p); return true;
  }
};
var DTUtils = { isFloatingImage: function () { return false; } };
var Conversions = {
  toPixels: function (v) {
    var n = parseFloat(v) || 0, s = String(v);
    if (s.indexOf("pt") > 0) return n * 96 / 72;
    if (s.indexOf("in") > 0) return n * 96;
    if (s.indexOf("cm") > 0) return n * 96 / 2.54;
    if (s.indexOf("mm") > 0) return n * 96 / 25.4;
    return n;
  }
};
var Utils = {
  getColorValFromRefString: function (c) { return typeof c === "string" ? c : ""; },
  isWebFont: function () { return false; },
  getUserColour: function () { return "#1e88e5"; },
  stringifyJSON: function (o) { return JSON.stringify(o); }
};
var ZWImageUtils = {
  getNewDimensionBasedOnContainer: function (width, height) {
    var max = DocLayoutManager.pageWidth() - DocLayoutManager.margins.left - DocLayoutManager.margins.right;
    var w = Number(width) || 0, h = Number(height) || 0;
    if (w > max && w > 0) { h = Math.round(h * max / w); w = Math.round(max); }
    return { width: w, height: h };
  }
};
var DocTreeManager = {
  doc: {
    getSection: function () { return { sectionType: "content", getSectionType: function () { return "content"; } }; },
    sectionCollection: { sectionGroups: { content: { sectionList: { first: { format: { pw: "8.5in" } } } } } }
  },
  destroy: function () { if (editor.doc) editor.doc.flushOps(); },
  canUnload: function () { return true; },
  buildChanges: function () {},
  refreshTree: function () { DocLayoutManager.relayout(); },
  getTreeNodeById: function (id) {
    var d = editor.doc;
    for (var i = 0; i < d.paras.length; i++) if (d.paras[i].id === id) {
      return (function (i) {
        return { getType: function () { return "para"; }, getIndex: function () { return d.paraStarts()[i]; }, isEmpty: function () { return d.paraLength(i) === 0; } };
      })(i);
    }
    return null;
  }
};
/* The fonts this engine has: its default (Roboto), then those the document's defaults and text name. */
var FontManager = {
  getFontsList: function () {
    var d = editor.doc, fonts = ["Roboto"];
    [d.meta.defaults.text || {}].concat(d.fmts).forEach(function (f) { if (f.ff && fonts.indexOf(f.ff) < 0) fonts.push(f.ff); });
    return fonts;
  }
};
var FontUtils = {
  isWebFont: function () { return false; },
  getUserWebFonts: function () { return []; },
  getOrgWebFont: function () { return {}; },
  getWebFont: function () { return { getFontUrls: function () { return {}; } }; },
  getWebFontURL: function () { return ""; }
};
var DomUtil = {};
/* Saving is the app's (it reads the content through getDocumentContent); subscribing only marks it. */
var SaveManager = { subscribed: false, subscribe: function () { SaveManager.subscribed = true; } };
var ZWNetworkUtils = {};
var zwEnvironment = { getCurrentRID: function () { return docProps.info ? docProps.info.rid || "" : ""; } };
/* The app lays the returned cell heights out itself; this stand-in keeps no tables. */
function getCellHeightMobile() { return 0; }
function isHmpOrVmpCell() { return false; }
function getBordersMobile() { return {}; }

/*
 * Stand-in for the maker's editor engine bundle, part 2 of 3 (loaded after part 1). It keeps the
 * comments on the plain-paragraph document (each anchored to a start/end range that follows edits),
 * the tracked changes (runs of characters whose text format carries tc {id, action, zuid, time}),
 * and the collaboration messages: local edits go out through Op.sendMsg as
 * {"type":"ops","COMPOSEDOP":[ops],"SID","ZUID"}, a collaborator's selection as
 * {"type":"selection","start","end","SID","ZUID","name","color"}; MsgHandler applies what other
 * clients send. Ops: {t:"i",p,s,f} insert, {t:"d",p,l} delete, {t:"f",p,l,f} text format,
 * {t:"pf",p,l,f} paragraph format, {t:"set",content} whole content. Nothing more.
 */

/* ---------- comments ---------- */
var CommentModels = {
  comments: {},
  order: [],
  authors: {
    list: {},
    add: function (zuid, name) { var u = editor.doc && editor.doc.userData[zuid]; if (zuid && !this.list[zuid]) this.list[zuid] = { zuid: String(zuid), name: name || (u && u.fname) || undefined }; },
    toJSON: function () { var r = []; for (var z in this.list) r.push(zwCopy(this.list[z])); return r; }
  },
  load: function (block) {
    this.comments = {}; this.order = []; this.authors.list = {};
    var c = (block && block.comments) || {};
    for (var id in c) if (!c[id].deleted) this.take(id, c[id]);
    this.order.sort(function (a, b) { return (CommentModels.comments[a].start | 0) - (CommentModels.comments[b].start | 0); });
  },
  /* The server keeps a comment's replies by id and marks deleted ones: here replies are an array, deleted ones left out. */
  take: function (id, c) {
    var m = zwCopy(c), replies = m.children || [];
    m.children = [];
    for (var r in replies) if (!replies[r].deleted) m.children.push(replies[r]);
    this.comments[id] = m; if (this.order.indexOf(id) < 0) this.order.push(id); this.authors.add(m.zuid);
  },
  toContent: function () { return { comments: zwCopy(this.comments) }; },
  shift: function (pos, delta, move) {
    for (var id in this.comments) {
      var c = this.comments[id];
      if (delta > 0) { if (c.start >= pos) c.start += delta; if (c.end > pos) c.end += delta; }
      else { c.start = move(c.start); c.end = move(c.end); }
    }
  },
  user: function () { return editor.doc ? editor.doc.zuid : ""; },
  now: function () { return new Date().getTime(); },
  newModel: function (text, parentId) {
    return { id: zwNewId("c"), parentId: parentId || null, zuid: this.user(), createdAt: this.now(), text: String(text), likes: [], reads: [this.user()], isResolved: false, activityLog: [], children: [] };
  }
};
Object.defineProperty(CommentModels, "commentIndices", {
  get: function () {
    var r = [];
    for (var i = 0; i < CommentModels.order.length; i++) {
      var c = CommentModels.comments[CommentModels.order[i]];
      if (c) r.push({ id: c.id, start: c.start | 0, end: c.end | 0 });
    }
    return r;
  }
});

/* Comment changes stay off the undo queue; their ranges only follow the text. */
function zwCommentChange(fn, event, arg) {
  var r = fn();
  PubSub.publish(event, arg);
  return r;
}
/* Each comment change goes to the server as the editor's comment action (EditorNetworkApiImpl.sendCommentData: sid and
 * commentOps, to androidwebdoc's comment); a comment or reply added goes as the server keeps it, its replies (none yet) by id. */
function zwCommentPost(action, data) {
  if (data.children) data.children = {};
  if (typeof fetch !== "function") return;
  fetch({ url: "/writer/api/private/json/androidwebdoc?action=comment&rid=" + encodeURIComponent((docProps.info && (docProps.info.rid || docProps.info.RID)) || ""),
    type: "POST", data: { sid: editor.doc ? editor.doc.sid : "", commentOps: JSON.stringify([{ action: action, commentData: data }]) },
    success: function () {}, error: function () {} });
}

var CommentAPI = {
  getAll: function () { return CommentModels.order.map(function (id) { return zwCopy(CommentModels.comments[id]); }); },
  get: function (id) { return zwCopy(CommentModels.comments[id]) || null; },
  add: function (text, start, end) {
    var c = CommentModels.newModel(text);
    c.start = start | 0; c.end = end | 0;
    zwCommentChange(function () {
      CommentModels.comments[c.id] = c;
      CommentModels.order.push(c.id);
      CommentModels.order.sort(function (a, b) { return CommentModels.comments[a].start - CommentModels.comments[b].start; });
      CommentModels.authors.add(c.zuid);
    }, "CommentModel/Added", c.id);
    zwCommentPost("addComment", zwCopy(c));
    return zwCopy(c);
  },
  addReply: function (parentId, text) {
    var p = CommentModels.comments[parentId];
    if (!p) return {};
    var r = CommentModels.newModel(text, parentId);
    zwCommentChange(function () {
      p.children.push(r);
      p.activityLog.push({ action: 1, commentId: r.id, time: r.createdAt, zuid: r.zuid });
    }, "CommentModel/Added", r.id);
    zwCommentPost("addReplyComment", zwCopy(r));
    return zwCopy(r);
  },
  /* The rich text (as the app's panel sends it: {} for a comment without) replaces the comment's, as its text does. */
  edit: function (id, text, rich) { return CommentAPI.update(id, null, function (c) { c.text = String(text); if (rich && rich.content) c.richtext = zwCopy(rich); }, "CommentModel/Edited", "updateComment"); },
  editReply: function (parentId, id, text, rich) { return CommentAPI.update(parentId, id, function (c) { c.text = String(text); if (rich && rich.content) c.richtext = zwCopy(rich); }, "CommentModel/Edited", "updateReplyComment"); },
  /* remove and removeReply answer an object, as the app reads them with executeObjectFunction. */
  remove: function (id) {
    if (!CommentModels.comments[id]) return { id: id, removed: false };
    zwCommentChange(function () {
      delete CommentModels.comments[id];
      CommentModels.order.splice(CommentModels.order.indexOf(id), 1);
    }, "CommentModel/Deleted", id);
    zwCommentPost("deleteComment", { id: id });
    return { id: id, removed: true };
  },
  removeReply: function (parentId, id) {
    var p = CommentModels.comments[parentId];
    if (!p) return { id: id, removed: false };
    zwCommentChange(function () {
      p.children = p.children.filter(function (c) { return c.id !== id; });
      p.activityLog = p.activityLog.filter(function (a) { return a.commentId !== id; });
    }, "CommentModel/Deleted", id);
    zwCommentPost("deleteReplyComment", { id: id, parentId: parentId });
    return { id: id, removed: true };
  },
  resolve: function (id) {
    return CommentAPI.update(id, null, function (c) { c.isResolved = true; c.activityLog.push({ action: 2, time: CommentModels.now(), zuid: CommentModels.user() }); }, "CommentModel/Resolved", "resolveComment");
  },
  reopen: function (id) {
    return CommentAPI.update(id, null, function (c) { c.isResolved = false; c.activityLog.push({ action: 3, time: CommentModels.now(), zuid: CommentModels.user() }); }, "CommentModel/Reopened", "reopenComment");
  },
  like: function (id) { return CommentAPI.update(id, null, function (c) { if (c.likes.indexOf(CommentModels.user()) < 0) c.likes.push(CommentModels.user()); }, "CommentModel/Liked", "likeComment"); },
  unlike: function (id) { return CommentAPI.update(id, null, function (c) { c.likes = c.likes.filter(function (z) { return z !== CommentModels.user(); }); }, "CommentModel/Unliked", "unlikeComment"); },
  likeReply: function (p, id) { return CommentAPI.update(p, id, function (c) { if (c.likes.indexOf(CommentModels.user()) < 0) c.likes.push(CommentModels.user()); }, "CommentModel/Liked", "likeReplyComment"); },
  unlikeReply: function (p, id) { return CommentAPI.update(p, id, function (c) { c.likes = c.likes.filter(function (z) { return z !== CommentModels.user(); }); }, "CommentModel/Unliked", "unlikeReplyComment"); },
  /* Marks each comment id given (one argument an id) read by the user; answers the last one. */
  read: function () {
    var r = {};
    for (var i = 0; i < arguments.length; i++) r = CommentAPI.update(arguments[i], null, function (c) { if (c.reads.indexOf(CommentModels.user()) < 0) c.reads.push(CommentModels.user()); }, "CommentModel/Read", "markRead");
    return r;
  },
  /* Also the app's edit panel's call, update(parentId, id, text, richText): a comment's parentId is its own id. */
  update: function (id, replyId, fn, event, action) {
    if (typeof fn !== "function") return id === replyId ? CommentAPI.edit(id, fn, event) : CommentAPI.editReply(id, replyId, fn, event);
    var c = CommentModels.comments[id];
    if (c && replyId) c = c.children.filter(function (r) { return r.id === replyId; })[0];
    if (!c) return {};
    zwCommentChange(function () { fn(c); }, event, replyId || id);
    zwCommentPost(action, { id: replyId || id, parentId: replyId ? id : null, text: c.text, richtext: c.richtext, idList: [id] });
    return zwCopy(c);
  }
};
var CommentModelManager = {
  getLinkedCommentOrder: function () { return CommentModels.order.slice(); },
  getAll: CommentAPI.getAll
};

/* ---------- track changes ---------- */
var TcManager = new ZWEmitter();
/* Set by the app once it has registered its track-change listeners. */
var IS_TC_MANAGER_INITIALISED = false;
(function (T) {
  T.nodes = [];
  /* Groups the tracked characters into nodes: {id,type:"text",action,start,end,zuid,time,isHidden}. */
  T.collect = function () {
    var d = editor.doc, out = [], cur = null;
    if (!d) return out;
    for (var k = 0; k < d.text.length; k++) {
      var tc = d.fmts[k].tc;
      if (tc && cur && cur.id === tc.id && cur.action === tc.action && cur.end === k) { cur.end++; continue; }
      if (tc) { cur = { id: tc.id, type: "text", action: tc.action, start: k, end: k + 1, zuid: String(tc.zuid), time: tc.time, isHidden: false }; out.push(cur); }
      else cur = null;
    }
    return out;
  };
  T.refresh = function () {
    var prev = T.nodes, next = T.collect(), ids = {};
    next.forEach(function (n) { ids[n.id] = 1; });
    T.nodes = next;
    prev.forEach(function (n) { if (!ids[n.id]) { T.emit("removeNode", n); PubSub.publish("Document/TC/NodeRemoved", n); } });
    var old = {};
    prev.forEach(function (n) { old[n.id] = n; });
    next.forEach(function (n) {
      if (!old[n.id]) { T.emit("insertNode", n); PubSub.publish("Document/TC/NodeCreated", n); }
      else if (!zwEq(old[n.id], n)) PubSub.publish("Document/TC/NodeUpdated", n);
    });
    if (!zwEq(prev, next)) { T.emit("collectionEnd", next); T.emit("userCount", T.counts()); PubSub.publish("Document/TC/CountUpdated", T.counts()); }
  };
  T.counts = function () {
    var c = { all: 0, ins: 0, del: 0, replace: 0, ffValueUpdate: 0, authors: {} };
    T.nodes.forEach(function (n) {
      c.all++; c[n.action] = (c[n.action] || 0) + 1;
      var a = c.authors[n.zuid] = c.authors[n.zuid] || { all: 0 };
      a.all++;
    });
    return c;
  };
  T.getCollection = function () {
    return {
      getAllNodes: function () { return zwCopy(T.nodes); },
      get: function (id) { for (var i = 0; i < T.nodes.length; i++) if (T.nodes[i].id === id) return zwCopy(T.nodes[i]); return null; },
      getVisibleNodesCountDetails: function () { return T.counts(); }
    };
  };
  /* type: "all", "ins", "del", "replace" or "ffValueUpdate"; zuid narrows by author when given. */
  T.filterNodes = function (nodes, type, zuid) {
    return (nodes || []).filter(function (n) {
      return (type === "all" || !type || n.action === type) && (zuid === undefined || zuid === null || String(n.zuid) === String(zuid));
    });
  };
  T.process = function (id, accept) {
    var d = editor.doc;
    d.edit(function () {
      var tcOn = this.tcEnabled;
      this.tcEnabled = false;
      for (var k = this.text.length - 1; k >= 0; k--) {
        var tc = this.fmts[k].tc;
        if (!tc || tc.id !== id) continue;
        var drop = (tc.action === "del") === !!accept;
        if (drop) this.deleteRange(k, k + 1);
        else this.formatRange(k, k + 1, { tc: null });
      }
      this.tcEnabled = tcOn;
    });
  };
  T.getNodeAtIndex = function (index) {
    for (var i = 0; i < T.nodes.length; i++) if (index >= T.nodes[i].start && index < T.nodes[i].end) return zwCopy(T.nodes[i]);
    return {};
  };
  T.getNodeId = function (index) { var f = editor.doc.fmts[editor.doc.clamp(index)]; return f && f.tc ? f.tc.id : ""; };
  T.hasTC = function (index) { return !!T.getNodeId(index); };
  T.accept = function (id) { T.process(id, true); };
  T.reject = function (id) { T.process(id, false); };
  T.acceptAll = function () { T.nodes.slice().forEach(function (n) { T.accept(n.id); }); };
  T.rejectAll = function () { T.nodes.slice().forEach(function (n) { T.reject(n.id); }); };
  T.enable = function (on) { editor.doc.tcEnabled = on !== false; };
  T.isEnabled = function () { return editor.doc.tcEnabled; };
})(TcManager);

var TcUtil = {
  hasTCProperty: function (index) { var f = editor.doc.fmts[editor.doc.clamp(index)]; return !!(f && f.tc); },
  getAutoFieldValue: function (format, start, end) { return editor.doc.getContent(start, end); }
};
var ReviewUtil = {
  getUserColour: function (zuid) { var u = editor.doc && editor.doc.userData[zuid]; return (u && u.color) || "#1e88e5"; },
  hasTCDeletion: function (s, e) { for (var k = s; k < e; k++) { var f = editor.doc.fmts[k]; if (f && f.tc && f.tc.action === "del") return true; } return false; }
};

/* ---------- collaboration messages ---------- */
var Op = {
  outbox: [],
  /* Applies a message as if it came from another client. */
  processMsg: function (msg) { MsgHandler.apply(msg || {}); },
  /* Hands a message to the app's transport: the app's fetch({url,type,data,success,error}) posts it
   * to editorProps.urls.sendMessageURL when the editor info names one (the server relays it to the
   * other clients), and zwEnvironment.sendMessage(json) gets it when the app registers that. */
  sendMsg: function (msg) {
    var s = typeof msg === "string" ? msg : JSON.stringify(msg);
    Op.outbox.push(s);
    if (Op.outbox.length > 50) Op.outbox.shift();
    var url = editorProps.urls && editorProps.urls.sendMessageURL;
    if (url && typeof fetch === "function") {
      fetch({ url: url, type: "POST", data: { rid: (docProps.info && (docProps.info.rid || docProps.info.RID)) || "", sid: editor.doc ? editor.doc.sid : "", msg: s },
        success: function () {}, error: function () {} });
    }
    if (typeof zwEnvironment.sendMessage === "function") zwEnvironment.sendMessage(s);
  },
  /* Sends the local selection as presence. */
  sendSelection: function () {
    var d = editor.doc, u = d.userData[d.zuid] || {};
    Op.sendMsg({ type: "selection", start: d.sel.start, end: d.sel.end, SID: d.sid, ZUID: d.zuid, name: u.fname || "", color: u.color || "" });
  }
};
var MsgHandler = {
  collaborators: {},
  apply: function (msg, sender, dname) {
    var d = editor.doc;
    if (typeof msg === "string") msg = JSON.parse(msg);
    if (!d || !msg || (msg.SID && msg.SID === d.sid)) return;
    if (msg.ZUID && !d.userData[msg.ZUID]) d.userData[msg.ZUID] = { fname: msg.name || dname || "", uuids: msg.SID || "", color: msg.color || "#1e88e5" };
    if (msg.ZUID) CommentModels.authors.add(String(msg.ZUID), msg.name || dname);
    if (msg.type === "ops" || msg.COMPOSEDOP) {
      var ops = typeof msg.COMPOSEDOP === "string" ? JSON.parse(msg.COMPOSEDOP) : msg.COMPOSEDOP;
      d.applyOps(ops, true);
      PubSub.publish("Document/CollaboratorOpReceived", { COMPOSEDOP: ops, SID: msg.SID, ZUID: msg.ZUID });
    } else if (msg.type === "selection") {
      var who = { SID: msg.SID, ZUID: msg.ZUID, color: msg.color, name: msg.name || dname || "" };
      d.remoteSels[msg.SID] = { start: d.clamp(msg.start), end: d.clamp(msg.end), ZUID: msg.ZUID, color: msg.color };
      MsgHandler.collaborators[msg.SID] = who;
      PubSub.publish("ZWSelection/RangeAdded", d.rangeEvent(d.remoteSels[msg.SID].start, d.remoteSels[msg.SID].end, who));
    } else if (msg.type === "leave") {
      delete d.remoteSels[msg.SID];
      delete MsgHandler.collaborators[msg.SID];
    } else if (msg.type === "rename" && msg.name) {
      PubSub.publish("Document/Renamed", msg.name);
    }
  },
  handleBroadcastMessage: function (chid, sender, sender2, dname, msg) { MsgHandler.apply(msg, sender, dname); },
  handleOnMessage: function (chid, sender, dname, msg) { MsgHandler.apply(msg, sender, dname); },
  /* A comment as the server holds it, placed from the marks the text holds. */
  handleCustomMessage: function (details) {
    if (details && details.ACTION === "comment" && details.COMMENT) {
      var c = typeof details.COMMENT === "string" ? JSON.parse(details.COMMENT) : details.COMMENT;
      if (c && c.id) { CommentModels.take(c.id, c); CommentModels.place(); PubSub.publish("CommentModel/Added", c.id); }
    }
  },
  handleCrossProductMessage: function () {},
  getCollaborators: function () { var r = []; for (var s in MsgHandler.collaborators) r.push(zwCopy(MsgHandler.collaborators[s])); return r; }
};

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
/* Renames the document's offline record; the open document, held online with none, renames its copy alone. */
function renameDocument(rid, name) {
  var m = ZWOfflineDocs.meta(rid);
  if (!m && rid && rid === zwEnvironment.getCurrentRID()) return zwResolved({ RID: rid, DOCUMENT_NAME: String(name) });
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

/* Left for the app to fill (getMetasToStore, getWholeDocDetails): see initJSContentMigration. */
var PlatformController = {};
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

/*
 * Stand-in for the maker's proofing (spell and grammar check) engine bundle. No checker is shipped,
 * so it keeps only the proofing settings and their events: spell and grammar can be toggled and
 * configured, every paragraph handed in is reported as checked with no errors, and the proofing
 * actions the app calls answer without finding anything. Nothing more.
 */
var Proofing = {
  settings: { sp: false, gr: false },
  config: {},
  userSettings: {},
  init: function () { PubSub.publish("MobileProofingManager/ProofingStarted"); },
  isEnabled: function (type) { return !!Proofing.settings[type]; },
  toggleSp: function () { Proofing.settings.sp = !Proofing.settings.sp; PubSub.publish("Document/SpellCheck/Toggled", Proofing.settings.sp); },
  toggleGrammar: function () { Proofing.settings.gr = !Proofing.settings.gr; PubSub.publish("Document/Grammar/Toggled", Proofing.settings.gr); },
  setProofingSettings: function (settings) {
    for (var k in (settings || {})) Proofing.settings[k] = settings[k];
    PubSub.publish("Document/ProofingConfigurations/Updated", zwCopy(Proofing.settings));
    return zwResolved(true);
  },
  setProofingConfiguration: function (key, value) {
    Proofing.config[key] = value;
    PubSub.publish("Document/ProofingConfigurations/Updated", zwCopy(Proofing.config));
    return zwResolved(true);
  },
  getConfigurations: function () { return zwCopy(Proofing.config); },
  setUserProofingSetting: function (language, settings, config) {
    Proofing.userSettings[language] = { settings: settings, config: config };
    PubSub.publish("Document/UserProofingSettings/Updated", language);
    return zwResolved(true);
  },
  isSupportedLanguage: function (code) { return DocLocaleHandler.isSupported(code); },
  isGrammarSupportedLanguage: function (code) { return false; }
};
var MobileProofingManager = {
  actions: {
    modifyPara: function (para) { if (para && para.id) PubSub.publish("Proofing/proofreader/Para/Success", para.id); return { status: "checked" }; },
    addPara: function (paraId) { PubSub.publish("Proofing/proofreader/Para/Success", paraId); return true; },
    applySuggestion: function (paraId, nodeId, text) { return false; },
    ignoreSuggestion: function () { return true; },
    remove: function () { return true; },
    removeByDetail: function () { return true; },
    reset: function () { return true; },
    reportSuggestion: function () { PubSub.publish("Proofing/ReportSuggestion/Success"); return true; },
    addWordToDictionary: function (paraId, nodeId, word) { PubSub.publish("Proofing/PersonalDictionary/WordAdded", word); return true; }
  },
  proofingActions: function () { return MobileProofingManager.actions; }
};
var ZWP = {
  Messages: { get: function (language, nodeType, errorType) { return { title: String(errorType || ""), description: "" }; } },
  Utils: { canShowReportNow: function () { return false; } }
};
function initProofingForMobile() { Proofing.init(); }

/*
 * Stand-in for the maker's mobile editor view manager bundle. It keeps the document language: the
 * supported languages the app hands in from the languages data file, the language of the document
 * (stored in the document's body defaults), and the events telling the app they changed. Nothing more.
 */
var DocLocaleHandler = {
  languages: [],
  language: "en-US",
  /* languages: the parsed languages data file, an array of {code, name, countryName, nativeLangName, countryNameInNativeLang}. */
  setSupportedLanguages: function (languages) {
    DocLocaleHandler.languages = (languages && languages.languages) || languages || [];
    PubSub.publish("Document/LanguageInitialized", DocLocaleHandler.languages.length);
    return true;
  },
  fetchSupportedLanguages: function () { PubSub.publish("Document/LanguageInitialized", DocLocaleHandler.languages.length); return true; },
  getSupportedLanguages: function () { return zwCopy(DocLocaleHandler.languages); },
  isSupported: function (code) { return DocLocaleHandler.languages.some(function (l) { return l.code === code; }); },
  getLanguage: function () {
    var d = editor.doc, lang = d && d.meta.defaults && d.meta.defaults.lang;
    return lang || DocLocaleHandler.language;
  },
  getNativeLanguageName: function (code) {
    var l = DocLocaleHandler.languages.filter(function (x) { return x.code === code; })[0];
    return l ? l.nativeLangName : "";
  },
  changeLocale: function (code) {
    DocLocaleHandler.language = code;
    if (editor.doc) editor.doc.meta.defaults.lang = code;
    PubSub.publish("Document/LanguageChanged", code);
  },
  setDocumentProperty: function (selected) {
    var code = selected && (selected.code || selected.lang);
    if (code) DocLocaleHandler.changeLocale(code);
    return true;
  }
};


/*
 * ---- New editor block (com.zoho.writer.zeditor; added for its page view, kept apart from the parts
 * above) ----
 * The new editor keeps a document's content as one string ("content": paragraphs end in "\n", control
 * characters mark sections, tables, fields and images) with one format per character ("styles").
 * V8Manager hands that FILE_CONTENT to initEditor unchanged, so such content is read here as the paragraphs
 * of its body section (the header's and the footer's sections follow it), each character's format from its
 * style (a format a character, as the Writer server stand-in keeps them; of its type, an image's alone) and each
 * paragraph's from its end's.
 */
(function () {
  var load = ZWDoc.prototype.load, applyOps = ZWDoc.prototype.applyOps;
  ZWDoc.prototype.load = function (content) {
    if (content && typeof content.content === "string") {
      this.newEditorContent = content;
      var c = content.content, styles = content.styles || [], s = c.indexOf("\u0003") + 1, e = c.indexOf("\u0003", s), paras = [], p = { text: "", runs: [] };
      for (var i = s; i < (e < 0 ? c.length : e); i++) {
        var ch = c.charAt(i), f = {};
        for (var k in styles[i] || {}) if ((k !== "type" || styles[i][k] === "image") && styles[i][k] !== null && styles[i][k] !== "") f[k] = styles[i][k];
        if (ch === "\n") { p.format = f; paras.push(p); p = { text: "", runs: [] }; }
        else if (!control.test(ch)) { if (zwKeys(f).length) p.runs.push({ s: p.text.length, e: p.text.length + 1, format: f }); p.text += ch; }
      }
      content = { paragraphs: paras, ver: content.ver, rev: content.rev, defaults: content.defaults, comments: content.comments };
    }
    return load.call(this, content);
  };
  /* Applies the new editor's ops to such content as the server does: retain "r", insert "is", delete "ds", and
   * styles started or ended ("as") set on the characters kept or inserted after. */
  function keep(kept, ops, moved) {
    var text = kept.content, styles = kept.styles = kept.styles || [], started = {}, at = 0, shown = function (s) { return s.split("").filter(function (ch) { return !control.test(ch); }).length; };
    ops.forEach(function (o) {
      if ("ds" in o) { if (moved) moved(shown(text.substring(0, at)), -shown(o.ds)); text = text.substring(0, at) + text.substring(at + o.ds.length); styles.splice(at, o.ds.length); }
      if ("is" in o) { if (moved) moved(shown(text.substring(0, at)), shown(o.is)); text = text.substring(0, at) + o.is + text.substring(at); styles.splice.apply(styles, [at, 0].concat(o.is.split("").map(function () { return {}; }))); }
      for (var n = at + ("r" in o ? o.r : "is" in o ? o.is.length : 0); at < n; at++) for (var k in started) (styles[at] = styles[at] || {})[k] = started[k];
      if (o.as) { (o.as.end || []).forEach(function (key) { delete started[key]; }); for (var key in o.as.start || {}) started[key] = o.as.start[key]; }
    });
    kept.content = text;
  }
  /* A collaborator's ops from the new editor count the characters of that content: they are applied to it, the
   * selection moved by each as shiftRanges moves it, and it is read again, its comments placed again from their marks. */
  ZWDoc.prototype.applyOps = function (ops, remote) {
    var kept = this.newEditorContent;
    if (!kept || !(ops || []).some(function (o) { return "r" in o || "is" in o || "ds" in o; })) return applyOps.call(this, ops, remote);
    var len = this.text.length, sel = this.sel, was = zwCopy(sel), next = zwCopy(kept);
    keep(next, ops, this.shiftRanges.bind(this));
    this.load(next);
    CommentModels.place();
    this.sel = { start: this.clamp(sel.start), end: this.clamp(sel.end) };
    this.afterChange(len, "nosel", remote);
    if (!zwEq(was, this.sel)) PubSub.publish("ZWSelection/RangeAdded", this.rangeEvent(this.sel.start, this.sel.end)); // the selection a collaborator's ops moved: told, not scrolled to
  };
  /* Local edits also go to the server as the editor's update, in the form the mobile view sends
   * (EditorNetworkApiImpl.sendOps: ops, sid, version, revision, to androidwebdoc's update) through the app's fetch:
   * each counted in the characters of that content, to which it is applied too; one at a time, each at the
   * version and revision the server answered the last (or named in an update it hands on). */
  var control = /[\u0000-\u0008\u000b-\u001f\uef1e\uef1f]/, updates = { queue: [], sent: [], busy: false };
  function keptIndex(content, pos) {
    for (var i = 0; i < content.length; i++) if (!control.test(content.charAt(i)) && pos-- === 0) return i;
    return content.length;
  }
  function keepVersion(kept, ver, rev) {
    if (ver > kept.ver || (ver === kept.ver && rev > kept.rev)) { kept.ver = ver; kept.rev = rev; }
  }
  function sendUpdate(doc) {
    var kept = doc.newEditorContent;
    if (updates.busy || !updates.queue.length || typeof fetch !== "function") return;
    var ops = JSON.stringify(updates.queue.shift()), rid = (docProps.info && (docProps.info.rid || docProps.info.RID)) || "";
    updates.busy = true;
    updates.sent.push(ops);
    var next = function (answer) {
      if (answer && answer.UPDATE === "SUCCESS") keepVersion(doc.newEditorContent, Number(answer.VERSION), Number(answer.REVISION));
      updates.busy = false;
      sendUpdate(doc);
    };
    fetch({ url: "/writer/api/private/json/androidwebdoc?action=update&rid=" + encodeURIComponent(rid), type: "POST",
      data: { ops: ops, sid: doc.sid, version: String(kept.ver), revision: String(kept.rev) },
      success: function (r) { next(typeof r === "string" ? JSON.parse(r) : r); }, error: function () { next(); } });
  }
  /* inner, with the format (of that type) started before it and ended after, as the mobile view sends a format
   * (EditorActionsManager.getStyleOp, ListUtils.generateParaAttr) */
  function styled(format, type, inner) {
    var start = zwCopy(format || {});
    if (!zwKeys(start).length) return inner;
    start.type = start.type || type;
    return [{ as: { start: start } }].concat(inner, [{ as: { end: zwKeys(start) } }]);
  }
  /* Text inserted (in its format) or deleted, a text format set on a stretch, a paragraph format on each of its
   * paragraphs' ends, a comment as the mobile view's own comment op (CommentOp.createAddCommentOp): a start and an end
   * character around its text, each in the comment's style. A key removed goes as "", as the mobile view sends it. */
  var flushOps = ZWDoc.prototype.flushOps;
  ZWDoc.prototype.flushOps = function () {
    var kept = this.newEditorContent;
    if (kept) this.ops = JSON.parse(JSON.stringify(this.ops, function (k, v) { return v === null ? "" : v; }));
    if (kept) this.ops.forEach(function (o) {
      var text = kept.content, at = keptIndex(text, o.p), end = o.l ? keptIndex(text, o.p + o.l - 1) + 1 : at, changes = [];
      // an insert goes before the start marks of the comments that start there, as the engine's comments have it (CommentModels.shift)
      while (o.t === "i" && text.charAt(at - 1) === "\u000E") at--;
      if (o.t === "i") changes.push([{ r: at }].concat(styled(o.f, "text", [{ is: o.s }])));
      if (o.t === "d") changes.push([{ r: at }, { ds: text.substring(at, end) }]);
      if (o.t === "f") changes.push([{ r: at }].concat(styled(o.f, "text", [{ r: end - at }])));
      for (var nl = text.indexOf("\n", at); o.t === "pf" && nl >= 0 && nl <= text.indexOf("\n", end - 1); nl = text.indexOf("\n", nl + 1))
        changes.push([{ r: nl }].concat(styled(o.f, "paragraph", [{ r: 1 }])));
      if (o.t === "c") changes.push([{ r: at }].concat(styled({ type: "comment", id: o.id }, "", [{ is: "\u000E" }]), [{ r: end - at }],
        styled({ type: "comment", id: o.id }, "", [{ is: "\u000F" }])));
      changes.forEach(function (ops) { keep(kept, ops); updates.queue.push(ops); });
    });
    flushOps.call(this);
    if (kept) sendUpdate(this);
  };
  var add = CommentAPI.add;
  CommentAPI.add = function () {
    var c = add.apply(this, arguments), d = editor.doc;
    if (d.newEditorContent) { d.ops.push({ t: "c", p: c.start, l: c.end - c.start, id: c.id }); d.flushOps(); }
    return c;
  };
  /* A comment made in the mobile view comes as it sent it (CommentOp.getAddCommentData): it is loaded in the form of this
   * engine's comments, its lists (likes, reads, activityLog) empty. Each comment's start and end are the places of the
   * characters in its style around its text, where the content has them (text typed before it, here or by a collaborator, moves them). */
  var loadComments = CommentModels.load;
  CommentModels.load = function (block) {
    loadComments.call(this, block);
    this.place();
  };
  CommentModels.place = function () {
    var kept = editor.doc && editor.doc.newEditorContent, lists = function (c) { ["likes", "reads", "activityLog"].forEach(function (k) { c[k] = c[k] || []; }); };
    var place = function (mark, id) {
      for (var t = kept.content, i = 0; i < t.length; i++) if (t.charAt(i) === mark && ((kept.styles || [])[i] || {}).id === id)
        return t.substring(0, i).split("").filter(function (ch) { return !control.test(ch); }).length;
    };
    for (var id in this.comments) {
      var c = this.comments[id];
      lists(c); c.children.forEach(lists);
      var start = kept ? place("\u000E", id) : undefined;
      if (start !== undefined) { c.start = start; c.end = place("\u000F", id); }
    }
    this.order.sort(function (a, b) { return (CommentModels.comments[a].start | 0) - (CommentModels.comments[b].start | 0); });
  };
  /* The server hands each update on to every editor of the document, this one's own too, which is not applied again. */
  var handle = MsgHandler.apply;
  MsgHandler.apply = function (msg, sender, dname) {
    if (typeof msg === "string") msg = JSON.parse(msg);
    var d = editor.doc, kept = d && d.newEditorContent;
    if (kept && msg && msg.ACTION === "UPDATESEG") {
      var own = updates.sent.indexOf(JSON.stringify(msg.COMPOSEDOP));
      keepVersion(kept, Number(msg.VERSION), Number(msg.REVISION));
      if (msg.SESSIONID === d.sid && own >= 0) return updates.sent.splice(own, 1);
    }
    return handle.call(this, msg, sender, dname);
  };
})();
