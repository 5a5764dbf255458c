/*
 * A paragraph node in the document tree that owns an ordered list of runs: text, tabs, breaks,
 * links, bookmarks, images, shapes, fillable fields and range markers. Each create method builds
 * one kind of run, passes it to addRun and returns it, so runs sit in children in the order they
 * were created. The paragraph also keeps three lazily built values: paragraph properties read from
 * computedFormat, view data that gathers inline and floating image entries as image and float runs
 * are added, and code tokens for code paragraphs. Several getters cast computedFormat to
 * ZWComputedParaStyle, so updateParaProperties has to run before they are used. getTextContent
 * turns the paragraph into plain text, and list numbers are counted per list id on the document.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.EmptyObject
import com.zoho.writer.docTree.HighLight
import com.zoho.writer.docTree.KUtil
import com.zoho.writer.docTree.styles.ZWBorders
import com.zoho.writer.docTree.styles.ZWCodeStyle
import com.zoho.writer.docTree.styles.ZWComputedParaStyle
import com.zoho.writer.docTree.styles.ZWDefaultTextStyle
import com.zoho.writer.docTree.styles.ZWDirection
import com.zoho.writer.docTree.styles.ZWFieldType
import com.zoho.writer.docTree.styles.ZWFillableFieldInfo
import com.zoho.writer.docTree.styles.ZWFillableFieldSubtype
import com.zoho.writer.docTree.styles.ZWFloatObjStyle
import com.zoho.writer.docTree.styles.ZWImageFieldStyle
import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.docTree.styles.ZWLineBreakStyle
import com.zoho.writer.docTree.styles.ZWLinkTextStyle
import com.zoho.writer.docTree.styles.ZWLinkType
import com.zoho.writer.docTree.styles.ZWListParaStyle
import com.zoho.writer.docTree.styles.ZWListStyleData
import com.zoho.writer.docTree.styles.ZWParaStyle
import com.zoho.writer.docTree.styles.ZWPlaceHolderStyle
import com.zoho.writer.docTree.styles.ZWShapeStyle
import com.zoho.writer.docTree.styles.ZWSignerFieldImageCharStyle
import com.zoho.writer.docTree.styles.ZWTextBoxStyle
import com.zoho.writer.docTree.styles.ZWTextStyle
import com.zoho.writer.docTree.styles.ZWWidgetStyle
import com.zoho.writer.docTree.styles.toPlainFloatObj
import com.zoho.writer.docTree.styles.bodyFormat.ListStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWLevelListStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWListLevel
import com.zoho.writer.docTree.styles.bodyFormat.ZWListLevelStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWListStyle
import com.zoho.writer.docTree.styles.bodyFormat.ZWListType
import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.ds.ZWDoublyLinkedList
import com.zoho.writer.ds.ZWMap
import com.zoho.writer.utils.ConvertUtil
import com.zoho.writer.utils.Utils

/**
 * Holds the paragraph's own start and end offsets and its style; its runs are kept in children,
 * which segments also exposes.
 */
open class ZWParagraph(start: Int, end: Int, style: ZWParaStyle = ZWParaStyle()) : ZWChild(),
    ZWTextContainer {

    override var start = start
    override var end = end
    override var style = style
    override val type: String = "para"
    override val children = ZWDoublyLinkedList<ZWRun>()
    /**
     * Built from computedFormat the first time it is read and never rebuilt, so computedFormat
     * must already hold a ZWComputedParaStyle by then. Later changes to computedFormat do not
     * reach it.
     */
    private val paraProps: ParaProperties by lazy { getParaPropertiesInternal() }
    /**
     * Starts with empty image lists and an empty map. createUrlImage and createFloatObj add
     * entries to it, getFloatImageByIndex reads them and updateInlineImageHeight changes them.
     */
    private val viewProps: ViewProperties by lazy { getViewPropsInternal() }
    /**
     * Tokenised once, on first read, from contentJs and the code language; a paragraph that is not
     * code gets an empty array.
     */
    private val codeSegs: Array<Any> by lazy { getCodeSegmentsInternal() }

    var isCaps = false
    /**
     * Resolved paragraph format stored by updateParaProperties; it is null until that method runs.
     */
    var computedFormat: Any? = null
    val segments: ZWDoublyLinkedList<ZWRun>
        get() = this.children


    /**
     * The JvmOverloads annotation generates Java overloads, so Java callers can leave out trailing
     * arguments and get 0..0 offsets, empty text and a default style.
     */
    @JvmOverloads
    fun createText(
        start: Int = 0,
        end: Int = 0,
        text: String = "",
        style: ZWTextStyle = ZWTextStyle()
    ): ZWText {
        val zwt = ZWText(start, end, text, style)
        addRun(zwt)
        return zwt
    }

    /**
     * Single-argument shorthand: the text run gets offsets 0..0 and a fresh default text style.
     */
    fun createText(text: String): ZWText {
        val zwt =
            ZWText(0, 0, text, ZWTextStyle())
        addRun(zwt)

        return zwt
    }

    @JvmOverloads
    fun createTab(
        start: Int = 0,
        end: Int = 0,
        style: ZWTabStyle = ZWTabStyle()
    ) {
        val zwTab = ZWTab(start, end, style)
        addRun(zwTab)
    }

    @JvmOverloads
    fun createLineBreak(
        start: Int = 0,
        end: Int = 0,
        style: ZWLineBreakStyle = ZWLineBreakStyle()
    ) {
        val zwLineBreak = ZWLineBreak(start, end, style)
        addRun(zwLineBreak)
    }

    /**
     * Unlike createLineBreak, which defaults to offsets 0..0, this break takes the paragraph's own
     * start and end and sets its break type to textWrapping before it is appended.
     */
    fun createTextWrappingLineBreak() {
        val zwlb = ZWLineBreak(start, end, ZWLineBreakStyle())
        zwlb.style.brktype = "textWrapping"
        addRun(zwlb)
    }

    /**
     * Adds a link-start marker whose id defaults to a random 6-character string;
     * createHyperLinkEnd takes an id as well, so the same value can be passed there to close this
     * link.
     */
    fun createHyperLinkStart(
        id: String = Utils.getRandomString(6),
        url: String,
        zwLinkType: ZWLinkType
    ): ZWHyperLink {
        val zwLink = ZWHyperLink()
        zwLink.createLinkStart(id, url, zwLinkType)
        addRun(zwLink)
        return zwLink
    }

    fun createHyperLinkEnd(
        id: String,
        zwLinkType: ZWLinkType
    ): ZWHyperLink {
        val zwLink = ZWHyperLink()
        zwLink.createLinkEnd(id, zwLinkType)
        addRun(zwLink)
        return zwLink
    }

    fun createBookmarkStart(
        start: Int = 0,
        end: Int = 0,
        id: String,
        name: String
    ): ZWBookmark {
        val zwBookMark = ZWBookmark(start, end, id, name)
        addRun(zwBookMark)
        return zwBookMark
    }

    /**
     * Built exactly like createBookmarkStart except that fieldChar is set to ZWFieldChar.end
     * before the marker is appended.
     */
    fun createBookmarkEnd(
        start: Int = 0,
        end: Int = 0,
        id: String,
        name: String
    ): ZWBookmark {
        val zwBookMark = ZWBookmark(start, end, id, name)
        zwBookMark.fieldChar = ZWFieldChar.end
        addRun(zwBookMark)
        return zwBookMark
    }

    fun createUrlImage(url: String, height: Double, width: Double
    ): ZWUrlImage {
        val zwUrlImage = ZWUrlImage(url, height, width)
        addRun(zwUrlImage)
        return zwUrlImage
    }

    /**
     * Adds an image run that spans one offset, start to start + 1, and records it in the view
     * data.
     */
    @JvmOverloads
    fun createUrlImage(start: Int = 0, style: ZWImageStyle): ZWUrlImage {
        val zwUrlImage = ZWUrlImage(start, start + 1, style)
        addRun(zwUrlImage)


        // A style with no wrapType counts as inline and is stored in inlineImages with its start,
        // height, id, src and crop rectangle. Any wrapType value stores a floating entry instead,
        // made by toPlainFloatObj from start and this paragraph's nodeId.
        if (style.wrapType == null) {
            viewProps.inlineImages.add(InlineImage(start, style.ht.toFloat(), style.id, style.src, style.cropRect))
        } else {
            viewProps.floatImages.add(
                style.toPlainFloatObj(start, nodeId)
            )
        }
        return zwUrlImage
    }

    /**
     * Delegates with png as the file extension.
     */
    fun createImage(byteArray: ByteArray, height: Double, width: Double
    ): ZWImage {
        return createImage(byteArray, height, width, "png")
    }

    fun createImage(byteArray: ByteArray, height: Double, width: Double, extension: String = "png"): ZWImage {
        val zwImage = ZWImage(byteArray, height, width, extension)
        addRun(zwImage)
        return zwImage
    }

    /**
     * The image run gets offsets 0..0, and no view data is recorded for it, unlike the URL image
     * overload that takes a style.
     */
    fun createImage(bytes: ByteArray, style: ZWImageStyle): ZWImage {
        val zwImage = ZWImage(0, 0, bytes, style)
        addRun(zwImage)
        return zwImage
    }

    /**
     * Delegates with px as the unit.
     */
    fun createTextBox(
        height: Double,
        width: Double
    ): ZWTextBox {
        return createTextBox(height, width, "px")
    }

    fun createTextBox(
        height: Double,
        width: Double,
        unit: String = "px"
    ): ZWTextBox {
        val zwTextBox = ZWTextBox(height, width, unit)
        addRun(zwTextBox)
        return zwTextBox
    }

    fun createTextBox(style: ZWTextBoxStyle): ZWTextBox {
        val zwTextBox = ZWTextBox(style)
        addRun(zwTextBox)
        return zwTextBox
    }

    /**
     * Delegates with start 0.
     */
    fun createFloatObj(
        type: String,
        style: ZWFloatObjStyle,
    ): ZWFloatObj {
        return createFloatObj(0, type, style)
    }

    /**
     * Adds a float-object run that spans start to start + 1, then records view data that depends
     * on the style's class.
     */
    fun createFloatObj(
        start: Int = 0,
        type: String,
        style: ZWFloatObjStyle,
    ): ZWFloatObj {
        val zwFloatObj = ZWFloatObj(start, start + 1, type, style)
        addRun(zwFloatObj)

        // A ZWTextBoxStyle goes to inlineImages when it has no wrapType and to floatImages when it
        // has one. Text-box field, image-field and signer image styles are recorded only when
        // inline, and any other style records nothing. Inline entries fall back to a random
        // 5-character id when style.id is null, and they carry an empty src and no crop.
        when(style){
            is ZWTextBoxStyle -> {
                if (style.wrapType == null) {
                    viewProps.inlineImages.add(
                        InlineImage(
                            start,
                            style.ht.toFloat(),
                            style.id ?: Utils.getRandomString(5),
                            "",
                            null
                        )
                    )
                } else{
                    viewProps.floatImages.add(
                        style.toPlainFloatObj(start, nodeId)
                    )
                }
            }
            is ZWTextBoxFieldStyle -> {
                println(" I Run 3")
                if (style.wrapType == null) {
                    viewProps.inlineImages.add(
                        InlineImage(
                            start,
                            style.ht.toFloat(),
                            style.id ?: Utils.getRandomString(5),
                            "",
                            null
                        )
                    )
                }
            }
            is ZWImageFieldStyle -> {
                if (style.wrapType == null) {
                    viewProps.inlineImages.add(
                        InlineImage(
                            start,
                            style.ht.toFloat(),
                            style.id ?: Utils.getRandomString(5),
                            "",
                            null
                        )
                    )
                }
            }
            is ZWSignerFieldImageCharStyle -> {
                if (style.wrapType == null) {
                    viewProps.inlineImages.add(
                        InlineImage(
                            start,
                            style.ht.toFloat(),
                            style.id ?: Utils.getRandomString(5),
                            "",
                            null
                        )
                    )
                }
            }
        }
        return zwFloatObj
    }

    /**
     * When no style is passed, the default style is built from the same width and height that are
     * given to the shape.
     */
    fun createShape(
        width: Float,
        height: Float,
        unit: String? = "px",
        style: ZWShapeStyle = ZWShapeStyle(width,height)
    ): ZWShape {
        val zwShape = ZWShape(width = width, height = height, style = style)
        addRun(zwShape)
        return zwShape
    }

    /**
     * Delegates with a random 12-character range id.
     */
    fun createHighlightStart(
        name: String,
        zuid: String,
        highLightName: String,
        highLight: HighLight
    ): ZWNameRangeStart {
        return createHighlightStart(name, zuid, highLightName, highLight, Utils.getRandomString(12))
    }

    /**
     * Adds a named-range start that carries highLightName as its info, then stores highLight in
     * the owning document's highlights map under highLightName. A second call with the same name
     * replaces the stored entry.
     */
    fun createHighlightStart(
        name: String,
        zuid: String,
        highLightName: String,
        highLight: HighLight,
        id: String = Utils.getRandomString(12)
    ): ZWNameRangeStart {
        val zwRangeStart = ZWNameRangeStart(name, zuid, id)
        zwRangeStart.style.info = NamedRangeInfo(highLightName)
        // addRun has to come first, because the lookup that follows walks from the run's parent
        // through the section to the document. The cast there throws unless this paragraph is
        // already inside a section whose parent is a ZWDocument.
        addRun(zwRangeStart)
        (zwRangeStart.parent?.section?.parent as ZWDocument).docProps.highlights[highLightName] = highLight
        return zwRangeStart
    }

    /**
     * Closes a highlight with the same plain named-range end that createNamedRangeEnd builds from
     * the given style.
     */
    fun createHighlightEnd(
        style: ZWNameRangeStyle
    ): ZWNameRangeEnd {
        return createNamedRangeEnd(style)
    }

    fun createNamedRangeStart(name: String, zuid: String): ZWNameRangeStart {
        return createNamedRangeStart(name, zuid, Utils.getRandomString(12))
    }

    /**
     * Unlike createHighlightStart, this attaches no info to the style and does not touch the
     * document.
     */
    fun createNamedRangeStart(name: String, zuid: String, id: String = Utils.getRandomString(12)): ZWNameRangeStart {
        val zwRangeStart = ZWNameRangeStart(name, zuid, id)
        addRun(zwRangeStart)
        return zwRangeStart
    }

    fun createNamedRangeEnd(style: ZWNameRangeStyle): ZWNameRangeEnd {
        val zwRangeEnd = ZWNameRangeEnd(style)
        addRun(zwRangeEnd)
        return zwRangeEnd
    }

    /**
     * With only a URL, the URL doubles as the visible text, and the link style is
     * ZWLinkTextStyle("link", 1).
     */
    fun createLink(url: String): ZWLink {
        return createLink(url, url, ZWLinkTextStyle("link", 1))
    }

    fun createLink(url: String, text: String): ZWLink {
        return createLink(url, text, ZWLinkTextStyle("link", 1))
    }

    fun createLink(url: String, text: String = url, linkStyle: ZWLinkTextStyle = ZWLinkTextStyle("link", 1)): ZWLink {
        val zwLink = ZWLink(url, text, linkStyle)
        addRun(zwLink)
        return zwLink
    }

    fun createTextField(fieldName: String): ZWTextInputFillableField {
        return createTextField(fieldName, ZWFillableFieldSubtype.singleline)
    }

    /**
     * Sets the subtype on the field's info. For the date subtype the whole info is then replaced
     * with ZWFillableFieldInfo.date, so the subtype assignment before it does not carry over for
     * dates.
     */
    fun createTextField(fieldName: String, subType: ZWFillableFieldSubtype = ZWFillableFieldSubtype.singleline): ZWTextInputFillableField {
        val zwTextInputFillableField = ZWTextInputFillableField(fieldName)
        zwTextInputFillableField.style.zwFillableFieldInfo.subType = subType

        if (subType == ZWFillableFieldSubtype.date) {
            zwTextInputFillableField.style.zwFillableFieldInfo =
                ZWFillableFieldInfo.date
        }

        addRun(zwTextInputFillableField)
        return zwTextInputFillableField
    }

    fun createNumberField(fieldName: String): ZWNumberFillableField {
        val zwNumberFillableField = ZWNumberFillableField(fieldName = fieldName)
        addRun(zwNumberFillableField)
        return zwNumberFillableField
    }

    fun createAutoFieldAuthor(id: String = Utils.getRandomString(8), value: ZWText = ZWText(0, 0)): ZWAutoFieldAuthor {
        val zwAutoFieldAuthor = ZWAutoFieldAuthor(id, value)
        addRun(zwAutoFieldAuthor)
        return zwAutoFieldAuthor
    }

    fun createAutoFieldDate(id: String = Utils.getRandomString(8), value: ZWText = ZWText(0, 0)): ZWAutoFieldDate {
        val zwAutoFieldDate = ZWAutoFieldDate(id, value)
        addRun(zwAutoFieldDate)
        return zwAutoFieldDate
    }

    fun createAutoFieldFileName(id: String = Utils.getRandomString(10), value: ZWText = ZWText(0, 0)): ZWAutoFieldFileName {
        val zwDocFileName = ZWAutoFieldFileName(id, value)
        addRun(zwDocFileName)
        return zwDocFileName
    }

    /**
     * A number field whose subtype is percent; apply appends it and then returns the same
     * instance.
     */
    fun createPercentField(fieldName: String): ZWNumberFillableField {
        return ZWNumberFillableField(fieldName = fieldName, subFieldSubtype = ZWFillableFieldSubtype.percent).apply {
            addRun(this)
        }
    }

    fun createCurrencyField(fieldName: String): ZWCurrencyFillableField {
        return ZWCurrencyFillableField(fieldName).apply {
            addRun(this)
        }
    }

    /**
     * A text field with the phone subtype whose maximum length is set to 10 after the field has
     * already been appended.
     */
    fun createPhoneField(fieldName: String): ZWTextInputFillableField =
        createTextField(fieldName, ZWFillableFieldSubtype.phone).apply {
            style.zwFillableFieldInfo.maxLength = 10
        }

    fun createDateField(fieldName: String): ZWDateField {
        val zwDateField = ZWDateField(fieldName)
        addRun(zwDateField)
        return zwDateField
    }

    fun createRadioField(fieldName: String, fieldValue: String): ZWRadioButtonFillableField {
        return ZWRadioButtonFillableField(fieldName, value = fieldValue).apply{
            addRun(this)
        }
    }

    fun createRadioGroup(fieldName: String): List<ZWRadioButtonFillableField> {
        return createRadioGroup(fieldName, 3)
    }

    /**
     * For each i from 1 to optionCount, appends a radio button with value "Value i" and then a
     * placeholder label "option i", all under fieldName. Three options add 12 runs: each option
     * adds a button plus a field start, a text run and a field end. An optionCount of 0 or less
     * adds nothing and returns an empty list.
     */
    fun createRadioGroup(fieldName: String, optionCount: Int = 3): List<ZWRadioButtonFillableField> {
        val options = mutableListOf<ZWRadioButtonFillableField>()
        for (i in 1..optionCount) {
            options.add(createRadioField(fieldName, "Value $i"))
            createPlaceHolderText("option $i")
        }

        return options
    }

    /**
     * Wraps a text run between placeholder field start and end markers that share one random
     * 10-character id. The run's style is replaced with a placeholder style only after createText
     * has appended it.
     */
    fun createPlaceHolderText(text: String): ZWText {
        val fieldID = Utils.getRandomString(10)
        createFieldStart(ZWFieldType.placeholder, fieldID)
        val placeHolderText = createText(text)
        placeHolderText.style = ZWPlaceHolderStyle("placeholder")
        createFieldEnd(ZWFieldType.placeholder, fieldID)

        return placeHolderText
    }

    fun createDropdownField(fieldName: String): ZWDropdownField {
        val zwDropdownField = ZWDropdownField(fieldName)
        addRun(zwDropdownField)
        return zwDropdownField
    }

    fun createCheckBoxField(fieldName: String): ZWCheckboxField {
        val zwCheckboxField = ZWCheckboxField(fieldName)
        addRun(zwCheckboxField)
        return zwCheckboxField
    }

    fun createMultilineField(fieldName: String): ZWMultiLineTextField {
        val zwMultiLineTextField =
            ZWMultiLineTextField(
                fieldName
            )
        addRun(zwMultiLineTextField)
        return zwMultiLineTextField
    }

    fun createMultilineField(style: ZWTextBoxFieldStyle): ZWMultiLineTextField {
        val zwMultiLineTextField = ZWMultiLineTextField(style)
        addRun(zwMultiLineTextField)
        return zwMultiLineTextField
    }

    fun createWidget(style: ZWWidgetStyle): ZWWidget {
        val widget =
            ZWWidget(style)
        addRun(widget)
        return widget
    }

    fun createImageField(height: Double, width: Double, fieldName: String): ZWImageField {
        val imageField = ZWImageField(height, width, fieldName)
        addRun(imageField)
        return imageField
    }

    /**
     * An image field whose fillable info has subtype signature and fit type fluid;
     * createInitalFillableField differs only in using the subtype initial.
     */
    fun createSignatureFillableField(height: Double, width: Double, fieldName: String): ZWImageField {
        val imageField = createImageField(height, width, fieldName)
        imageField.style.fillableFieldInfo.subType = "signature"
        imageField.style.fillableFieldInfo.fitType = "fluid"

        return imageField
    }

    fun createInitalFillableField(height: Double, width: Double, fieldName: String): ZWImageField {
        val imageField = createImageField(height, width, fieldName)
        imageField.style.fillableFieldInfo.subType = "initial"
        imageField.style.fillableFieldInfo.fitType = "fluid"

        return imageField
    }

    fun createEmailField(fieldName: String): ZWTextInputFillableField {
        return createTextField(fieldName, ZWFillableFieldSubtype.email)
    }

    /**
     * The returned marker's id defaults to a random 9-character string; passing the same id and
     * type to createFieldEnd closes the field.
     */
    fun createFieldStart(zwFieldType: ZWFieldType, fieldId: String = Utils.getRandomString(9)): ZWRangeStart {
        val zwRangeStart = ZWRangeStart(zwFieldType, fieldId)
        addRun(zwRangeStart)
        return zwRangeStart
    }

    fun createFieldEnd(zwFieldType: ZWFieldType, fieldId: String): ZWRangeEnd {
        val zwRangeEnd = ZWRangeEnd(zwFieldType, fieldId)
        addRun(zwRangeEnd)
        return zwRangeEnd
    }

    /**
     * Every create method goes through here. The parent is set before the run is appended, so the
     * run is linked to this paragraph and already present in children when
     * updateComputedFormatInternal runs. Only AbsZWRun instances get that format update; other
     * runs are just appended.
     */
    fun addRun(run: ZWRun) {
        run.parent = this
        children.add(run)
        if (run is AbsZWRun) {
            run.updateComputedFormatInternal()
        }
    }

    /**
     * True only when the range spans exactly one offset: start 4 and end 5 give true, while start
     * 4 and end 9 give false.
     */
    val isEmpty: Boolean
        get() = (this.end - this.start) == 1

    /**
     * Asks KUtil for the computed paragraph format at endIndex and stores it in computedFormat.
     * The casting getters and the lazy paragraph properties depend on this having run first.
     */
    fun updateParaProperties() {
        this.computedFormat = KUtil.getKtComputedFormatAt(
            this.endIndex, "paragraph", null, this,
            "updating creation"
        )
    }

    fun getParaStyles(): Any? {
        return this.computedFormat
    }

    fun getRawFormatAt(index: Int): Any? {
        return KUtil.getRawFormatAt(index)
    }

    /**
     * The cast throws when computedFormat is still null or is not a ZWComputedParaStyle.
     */
    fun isRTLPara(): Boolean {
        val format = this.computedFormat as ZWComputedParaStyle
        return format.dir == ZWDirection.rtl
    }

    fun getParaBorderFormats(): ZWBorders {
        // A paragraph with no borders in its computed format gets a new, default ZWBorders.
        return (getParaStyles() as ZWComputedParaStyle).borders ?: ZWBorders()
    }

    /**
     * Missing space-before or space-after values default to "0px" each.
     */
    fun getParaSpacingFormats(): ParaSpacingFormat {
        val styles = getParaStyles() as ZWComputedParaStyle
        return ParaSpacingFormat(styles.sb ?: "0px", styles.sa ?: "0px")
    }

    /**
     * Only list paragraphs carry list data; any other style gives null.
     */
    fun getListData(): ZWListStyleData? {
        return (style as? ZWListParaStyle)?.ls_data
    }

    fun getMarginLeft(): String {
        return style.ml
    }

    fun getMarginRight(): String {
        return style.mr
    }

    fun getTextIndent(): String {
        return style.ti
    }

    fun getPaddingLeft(): String {
        return style.pl
    }

    fun isList(): Boolean {
        return style is ZWListParaStyle
    }

    fun isCode(): Boolean {
        return style.code != null
    }

    fun getCodeTheme(): String? {
        return style.code?.theme
    }

    /**
     * An empty string is returned when the computed format has no background colour.
     */
    fun getBackgroundColor(): String {
        return (computedFormat as ZWComputedParaStyle).bgc ?: ""
    }

    /**
     * 0 means no heading level is set, and isHeading treats only values above 0 as headings.
     */
    fun getHeadingType(): Int {
        return style.hd ?: 0
    }

    /**
     * Gives EmptyObject rather than null when there is no code style, so callers always get a
     * non-null value.
     */
    fun getCodeProperties(): Any {
        return style.code ?: EmptyObject()
    }

    /**
     * Read through codeSegs, so the tokens are worked out once per paragraph from contentJs and
     * the language given by getCodeLanguage.
     */
    fun getCodeSegmentsInternal(): Array<Any> {
        return if (this.isCode()) {
            KUtil.prettyTokens(contentJs, this.getCodeLanguage())
        } else emptyArray()
    }

    fun getParaProperties(): ParaProperties {
        return this.paraProps
    }

    fun getViewProperties(): ViewProperties {
        return this.viewProps
    }

    /**
     * Images wrapped in front of or behind the text give Dimension.emptyDimension. Every other
     * wrap type, or none at all, gives the style's width and height as floats: wid 120.0 and ht
     * 80.0 give Dimension(120f, 80f).
     */
    fun getImageProperties(style: ZWImageStyle, index: Int): Dimension {
        val wrapType = style.wrapType ?: ""
        var newWid = 0f
        if (wrapType == "front" || wrapType == "behind") {
            return Dimension.emptyDimension
        }

        println("style type : " + style.type + "  wraptype " + style.wrapType)
        val wid = style.wid
        val ht = style.ht
        newWid = wid.toFloat()

        println("width  - $wid, height - $ht, newWid - $newWid, wrapType - $wrapType")

        return Dimension(newWid, ht.toFloat())
    }

    /**
     * Returns the first floating entry whose index equals relativeIndex, or null when none
     * matches.
     */
    fun getFloatImageByIndex(relativeIndex: Int): PlainFloatObj? {
        return viewProps.floatImages.find { relativeIndex == it.index }
    }

    /**
     * Changes every inline entry that has the given id, not only the first, because ids are not
     * checked for uniqueness when entries are added.
     */
    fun updateInlineImageHeight(styleId: String, height: Float) {
        for (image in viewProps.inlineImages) {
            if (image.id == styleId) {
                image.height = height
            }
        }
    }

    fun content(): String {
        return this.contentJs
    }

    fun getCodeSegments(): Array<Any> {
        return this.codeSegs
    }

    /**
     * Uses the lg field only when the code properties are a ZWCodeStyle; a missing lg and every
     * other case both give an empty string.
     */
    fun getCodeLanguage(): String {
        return if (this.getCodeProperties() is ZWCodeStyle) {
            (this.getCodeProperties() as ZWCodeStyle).lg ?: ""
        } else {
            ""
        }
    }

    /**
     * Walks the runs in order, keeping text runs directly and the value text of auto fields; all
     * other runs are skipped.
     */
    fun getZWTextNodes(): List<ZWText> {
        val list = mutableListOf<ZWText>()
        for (run in children) {
            if (run is ZWText) {
                list.add(run)
            } else if (run is ZWAutoField) {
                list.add(run.fieldValue)
            }
        }
        return list
    }

    /**
     * Produces the paragraph as plain text: an optional list prefix, then the text of each run,
     * then a newline.
     */
    override fun getTextContent(document: ZWDocument?): String {
        val builder = StringBuilder()

        if (this.style is ZWListParaStyle) {
            val listData = (style as ZWListParaStyle).ls_data
            val id = listData.id
            // Levels below 6 are numbered per list id. The count is read from document.listNumber,
            // incremented and stored back, so three paragraphs in the same list print 1., 2. and
            // 3. Without a document the prefix is "0. " and nothing is stored.
            if (listData.listLevel < 6) {
                var number = 0
                if (document != null) {
                    number = (document.listNumber[id] ?: 0)
                    number++

                    document.listNumber[id] = number
                }
                builder.append("$number. ")
            } else {
                builder.append("\u25CF ") // Unicode for the bullet point (•)
            }
        }

        // A text run with an end or footnote style is checked before the general text-run case. It
        // adds the text of the section its style id names, and it adds nothing when there is no
        // document or no such section. Runs other than text runs and text boxes add nothing.
        children.forEach { nodes ->
            if(nodes is ZWText && nodes.style is ZWEndFootNoteStyle){
                if (document != null) {
                    val footNoteId = (nodes.style as ZWEndFootNoteStyle).id
                    val section = document.getSection(footNoteId)
                    section?.let {
                        builder.append(section.getTextContent(document))
                    }
                }
            }else if (nodes is ZWTextRun) {
                builder.append(nodes.getTextContent(document))
            } else if (nodes is ZWTextBox) {
                builder.append(nodes.getTextContent(document))
            }
        }

        builder.append("\n")
        return builder.toString()
    }

    /**
     * Fills in defaults for missing computed values: line spacing 1.2, space after and space
     * before 0 (otherwise converted to px floats), alignment 0, all four flags false and heading
     * 0. The third argument is always false.
     */
    private fun getParaPropertiesInternal(): ParaProperties {
        val styles = this.computedFormat as ZWComputedParaStyle
        return ParaProperties(
            styles.ts as ZWDefaultTextStyle? ?: ZWDefaultTextStyle(),
            this.isList(),
            false,
            styles.ls_data,
            styles.ls?.toFloat() ?: 1.2f,
            styles.sa?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0f,
            styles.sb?.let { ConvertUtil.anyToPx(it).toFloat() } ?: 0f,
            styles.al ?: 0,
            styles.en_pb ?: false,
            styles.en_kn ?: false,
            styles.en_bl ?: false,
            styles.en_wo ?: false,
            styles.hd ?: 0
        )
    }

    /**
     * Every collection starts empty; the image lists are filled later by the image and float
     * create methods.
     */
    private fun getViewPropsInternal(): ViewProperties {
        return ViewProperties(
            ZWArrayList(),
            ZWArrayList(),
            emptyArray(),
            ZWMap()
        )
    }

    /**
     * For a ZWListType, looks up ListStyle's global map by the list id, then looks inside it using
     * the same id as a string. For a ZWLevelListStyle, reads the key "level" plus the id, so id 2
     * gives level2. Returns null when there is no list data, no matching entry, or listObj is
     * neither type.
     */
    fun getListLevel(): ZWListLevelStyle? {
        val listObj = this.listObj

        if (listObj is ZWListType) {
            this.getListData()?.let { data ->
                val dataId = data.id
                val listObjValues: Map<String, ZWListLevel>? = ListStyle.getListStyleObj()[dataId]
                if (listObjValues != null) {
                    val levelObj = listObjValues[dataId.toString()]
                    return levelObj as ZWListLevelStyle?
                }
            }
        } else if (listObj is ZWLevelListStyle) {
            this.getListData()?.let { data ->
                val dataId = data.id
                return listObj.value["level${dataId}"] as ZWListLevelStyle?
            }
        }
        return null
    }

    fun isHeading(): Boolean {
        return getHeadingType() > 0
    }

    /**
     * Looks up the document's default body list formats using the list data id as a string; with
     * no list data, the key becomes the text "null". Gives null when the paragraph's section has
     * no parent.
     */
    val listObj: ZWListStyle?
        get() {
            val document = this.section?.parent as ZWDocument?
            val listStyle = document?.getDefaultBody()?.defaults?.listFormat?.get(getListData()?.id.toString())
            // plain list types are resolved from the document defaults as well
            return listStyle
        }
}
