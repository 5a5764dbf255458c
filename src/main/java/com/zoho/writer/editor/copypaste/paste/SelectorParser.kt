/*
 * Reads an internal stylesheet and files each simple rule's declarations by selector kind, then
 * gives back the declarations that apply to one element from its tag name and attributes.
 * parseInternalCssStyle fills five maps and getSelectorStyles only reads them, so stylesheets must
 * be parsed before elements are looked up. Parsing more sheets into the same instance adds to what
 * is already stored. Selectors with combinators, attribute tests, pseudo-classes or spaces are
 * skipped while parsing and never match.
 */
package com.zoho.writer.editor.copypaste.paste

import com.helger.commons.collection.impl.ICommonsList
import com.helger.css.ECSSVersion
import com.helger.css.decl.CSSDeclaration
import com.helger.css.decl.CSSDeclarationList
import com.helger.css.decl.CSSStyleRule
import com.helger.css.decl.visit.CSSVisitor
import com.helger.css.decl.visit.DefaultCSSVisitor
import com.helger.css.reader.CSSReader

class SelectorParser {
    /**
     * Keyed by the id with its '#' removed, so "#main" is stored under "main".
     */
    private val idSelector = HashMap<String, ICommonsList<CSSDeclaration>>()
    /**
     * Keyed by the class name with its '.' removed.
     */
    private val classSelector = HashMap<String, ICommonsList<CSSDeclaration>>()
    /**
     * Only ever uses the key "*".
     */
    private val universalSelector = HashMap<String, ICommonsList<CSSDeclaration>>()
    /**
     * Keyed by the sorted part list from parseElementClassSelector, so "p.a.b" and "p.b.a" share
     * one entry.
     */
    private val elementClassSelector = HashMap<List<String>, ICommonsList<CSSDeclaration>>()
    /**
     * Keyed by the bare tag name exactly as written in the stylesheet.
     */
    private val elementSelector = HashMap<String, ICommonsList<CSSDeclaration>>()

    /**
     * Several rules with the same selector add to one list in the order they are met, so later
     * declarations sit after earlier ones.
     */
    fun addToSelector(
        selector: String,
        declarations: ICommonsList<CSSDeclaration>,
        selectorType: HashMap<String, ICommonsList<CSSDeclaration>>
    ) {
        if (selectorType.containsKey(selector)) {
            selectorType[selector]!!.addAll(declarations)
        } else {
            selectorType[selector] = declarations
        }
    }

    fun addToElementSelector(selector: String, declaration: ICommonsList<CSSDeclaration>) {
        val sortedList = parseElementClassSelector(selector)
        if (elementClassSelector.containsKey(sortedList)) {
            elementClassSelector[sortedList]!!.addAll(declaration)
        } else {
            elementClassSelector[sortedList] = declaration
        }
    }

    // Splits a selector like "p.a#b" into its parts and sorts them, so the order of classes and ids does not matter
    private fun parseElementClassSelector(selector: String): List<String> {
        val elementClassSelectorList = mutableListOf<String>()
        var previousString = ""
        val checkString = StringBuilder(previousString)
        for (b in selector) {
            // Every '.' or '#' ends the current part and starts a new one that keeps the sign as
            // its prefix. For example, "p.b.a#x" gives "p", ".b", ".a", "#x", and sorting gives
            // "#x", ".a", ".b", "p". A run such as ".." adds a part that is a lone ".".
            if (b != '.' && b != '#') {
                checkString.append(b)
            } else {
                if (checkString.isNotEmpty()) {
                    elementClassSelectorList.add(checkString.toString())
                }
                checkString.setLength(0)
                checkString.append(b)
            }
        }
        if (checkString.isNotEmpty()) {
            elementClassSelectorList.add(checkString.toString())
        }
        elementClassSelectorList.sort()
        return elementClassSelectorList.toList()
    }

    fun parseInternalCssStyle(internalStyle: String) {
        // If the text cannot be parsed, the reader returns null and no rule is stored.
        val css = CSSReader.readFromString(internalStyle, ECSSVersion.CSS30)
        if (css != null) {
            CSSVisitor.visitCSS(css, object : DefaultCSSVisitor() {
                override fun onBeginStyleRule(styleRule: CSSStyleRule) {
                    for (i in styleRule.allSelectors) {
                        val selectorName = i.asCSSString
                        // The '#' and '.' prefix checks run before the compound check, so a
                        // selector that is a single id or class is stored as an id or a class.
                        if (isHandledSelector(selectorName)) {
                            // The id branch needs a single leading '#' and no '.', so "#a" is
                            // stored as "a".
                            if (selectorName.startsWith("#") && selectorName.indexOf('#', 1) < 0 && !selectorName.contains(".")) {
                                val formattedSelector = selectorName.replace("#", "")
                                addToSelector(formattedSelector, styleRule.allDeclarations, idSelector)
                            } else if (selectorName.startsWith(".") && selectorName.indexOf('.', 1) < 0 && !selectorName.contains("#")) {
                                val formattedSelector = selectorName.replace(".", "")
                                addToSelector(formattedSelector, styleRule.allDeclarations, classSelector)
                            } else if (selectorName == "*") {
                                addToSelector(selectorName, styleRule.allDeclarations, universalSelector)
                            } else if (!selectorName.contains(".") && !selectorName.contains("#")) {
                                addToSelector(selectorName, styleRule.allDeclarations, elementSelector)
                            } else {
                                addToElementSelector(selectorName, styleRule.allDeclarations)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Any of these characters means a combinator, attribute test, pseudo-class or descendant
     * space. Selector groups such as "a, b" come in here one selector at a time, so the comma is
     * not tested.
     */
    fun isHandledSelector(selector: String): Boolean {
        selector.forEach {
            when (it) {
                '>', '+', '~', '[', ':', ' ' -> return false
            }
        }
        return true
    }

    /**
     * Declarations are added in this order: universal, then tag, then each class in attribute
     * order, then id, then compound matches in HashMap order. Duplicates are kept.
     */
    fun getSelectorStyles(tagName: String, attributes: Map<String, String>): CSSDeclarationList {
        val finalList = CSSDeclarationList()
        val elementClassSelector = StringBuilder("")

        // The tag name, its classes and its id are joined into one compound string, for example
        // "p.b.a#x". Each class is added even when it has no rule of its own, so compound rules
        // can still match it.
        elementClassSelector.append(tagName)

        if (universalSelector.containsKey("*")) {
            finalList.addAll(universalSelector["*"]!!)
        }

        if (elementSelector.containsKey(tagName)) {
            val currentList = elementSelector[tagName]
            finalList.addAll(currentList!!)
        }

        if (attributes.containsKey("class")) {
            // Splits on single spaces and drops the empty names that repeated spaces yield.
            val classNames = attributes["class"]!!.split(" ").filter { it.isNotEmpty() }
            for (className in classNames) {
                val elementSelector = className
                val currentList = classSelector[className]
                elementClassSelector.append(".${elementSelector}")
                if (currentList != null) {
                    finalList.addAll(currentList)
                }
            }
        }
        if (attributes.containsKey("id")) {
            // An element with id "x" adds "#x" to the compound string.
            elementClassSelector.append("#${attributes["id"].toString()}")
            val currentList = idSelector[attributes["id"]]
            if (currentList != null) {
                finalList.addAll(currentList)
            }
        }
        val classElementSelector = elementClassSelector.toString()

        val elementClassSelectorList = parseElementClassSelector(classElementSelector)

        // Uses the same part form as the stored keys, so class order in the attribute does not
        // matter. A compound rule applies when all of its parts are found on the element.
        for ((compoundKey, declarations) in this.elementClassSelector) {
            // With element parts ["#x", ".a", ".b", "p"], a stored key [".a", "p"] matches and
            // ["div", ".a"] does not. A key with a lone "#" part also has to be among the
            // element's parts.
            if (elementClassSelectorList.containsAll(compoundKey)) {
                finalList.addAll(declarations)
            }
        }

        return finalList
    }
}
