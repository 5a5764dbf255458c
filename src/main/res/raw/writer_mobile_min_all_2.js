/*
 * Stand-in for the maker's editor engine bundle, part 2 of 3 (comments, track changes, search and
 * collaboration). The stand-in engine is whole
 * in zwriter_mobile_min_all.js, which the editor loads first as writer_mobile_min_all_1; this part
 * is already there, so it adds nothing.
 */
