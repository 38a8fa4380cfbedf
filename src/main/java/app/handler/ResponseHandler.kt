/*
 * Routes Retrofit results back to the screen that made the request: a screen builds a handler with
 * itself as target and an integer kind, and onResponse or onFailure cast target to that screen's
 * type and update its views, lists, dialogs and the "wallet" preference. The kind picks both the
 * cast and the branch, so it must match the real type of target. Built with only a kind, the
 * handler instead owns a map that putElement fills and buildBody turns into a JSON object, and get
 * returns whatever target holds.
 */
package app.handler

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.home.earn.App
import com.home.earn.R
import com.home.earn.callback.ApiResponse
import com.home.earn.callback.LeaderItem
import com.home.earn.callback.OfferItem
import com.home.earn.callback.TaskResponse
import com.home.earn.ui.activity.AboutusActivity
import com.home.earn.ui.activity.LanguageActivity
import com.home.earn.ui.activity.ProfileActivity
import com.home.earn.ui.activity.WithdrawActivity
import fragment.ItemsFragment
import fragment.LeaderboardFragment
import fragment.TasksFragment
import fragment.WalletFragment
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import network.ApiConfig
import util.Constants
import util.Utils

class ResponseHandler : retrofit2.Callback<Any?>, U1.b_2 {
    /*
       0 AboutusActivity
       1 LanguageActivity
       2 ProfileActivity
       3 WithdrawActivity
       5 TasksFragment
       6 WalletFragment
       7 LeaderboardFragment
       other ItemsFragment
    */
    val kind: Int
    /**
     * Set by the constructors; every callback branch casts it to the type its kind expects, so a
     * mismatched pair ends in a ClassCastException inside the callback.
     */
    var target: Any? = null

    /**
     * Callback constructor; pair the screen with its kind from the list above.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builder constructor; only a kind other than 10 or 11 leaves the map that putElement and
     * buildBody need.
     */
    constructor(kind: Int) {
        this.kind = kind

        // 11 holds a connection pool, 10 holds nothing, any other kind collects JSON elements by key
        this.target = when (kind) {
            11 -> j5.j_2(i5.c_2.h)
            10 -> null
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Requires the map from the builder constructor; a repeated key replaces the earlier element,
     * and that earlier element is returned (null for a new key).
     */
    fun putElement(element: JsonElement, key: String): JsonElement? {
        return (target as LinkedHashMap<String, JsonElement>).put(key, element)
    }

    /**
     * Call once every putElement is done, because the JSON object is made from the map as it
     * stands now.
     */
    fun buildBody(): JsonObject {
        return JsonObject(target as LinkedHashMap<String, JsonElement>)
    }

    /**
     * Returns target unchanged, whichever constructor set it.
     */
    override fun get(): Any? {
        return target
    }

    /**
     * Only hides loading state; kinds 0, 1, 5 and 7 do nothing here, so their loaders stay visible
     * after a failed call.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, exception: Throwable) {
        when (kind) {
            7, 5 -> {}
            3 -> {
                val activity = target as WithdrawActivity
                activity.progressDialog.dismiss()
                activity.loadingDialog.dismiss()
                // Joining "" with a null message gives the text "null", so the toast always has
                // some text.
                Toast.makeText(activity.context, "" + exception.message, Toast.LENGTH_SHORT).show()
            }

            6 -> WalletFragment.hideLoading(target as WalletFragment?)
            2 -> ProfileActivity.hideLoading(target as ProfileActivity)

            // The list screens show nothing on failure, while any kind not named above is taken to
            // be an ItemsFragment and marked not loaded.
            0, 1 -> {}
            else -> ItemsFragment.setLoaded(target as ItemsFragment, false)
        }
    }

    /**
     * Every branch casts response.body() to the shape its kind expects: a List, an ApiResponse or
     * a TaskResponse.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        when (kind) {
            1 -> {
                // The loader is hidden only for a successful, non-empty list, so an empty or
                // failed reply leaves it spinning.
                if (response.isSuccessful) if ((response.body() as List<*>).isNotEmpty()) {
                    val activity = target as LanguageActivity
                    activity.binding.loader.setVisibility(View.GONE)
                    activity.binding.list.setVisibility(View.VISIBLE)
                    // Entries are appended to what is already there, so a second successful call
                    // adds them again.
                    activity.items.addAll(response.body() as Collection<Nothing>)
                    activity.adapter.notifyDataSetChanged()
                }
            }

            0 -> {
                // Same flow as the language list, applied to the about screen.
                if (response.isSuccessful) if ((response.body() as List<*>).isNotEmpty()) {
                    val activity = target as AboutusActivity
                    activity.binding.loader.setVisibility(View.GONE)
                    activity.binding.list.setVisibility(View.VISIBLE)
                    activity.items.addAll(response.body() as Collection<Nothing>)
                    activity.adapter.notifyDataSetChanged()
                }
            }

            6 -> {
                val holder = target as WalletFragment
                // Loading is hidden before the result is checked, so the indicator goes away
                // whether the call succeeded or not.
                WalletFragment.hideLoading(holder)
                try {
                    // Success means an HTTP 2xx status together with an API code of 201; anything
                    // else takes the warning path.
                    if (response.isSuccessful && (response.body() as ApiResponse).getCode() == 201) {
                        App.prefs.put("wallet", (response.body() as ApiResponse).getWallet())
                        // The balance is read back from the preference just written, so the view
                        // model holds the stored string form.
                        holder.viewModel.balance.setValue(App.prefs.getString("wallet"))
                        Utils.showMessage(holder.hostActivity, "success", (response.body() as ApiResponse).getMessage())
                    } else {
                        // A missing body yields a null message instead of a failed cast.
                        Utils.showMessage(holder.hostActivity, "warning", (response.body() as ApiResponse?)?.getMessage())
                    }
                } catch (e: Exception) {
                }
            }

            2 -> {
                val activity = target as ProfileActivity
                ProfileActivity.hideLoading(activity)
                // Same 201 rule as the wallet branch; the flag passed to showResult tells success
                // from failure.
                if (response.isSuccessful && (response.body() as ApiResponse).getCode() == 201) {
                    activity.showResult((response.body() as ApiResponse).getMessage(), true)
                } else {
                    activity.showResult((response.body() as ApiResponse?)?.getMessage(), false)
                }
            }

            7 -> {
                run {
                    (target as LeaderboardFragment).binding.loader.setVisibility(View.GONE)
                    // The loader was already hidden, so a failed reply leaves an empty screen.
                    if (response.isSuccessful) {
                        val _response = response.body() as List<*>
                        if (_response.isNotEmpty()) {
                            var i = 0
                            val len = _response.size
                            // Example: with 5 entries, indices 0 to 2 fill the podium and indices
                            // 3 and 4 are appended to items, so the list shows 2 rows.
                            while (i < len) {
                                // the first three entries fill the podium, the rest go to the list
                                if (i < 3) {
                                    // This block runs for i = 0, 1 and 2 and sets the same three
                                    // slots each time; a missing entry empties its slot.
                                    try {
                                        (target as LeaderboardFragment).binding.firstName.setText((_response[0] as LeaderItem).getName())
                                        (target as LeaderboardFragment).binding.firstAmount.setText((_response[0] as LeaderItem).getAmount())
                                        (target as LeaderboardFragment).binding.secondName.setText((_response.getOrNull(1) as LeaderItem?)?.getName())
                                        (target as LeaderboardFragment).binding.secondAmount.setText((_response.getOrNull(1) as LeaderItem?)?.getAmount())
                                        (target as LeaderboardFragment).binding.thirdName.setText((_response.getOrNull(2) as LeaderItem?)?.getName())
                                        (target as LeaderboardFragment).binding.thirdAmount.setText((_response.getOrNull(2) as LeaderItem?)?.getAmount())
                                        val image1 = (_response[0] as LeaderItem).getImage()
                                        val image2 = (_response.getOrNull(1) as LeaderItem?)?.getImage()
                                        val image3 = (_response.getOrNull(2) as LeaderItem?)?.getImage()
                                        // A null or empty image leaves the view as it was; a value
                                        // starting with "http" (so https too) is loaded as is, and
                                        // any other value is treated as a path and prefixed with
                                        // ApiConfig.imageUrl.
                                        if (image1 != null && !image1.equals("")) {
                                            if (image1.startsWith("http")) {
                                                Glide.with((target as LeaderboardFragment).requireActivity()).load(image1).placeholder(R.drawable.placeholder).into((target as LeaderboardFragment).binding.firstImage)
                                            } else {
                                                Glide.with((target as LeaderboardFragment).requireActivity()).load(ApiConfig.imageUrl + image1).placeholder(R.drawable.placeholder).into((target as LeaderboardFragment).binding.firstImage)
                                            }
                                        }
                                        if (image2 != null && !image2.equals("")) {
                                            if (image2.startsWith("http")) {
                                                Glide.with((target as LeaderboardFragment).requireActivity()).load(image2).placeholder(R.drawable.placeholder).into((target as LeaderboardFragment).binding.secondImage)
                                            } else {
                                                Glide.with((target as LeaderboardFragment).requireActivity()).load(ApiConfig.imageUrl + image2).placeholder(R.drawable.placeholder).into((target as LeaderboardFragment).binding.secondImage)
                                            }
                                        }
                                        if (image3 != null && !image3.equals("")) {
                                            if (image3.startsWith("http")) {
                                                Glide.with((target as LeaderboardFragment).requireActivity()).load(image3).placeholder(R.drawable.placeholder).into((target as LeaderboardFragment).binding.thirdImage)
                                            } else {
                                                Glide.with((target as LeaderboardFragment).requireActivity()).load(ApiConfig.imageUrl + image3).placeholder(R.drawable.placeholder).into((target as LeaderboardFragment).binding.thirdImage)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    (target as LeaderboardFragment).items.add(_response[i] as LeaderItem)
                                }
                                i++
                            }
                            (target as LeaderboardFragment).adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            3 -> {
                val activity = target as WithdrawActivity
                // Both dialogs are dismissed before the body is read, so neither stays open
                // whatever the outcome.
                activity.loadingDialog.dismiss()
                activity.progressDialog.dismiss()
                try {
                    // A 201 stores the new wallet before showing the result; the second argument
                    // is "" on success and "error" otherwise.
                    if (response.isSuccessful && (response.body() as ApiResponse).getCode() == 201) {
                        App.prefs.put("wallet", (response.body() as ApiResponse).getWallet())
                        activity.showResult((response.body() as ApiResponse).getMessage(), "")
                    } else {
                        activity.showResult((response.body() as ApiResponse?)?.getMessage(), "error")
                    }
                } catch (e: Exception) {
                }
            }

            5 -> {
                // An empty task list leaves the loader visible and the earlier contents of
                // Constants.tasks in place.
                if (response.isSuccessful) if ((response.body() as TaskResponse).getTasks().size != 0) {
                    val holder = target as TasksFragment
                    holder.binding.loader.setVisibility(View.GONE)
                    // Constants.tasks is shared state, so clearing it before the refill replaces
                    // the earlier load rather than adding to it.
                    Constants.firstLoad = false
                    Constants.tasks.clear()
                    Constants.tasks.addAll((response.body() as TaskResponse).getTasks())
                    holder.adapter.notifyDataSetChanged()
                }
            }

            else -> {
                // Success needs a non-empty list; an empty or failed reply only marks the fragment
                // not loaded.
                if (response.isSuccessful && (response.body() as List<*>).size > 0) {
                    ItemsFragment.setLoaded(target as ItemsFragment, true)
                    var i = 0
                    val len = (response.body() as List<*>).size
                    while (i < len) {
                        (target as ItemsFragment).items.add((response.body() as List<OfferItem>)[i])
                        (target as ItemsFragment).adCounter = (target as ItemsFragment).adCounter + 1
                        // Both settings are read again on every item, so a change to them takes
                        // effect partway through a page.
                        val nativeAdsCount = App.prefs.getInt("native_count")
                        val nativeAdsType = App.prefs.getInt("native_type")
                        // after every nativeAdsCount items an ad slot of the configured type is inserted
                        if ((target as ItemsFragment).adCounter == nativeAdsCount && nativeAdsType > 0) {
                            (target as ItemsFragment).adCounter = 0
                            when (nativeAdsType) {
                                8 -> (target as ItemsFragment).items.add(OfferItem().also { it.viewType = 3 })
                                1, 2 -> (target as ItemsFragment).items.add(OfferItem().also { it.viewType = 4 })
                            }
                        }
                        i++
                    }
                    (target as ItemsFragment).adapter.notifyDataSetChanged()
                } else {
                    ItemsFragment.setLoaded(target as ItemsFragment, false)
                }
            }
        }
    }
}
