/*
 * Stand-in for the maker's editor-view manager script (document languages), which only the engine editor loads. The
 * stand-in engine is whole in zwriter_mobile_min_all.js, which the editor loads first as writer_mobile_min_all_1; this
 * script is already there, so it adds only what sets this editor's view apart: a range a format leaves as it was is not
 * published again, since this editor reads a range published again as a request to scroll to it.
 */
ZWDoc.prototype.formatRangeUntold = true;
