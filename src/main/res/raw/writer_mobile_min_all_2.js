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
    add: function (zuid, name) { if (zuid && !this.list[zuid]) this.list[zuid] = { zuid: String(zuid), name: name || "" }; },
    toJSON: function () { var r = []; for (var z in this.list) r.push(zwCopy(this.list[z])); return r; }
  },
  load: function (block) {
    this.comments = {}; this.order = []; this.authors.list = {};
    var c = (block && block.comments) || {};
    for (var id in c) { this.comments[id] = zwCopy(c[id]); this.order.push(id); this.authors.add(c[id].zuid); }
    this.order.sort(function (a, b) { return (CommentModels.comments[a].start | 0) - (CommentModels.comments[b].start | 0); });
  },
  toContent: function () { return { comments: zwCopy(this.comments) }; },
  shift: function (pos, delta, move) {
    for (var id in this.comments) {
      var c = this.comments[id];
      if (delta > 0) { if (c.start >= pos) c.start += delta; if (c.end > pos) c.end += delta; }
      else { c.start = move(c.start); c.end = move(c.end, true); }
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
    return zwCopy(r);
  },
  edit: function (id, text) { return CommentAPI.update(id, null, function (c) { c.text = String(text); }, "CommentModel/Edited"); },
  editReply: function (parentId, id, text) { return CommentAPI.update(parentId, id, function (c) { c.text = String(text); }, "CommentModel/Edited"); },
  /* remove and removeReply answer an object, as the app reads them with executeObjectFunction. */
  remove: function (id) {
    if (!CommentModels.comments[id]) return { id: id, removed: false };
    zwCommentChange(function () {
      delete CommentModels.comments[id];
      CommentModels.order.splice(CommentModels.order.indexOf(id), 1);
    }, "CommentModel/Deleted", id);
    return { id: id, removed: true };
  },
  removeReply: function (parentId, id) {
    var p = CommentModels.comments[parentId];
    if (!p) return { id: id, removed: false };
    zwCommentChange(function () {
      p.children = p.children.filter(function (c) { return c.id !== id; });
      p.activityLog = p.activityLog.filter(function (a) { return a.commentId !== id; });
    }, "CommentModel/Deleted", id);
    return { id: id, removed: true };
  },
  resolve: function (id) {
    return CommentAPI.update(id, null, function (c) { c.isResolved = true; c.activityLog.push({ action: 2, time: CommentModels.now(), zuid: CommentModels.user() }); }, "CommentModel/Resolved");
  },
  reopen: function (id) {
    return CommentAPI.update(id, null, function (c) { c.isResolved = false; c.activityLog.push({ action: 3, time: CommentModels.now(), zuid: CommentModels.user() }); }, "CommentModel/Reopened");
  },
  like: function (id) { return CommentAPI.update(id, null, function (c) { if (c.likes.indexOf(CommentModels.user()) < 0) c.likes.push(CommentModels.user()); }, "CommentModel/Liked"); },
  unlike: function (id) { return CommentAPI.update(id, null, function (c) { c.likes = c.likes.filter(function (z) { return z !== CommentModels.user(); }); }, "CommentModel/Unliked"); },
  likeReply: function (p, id) { return CommentAPI.update(p, id, function (c) { if (c.likes.indexOf(CommentModels.user()) < 0) c.likes.push(CommentModels.user()); }, "CommentModel/Liked"); },
  unlikeReply: function (p, id) { return CommentAPI.update(p, id, function (c) { c.likes = c.likes.filter(function (z) { return z !== CommentModels.user(); }); }, "CommentModel/Unliked"); },
  read: function (id) { return CommentAPI.update(id, null, function (c) { if (c.reads.indexOf(CommentModels.user()) < 0) c.reads.push(CommentModels.user()); }, "CommentModel/Read"); },
  update: function (id, replyId, fn, event) {
    var c = CommentModels.comments[id];
    if (c && replyId) c = c.children.filter(function (r) { return r.id === replyId; })[0];
    if (!c) return {};
    zwCommentChange(function () { fn(c); }, event, replyId || id);
    return zwCopy(c);
  }
};
var CommentModelManager = {
  getLinkedCommentOrder: function () { return CommentModels.order.slice(); },
  getAll: CommentAPI.getAll
};

/* ---------- track changes ---------- */
var TcManager = new ZWEmitter();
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
var ReviewUtil = { hasTCDeletion: function (s, e) { for (var k = s; k < e; k++) { var f = editor.doc.fmts[k]; if (f && f.tc && f.tc.action === "del") return true; } return false; } };

/* ---------- collaboration messages ---------- */
var Op = {
  outbox: [],
  /* Applies a message as if it came from another client. */
  processMsg: function (msg) { MsgHandler.apply(msg || {}); },
  /* Hands a message to the app's transport (zwEnvironment.sendMessage, when the app registers it). */
  sendMsg: function (msg) {
    var s = typeof msg === "string" ? msg : JSON.stringify(msg);
    Op.outbox.push(s);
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
  handleCustomMessage: function (details) {
    if (details && details.ACTION === "comment" && details.COMMENT) {
      var c = typeof details.COMMENT === "string" ? JSON.parse(details.COMMENT) : details.COMMENT;
      if (c && c.id) { CommentModels.comments[c.id] = c; if (CommentModels.order.indexOf(c.id) < 0) CommentModels.order.push(c.id); PubSub.publish("CommentModel/Added", c.id); }
    }
  },
  handleCrossProductMessage: function () {},
  getCollaborators: function () { var r = []; for (var s in MsgHandler.collaborators) r.push(zwCopy(MsgHandler.collaborators[s])); return r; }
};
