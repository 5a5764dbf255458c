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
