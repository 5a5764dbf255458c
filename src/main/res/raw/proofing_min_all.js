/*
 * Stand-in for the maker's proofing script. The stand-in engine is whole in
 * zwriter_mobile_min_all.js, which the editor loads first as writer_mobile_min_all_1; this script
 * is already there, so it adds nothing.
 */
