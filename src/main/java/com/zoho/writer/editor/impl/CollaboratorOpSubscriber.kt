package com.zoho.writer.editor.impl

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.model.TextSelection

import kotlinx.coroutines.flow.FlowCollector

// ─── CollaboratorOpSubscriber ─────────────────────────────────────────────────

/**
 * Observes `Document/CollaboratorOpReceived` V8 events and adjusts every
 * tracked cursor selection so its text positions stay valid after a remote
 * collaborator's operation has been applied to the document.
 *
 * The operation payload contains a `COMPOSEDOP` array.  We call the JavaScript
 * function `transformCursor(start, end, composedOp)` in the V8 runtime and use
 * the function's return value to obtain the new positions.
 */
internal class CollaboratorOpSubscriber(
    private val impl: PageViewAPIImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value registers nothing, and each true value registers one more listener.
        if (!value) return
        val runtime = impl.v8Manager.runtime
        val v8Listener: V8Function =
            V8Function(runtime) { _, params ->
                val data = params.getObject(0)
                val composedOp = data.getArray("COMPOSEDOP")

                // Transform every tracked cursor selection
                for ((key, selection) in impl.selectionsForTransform) {
                    // Each selection gets a fresh argument array, which is closed once its call
                    // returns.
                    val args = V8Array(runtime)
                    args.push(selection.start)
                    args.push(selection.end)
                    args.push(composedOp)

                    // transformCursor(start, end, composedOp) → { start, end }
                    val v8Result = runtime.executeObjectFunction("transformCursor", args)

                    val newStart = v8Result.getInteger("start")
                    val newEnd = v8Result.getInteger("end")

                    impl.selectionsForTransform[key] = TextSelection(newStart, newEnd)
                    // Release the native V8 handles for this call; the result is closed only when
                    // it is Releasable.
                    if (v8Result is Releasable) v8Result.release()
                    args.release()
                }

                // Also transform the highlighted (search-match) selection,
                // if one is active, so the highlight rect stays accurate.
                if (!impl.highLightSelection.isInvalid()) {
                    val start = impl.highLightSelection.start
                    val end = impl.highLightSelection.end

                    // This transform takes the raw event params rather than composedOp. The pair's
                    // first and second become the new start and end.
                    val globalCursor = DocumentSearchHandler.transformIndex(start, end, params, runtime)

                    // Update the highlight selection with the transformed positions.
                    impl.highLightSelection = TextSelection(globalCursor.first, globalCursor.second)

                    // The rect is recomputed only after the highlight selection has been replaced.
                    impl.updateHighLightRect()
                }

                // These handles are released only after the loop, because composedOp is pushed
                // into every argument array above.
                if (data is Releasable) data.release()
                if (composedOp is Releasable) composedOp.release()
                return@V8Function ""
            }
        impl.v8Manager.subscribeEvent("Document/CollaboratorOpReceived", v8Listener)
    }
}
