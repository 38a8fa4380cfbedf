// Stand-in for AndroidX's RecyclerView: the platform's internal copy.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Only the two-argument constructor exists; AndroidX also has one- and three-argument ones.
 */
open class RecyclerView(context: Context, attrs: AttributeSet?) : com.android.internal.widget.RecyclerView(context, attrs) {
    abstract class Adapter<VH : com.android.internal.widget.RecyclerView.ViewHolder> : com.android.internal.widget.RecyclerView.Adapter<VH>()

    abstract class ViewHolder(view: View) : com.android.internal.widget.RecyclerView.ViewHolder(view)
}

typealias LinearLayoutManager = com.android.internal.widget.LinearLayoutManager
