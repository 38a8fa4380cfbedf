// Stand-in for AndroidX's Fragment.
package androidx.fragment.app

import android.app.Activity

open class Fragment : android.app.Fragment() {
    fun requireActivity(): Activity = activity!!
}
