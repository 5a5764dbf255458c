// Stand-in for org.zoho.livedataadapter.LoadingAdapter, a small RecyclerView library the maker
// publishes on no registry here: a footer adapter that shows the paging list's load state. Only
// the members the app calls: the state and its setter, which refreshes the footer.
package org.zoho.livedataadapter

import androidx.recyclerview.widget.RecyclerView

abstract class LoadingAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    sealed class State {
        object Loading : State()
        object Done : State()
        class Error(val message: String?) : State()
    }

    var loadState: State = State.Done
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
