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
