/*
 * Intl data for the script engine (the V8 that J2V8 4.8.0 carries has no Intl). Plainest working
 * form: when the runtime has no Intl, a small one is defined that formats numbers and dates the
 * en-US way (grouped digits; M/D/YYYY and h:mm AM/PM) and compares strings by code point.
 */
(function (g) {
  if (typeof g.Intl !== "undefined") return;
  function pad(n) { return (n < 10 ? "0" : "") + n; }
  function locale(l) { return (l && (typeof l === "string" ? l : l[0])) || "en-US"; }
  function NumberFormat(l, o) {
    o = o || {};
    this.options = { locale: locale(l), minimumFractionDigits: o.minimumFractionDigits || 0, maximumFractionDigits: o.maximumFractionDigits === undefined ? 3 : o.maximumFractionDigits, useGrouping: o.useGrouping !== false };
  }
  NumberFormat.prototype.format = function (n) {
    var o = this.options, x = Number(n);
    if (!isFinite(x)) return String(x);
    var s = x.toFixed(o.maximumFractionDigits);
    if (s.indexOf(".") >= 0) s = s.replace(/0+$/, "").replace(/\.$/, "");
    var parts = s.split("."), frac = parts[1] || "";
    while (frac.length < o.minimumFractionDigits) frac += "0";
    var int = parts[0];
    if (o.useGrouping) int = int.replace(/\B(?=(\d{3})+(?!\d))/g, ",");
    return frac ? int + "." + frac : int;
  };
  NumberFormat.prototype.resolvedOptions = function () { return this.options; };
  function DateTimeFormat(l, o) { this.options = { locale: locale(l), timeZone: "UTC" }; this.opts = o || {}; }
  DateTimeFormat.prototype.format = function (d) {
    d = d === undefined ? new Date() : new Date(d);
    var date = (d.getMonth() + 1) + "/" + d.getDate() + "/" + d.getFullYear();
    if (!this.opts.hour) return date;
    var h = d.getHours() % 12 || 12;
    return date + ", " + h + ":" + pad(d.getMinutes()) + " " + (d.getHours() < 12 ? "AM" : "PM");
  };
  DateTimeFormat.prototype.resolvedOptions = function () { return this.options; };
  function Collator(l) { this.options = { locale: locale(l) }; }
  Collator.prototype.compare = function (a, b) { a = String(a); b = String(b); return a < b ? -1 : a > b ? 1 : 0; };
  Collator.prototype.resolvedOptions = function () { return this.options; };
  function supported(l) { return l ? [].concat(l) : []; }
  NumberFormat.supportedLocalesOf = DateTimeFormat.supportedLocalesOf = Collator.supportedLocalesOf = supported;
  g.Intl = { NumberFormat: NumberFormat, DateTimeFormat: DateTimeFormat, Collator: Collator };
})(this);
