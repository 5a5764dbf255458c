/*
 * Shows a document read-only as a PDF in a full-screen dialog. Once the editor state reports
 * documentStatus 1, it injects its dependencies, exports the document to a PDF file and opens it
 * with the platform PdfRenderer. It then gives ZWPDFPage entries to a ZWPDFViewer, which pulls
 * page bitmaps lazily through bitmapLoader into an LRU cache. The host activity must implement
 * DataBus, which supplies sign-in, alert and progress helpers and receives a back press on every
 * dismissal. A floating button, shown only to signed-out users, runs sign-in, an offline-change
 * sync and then a switch to the page editor; download and sync subscriptions are collected in
 * compositeDisposable.
 */
package com.zoho.writer.zeditor

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.LruCache
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.writer.zeditor.dialog.CustomProgressBar
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.editormodel.ZWPDFPage
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.fragment.ShareBottomSheet
import com.zoho.writer.zeditor.fragment.ZWDialogFragment
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.rx.exceptions.UnknownError
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zeditor.view.ZWPDFViewer
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver

import java.io.File
import java.util.concurrent.TimeoutException

import javax.inject.Inject

class PDFRenderFragment : ZWDialogFragment() {
    lateinit var mInflatedView: View
    /**
     * Stays null until the download succeeds; refreshPages and loadBitmap dereference it with !!,
     * so they may only run after downloadAndInitPDF has set it.
     */
    private var pdfRenderer: PdfRenderer? = null
    private var fileDescriptor: ParcelFileDescriptor? = null
    lateinit var initialDocInfo: DocInfo
    lateinit var mDataBus: DataBus
    val compositeDisposable = CompositeDisposable()
    /**
     * Screen density read in onActivityCreated; loadBitmap multiplies page sizes by it, so a
     * 612-point-wide page at density 2.0 renders 1224 px wide.
     */
    var displayDensity = 1.0f
    /**
     * Created in the download success callback, so reading it earlier throws; keys are 1-based
     * page numbers.
     */
    lateinit var bitmapCache: LruCache<Int, Bitmap>
    /**
     * These injected fields are filled only by editorComponent.inject in the onActivityCreated
     * observer, after documentStatus reaches 1.
     */
    @Inject
    lateinit var networkAPI: EditorNetworkAPI
    @Inject
    lateinit var resourceAPI: ResourceAPI
    @Inject
    lateinit var collaborationManager: CollaborationManagerAPI
    @Inject
    lateinit var editorStreams: EditorStreams

    lateinit var mEditorViewModel: EditorViewModel
    lateinit var authenticatorAPI : AuthenticatorAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mDataBus is already set here because onAttach runs before onCreate.
        authenticatorAPI = mDataBus.authenticatorAPI

        // Both !! require the arguments to carry a DocInfo under PDF_BUNDLE_KEY, as openFragment
        // does; otherwise creation fails with a NullPointerException.
        initialDocInfo = arguments!!.getParcelable<DocInfo>(PDF_BUNDLE_KEY)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = defaultDialogBuilder
        mInflatedView = activity!!.layoutInflater.inflate(R.layout.fragment_pdf_render, null, false)
        val pdfToolbar = mInflatedView.findViewById<Toolbar>(R.id.pdfToolbar)!!
        val drawable = context!!.resources.getDrawable(R.drawable.vector_arrow)
        // Tints the back arrow with the theme colour before it becomes the navigation icon.
        AndroidUtils.changeVectorDrawableColor(drawable, themeColor)
        pdfToolbar.navigationIcon = drawable
        pdfToolbar.title = initialDocInfo.docName
        // Dismissing also reaches onDismiss, which forwards a back press to the host.
        pdfToolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
        if (!authenticatorAPI.isUserSignedIn) {
            val fabButton = mInflatedView.findViewById<FloatingActionButton>(R.id.pdf_edit)!!
            fabButton.visibility = View.VISIBLE
            fabButton.setOnClickListener { preparePDFEditing() }
        }
        builder.setView(mInflatedView)
        return builder.create()
    }

    /**
     * Every dismissal, whether from the toolbar arrow, a failed download or a cancelled progress
     * dialog, ends here and asks the host to go back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mDataBus.performActivityBackPress()
    }

    /**
     * Works as a retry chain: each unmet precondition starts async work whose success calls this
     * method again. The final branch is reached only when the user is signed in and the current
     * editor state has no offline changes. A sign-in error shows a toast and a sync error is only
     * logged, and either one stops the chain.
     */
    private fun preparePDFEditing() {
      if(!authenticatorAPI.isUserSignedIn){
          authenticatorAPI.signIn(activity as WriterBaseActivity, object : SignInListener{
              override fun signInCompleted(extras: Any?) {
                  preparePDFEditing()
              }

              override fun signInError(extras: Any?) {
                  Logger.d(ShareBottomSheet.TAG, "Error occurred while signing in.")
                  ToastUtils.makeToastLong(activity, R.string.toast_sign_in_error)
              }
          }, 3)
          return
      }
      // The !! requires editorStateStream to already hold a state.
      if (editorStreams.editorStateStream.value!!.containOfflineChanges) {
          compositeDisposable.add(collaborationManager.syncDocument().subscribe(Action {
              preparePDFEditing()
          }, Consumer {
              Logger.d(ShareBottomSheet.TAG, "Error occurred while syncing document :${it.message}")
          }))
          return
      }
      // Waits for documentStatus 1 and disposes itself on the first match, so the switch to
      // editing happens once even if the state emits again.
      val editorDisposableObserver = editorStreams.editorStateStream.subscribeWith(object : DisposableObserver<EditorState>() {
          override fun onComplete() {}

          override fun onNext(editorState: EditorState) {
              if (editorState.documentStatus == 1) {
                  dispose()
                  dismissAllowingStateLoss() // Closing PDF fragment
                  // Posting to the main looper runs the view-model calls on the main thread, after
                  // the dismissal has been requested.
                  Handler(Looper.getMainLooper()).post {
                      mEditorViewModel.openPageView()
                      val pageDisposableObserver =
                          mEditorViewModel.documentViewModel.v8Manager.pageStreams.subscribeWith(
                              object : DisposableObserver<Map<String, ZWPage>>() {
                              override fun onNext(pages: Map<String, ZWPage>) {
                                  // The first non-empty page map means the page view has content;
                                  // the observer then disposes itself and asks for edit mode once.
                                  if (pages.isNotEmpty()) {
                                      dispose()
                                      Handler(Looper.getMainLooper()).post {
                                          // Allow Editing here
                                          mEditorViewModel.actionEditDocument().subscribe()
                                      }
                                  }
                              }

                              override fun onComplete() {

                              }

                              override fun onError(e: Throwable) {
                                  Logger.printLog(e)
                              }

                          })
                  }
              }
          }

          override fun onError(e: Throwable) {
              Logger.printLog(e)
          }

      })
    }

    override fun onStart() {
        super.onStart()
        // Sets the window background each time the dialog starts, after the dialog window exists.
        dialog!!.window!!.setBackgroundDrawableResource(R.color.lt_gray)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        displayDensity = context!!.resources.displayMetrics.density
        // The cast requires the host to be an EditorActivity; the view model is shared at activity
        // scope with the editor.
        mEditorViewModel = activity!!.run {
            ViewModelProviders.of(this, EditorActivity.getViewModelFactory(this as EditorActivity)).get(EditorViewModel::class.java)
        }
        mEditorViewModel.removeFullScreen()
        mEditorViewModel.inPDFView = true
        // Observed with this fragment as lifecycle owner; the observer removes itself on the first
        // documentStatus 1, so injection and download run once per fragment.
        mEditorViewModel.editorStateLiveDate.observe(this, object : Observer<EditorState> {
            override fun onChanged(editorState: EditorState) {
                if (editorState!!.documentStatus == 1) {
                    mEditorViewModel.editorStateLiveDate.removeObserver(this)
                    mEditorViewModel.documentViewModel.editorComponent.inject(this@PDFRenderFragment)
                    downloadAndInitPDF()
                }
            }
        })
    }

    fun downloadAndInitPDF() {
        val downloadDisposable = downloadPDF().subscribe(Consumer<String> { filePath ->
            val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
            bitmapCache = BitmapCache(cacheSize)
            pdfRenderer = PdfRenderer(
                ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
            )
            val pages = mutableMapOf<String, ZWPage>()
            // Only the first page is measured and its size is used to lay out every page. It must
            // be closed before any other page opens, because PdfRenderer allows one open page at a
            // time.
            val firstPage = pdfRenderer!!.openPage(0)
            val pageHeight = firstPage.height.toFloat()
            val pageWidth = firstPage.width.toFloat()
            // Scale that fits the page to the screen width: 1080 px / 612 points ≈ 1.76.
            val density = resourceAPI.getScreenWidthPx().toFloat() / firstPage.width
            firstPage.close()
            val separatorHeight = 6.0f
            val pagesCount = pdfRenderer!!.pageCount
            // Page n is placed at y = (n - 1) * (height + 6); with a 792-point height, page 3
            // starts at 1596. Keys are the page numbers as strings.
            for (pageNumber in 1..pagesCount) {
                val zwPage = ZWPDFPage(0.0f, (pageNumber - 1) * (pageHeight + separatorHeight), pageWidth, pageHeight, pageNumber, pageNumber.toString(), bitmapLoader)
                pages[pageNumber.toString()] = zwPage
            }

            val pdfViewer = mInflatedView.findViewById<ZWPDFViewer>(R.id.pdf_canvas)
            pdfViewer.scaleFactor = density
            pdfViewer.setPages(pages)
            // Only the scroll callbacks matter: the page indicator appears while scrolling and is
            // hidden after scrolling ends.
            pdfViewer.addSelectionListener(object : SelectionGestureListener {
                override fun onSingleTap(motionEvent: MotionEvent) {}
                override fun onDoubleTap(motionEvent: MotionEvent) {}
                override fun onLongPress(motionEvent: MotionEvent) {}
                override fun onScroll(distanceX: Int, distanceY: Int) {
                    showPageInfo()
                }

                override fun onScaleStart() {}
                override fun onScaleEnd() {}
                override fun onScrollEnd() {
                    hidePageInfo()
                }
            })

        }, Consumer<Throwable> {throwable ->
            Logger.printLog(throwable)
            if(throwable is NotConnected) {
                ToastUtils.makeToastLong(
                    activity,
                    R.string.toast_no_internet_error
                )
            }
            else{
                ToastUtils.makeToastLong(
                    activity,
                    R.string.toast_no_internet_error
                )
            }
            // On any download failure, after the toast, the dialog closes, which in turn triggers
            // the host back press.
            dismissAllowingStateLoss()
        })
        compositeDisposable.add(downloadDisposable)
    }
    /**
     * Given to every ZWPDFPage. It renders the requested page and its neighbours synchronously on
     * the calling thread, then reads the page from the cache.
     */
    private val bitmapLoader = object : BitmapLoader {
        override fun requestBitmap(pageNumber: Int): Bitmap {
            refreshPages(pageNumber)
            return bitmapCache[pageNumber]
        }
    }
    /**
     * For page 5 this loads 3, 4, 5 and then 5, 6, 7, clipped to 1..pageCount. Already-cached
     * pages are skipped, and the final call touches renderPage last, so it becomes the most
     * recently used entry and its neighbours are evicted before it.
     */
    fun refreshPages(renderPage: Int) { // renderPage -> Page number (not index)
        for (i in (renderPage - 2)..renderPage) {  // Load 2 pages before
            if (i > 0) {
                loadBitmap(i)
            }
        }
        for (i in renderPage..(renderPage + 2)) {    // Load other 2 pages after
            if (i <= pdfRenderer!!.pageCount) {
                loadBitmap(i)
            }
        }
        loadBitmap(renderPage)
    }
    private fun loadBitmap(pageNumber: Int) { // pageNumber -> Page number (not index)
        // The lookup also counts as a use in LruCache, refreshing the page's recency.
        if (bitmapCache[pageNumber] != null) {
            return
        }
        // Converts the 1-based page number to the renderer's 0-based index.
        val pageRenderer = pdfRenderer!!.openPage(pageNumber - 1)
        val pageWidth = pageRenderer.width
        val pageHeight = pageRenderer.height
        val scaledWidth = (pageWidth * displayDensity).toInt()
        val scaledHeight = (pageHeight * displayDensity).toInt()
        // ARGB_8888 uses 4 bytes per pixel, so a 1224 x 1584 page takes about 7573 KiB and a 32768
        // KiB cache holds about four such pages.
        var bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        // Passing null for the clip and the transform renders the whole page scaled to fill the
        // bitmap.
        pageRenderer.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // Closed at once so the next openPage call is allowed.
        pageRenderer.close()
        bitmapCache.put(pageNumber, bitmap)
    }
    internal fun showPageInfo() {
        val pdfViewer = mInflatedView.findViewById<ZWPDFViewer>(R.id.pdf_canvas)
        val pageCount = mInflatedView.findViewById<TextView>(R.id.pdfPageCount)!!
        if (pageCount.visibility != View.VISIBLE) {
            pageCount.visibility = View.VISIBLE
        }
        val visiblePageInfo = pdfViewer.visiblePage
        // Falls back to page 1 when the viewer reports no visible page.
        val visiblePageNo = if (visiblePageInfo != null) visiblePageInfo.pageNo else 1
        pageCount.text = "${visiblePageNo} / ${pdfRenderer?.pageCount}"
    }
    internal fun hidePageInfo() {
        // Hides the indicator one second after scrolling ends, leaving time to read it.
        Handler().postDelayed({
            val pageCount = mInflatedView.findViewById<TextView>(R.id.pdfPageCount)!!
            if (pageCount.visibility != View.GONE) {
                pageCount.visibility = View.GONE
            }
        }, 1000)
    }

    /**
     * Wraps the PDF export as a Single that emits the exported file's path. Cancelling the dimmed
     * progress dialog closes the fragment. Timeouts and lost connections offer a retry dialog, and
     * any other failure emits UnknownError, which downloadAndInitPDF toasts before dismissing.
     */
    private fun downloadPDF(): Single<String> {
        return Single.create { resultEmitter ->
            val networkProgressView = mDataBus.progressDialogAPI.progressBarDimmed
            if (networkProgressView is CustomProgressBar) {
                networkProgressView.setOnCancelListener(object :
                    DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface?) {
                        dismissAllowingStateLoss()
                    }
                })
            }
            mEditorViewModel.actionExportDocument(".pdf", null, networkProgressView)
                .subscribe(
                    Consumer<File> { file ->
                        resultEmitter.onSuccess(file.path)
                    },
                    Consumer<Throwable> { exception ->
                        if (exception is TimeoutException || exception is NotConnected) {
                            // Waits until the fragment is resumed, so the retry dialog is not
                            // shown while it is in the background.
                            lifecycleScope.launchWhenResumed {
                                mDataBus.alertDialogAPI.showNetworkErrorRetryDialog(MaterialDialog.SingleButtonCallback { dialog, which ->
                                    if (which == DialogAction.POSITIVE){
                                        if (editorStreams.editorStateStream.value!!.isNetworkConnected){
                                            // A retry starts a fresh download with its own
                                            // subscription and leaves this Single pending.
                                            downloadAndInitPDF()
                                        }else{
                                            resultEmitter.onError(UnknownError())
                                        }
                                    }else{
                                        resultEmitter.onError(UnknownError())
                                    }
                                })
                            }
                        } else {
                            resultEmitter.onError(UnknownError())
                        }
                    })
        }
    }

    override fun getDialogTheme(): Int = R.style.DialogAnimationPDF

    /**
     * A host that does not implement DataBus makes the fragment fail at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataBus) {
            mDataBus = context
        } else {
            throw NotImplementedException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The view model may not have been resolved yet if the fragment detaches early, hence the
        // check.
        if (this::mEditorViewModel.isInitialized) {
            mEditorViewModel.inPDFView = false
        }
        // Closing the renderer releases the PDF file it holds open.
        pdfRenderer?.close()
        fileDescriptor?.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending download and sync subscriptions so their callbacks do not run against a
        // destroyed fragment.
        compositeDisposable.dispose()
    }

    /**
     * Sizes entries in KiB to match the capacity passed in. It recycles each bitmap when it is
     * evicted or replaced, so a bitmap taken from the cache cannot be drawn after it leaves.
     */
    class BitmapCache(cacheSize: Int) : LruCache<Int, Bitmap>(cacheSize) {
        override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount / 1024
        override fun entryRemoved(evicted: Boolean, key: Int, oldValue: Bitmap?, newValue: Bitmap?) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            oldValue?.recycle()
        }
    }

    /**
     * Lets pages ask for their bitmap by 1-based page number.
     */
    interface BitmapLoader {
        fun requestBitmap(pageNumber: Int): Bitmap
    }

    /**
     * Must be implemented by the host activity and supplies the services this fragment uses.
     */
    interface DataBus {
        fun performActivityBackPress()
        val authenticatorAPI: AuthenticatorAPI
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
    }

    companion object {
        private const val PDF_BUNDLE_KEY = "documentInfo"
        private const val PDF_FRAG_TAG = "PDF_Fragment"
        /**
         * Stores the DocInfo under PDF_BUNDLE_KEY, which onCreate requires, and shows the dialog
         * with a fixed tag.
         */
        fun openFragment(activity: WriterBaseActivity, docInfo: DocInfo) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            val frag = PDFRenderFragment()
            val bundle = Bundle()
            bundle.putString("key", docInfo.resourceId)
            bundle.putParcelable(PDFRenderFragment.PDF_BUNDLE_KEY, docInfo)
            frag.arguments = bundle
            frag.show(transaction, PDFRenderFragment.PDF_FRAG_TAG)
        }
    }
}
