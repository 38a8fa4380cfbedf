/*
 * The four tabs of the home screen. Each tab inflates its view and starts one request, passing
 * ResponseHandler the fragment and its own kind number. Each one exposes fields and static helpers
 * through which data is filled and visibility changed. Tasks come from a list shared in Constants
 * and are fetched only on the first load. Wallet shows the cached balance first and then observes
 * the view model.
 */
package fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.handler.ResponseHandler
import com.home.earn.App
import com.home.earn.R
import com.home.earn.callback.LeaderItem
import com.home.earn.callback.OfferItem
import com.home.earn.databinding.LeaderboardBinding
import com.home.earn.databinding.ListBinding
import com.home.earn.ui.adapter.ItemAdapter
import network.ApiConfig
import util.Constants

class ItemsFragment : Fragment() {
    lateinit var binding: ListBinding
    val items = ArrayList<OfferItem>()
    var adCounter = 0
    /**
     * For example, title "A" with amount "5" gives "A 5", and a null amount gives "A null".
     */
    val adapter = ItemAdapter(items) { if (it.viewType in 3..4) "Ad" else it.getTitle() + " " + it.getAmount() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater)
        adapter.into(binding.list)
        ApiConfig.send(ApiConfig.api.offers(), ResponseHandler(this, 4))
        return binding.root
    }

    companion object {
        /**
         * The loader is always hidden. The list becomes visible only when loaded is true;
         * otherwise it keeps the layout's visibility.
         */
        fun setLoaded(fragment: ItemsFragment, loaded: Boolean) {
            fragment.binding.loader.visibility = View.GONE
            if (loaded) fragment.binding.list.visibility = View.VISIBLE
        }
    }
}

class TasksFragment : Fragment() {
    lateinit var binding: ListBinding
    /**
     * Backed by the process-wide Constants.tasks, so a later TasksFragment shows tasks already
     * fetched and, once firstLoad is false, makes no request and hides the loader at once.
     */
    val adapter = ItemAdapter(Constants.tasks) { it.getTitle() + " " + it.getAmount() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater)
        adapter.into(binding.list)
        binding.list.visibility = View.VISIBLE
        if (Constants.firstLoad) ApiConfig.send(ApiConfig.api.tasks(), ResponseHandler(this, 5)) else binding.loader.visibility = View.GONE
        return binding.root
    }
}

class LeaderboardFragment : Fragment() {
    lateinit var binding: LeaderboardBinding
    val items = ArrayList<LeaderItem>()
    val adapter = ItemAdapter(items) { it.getName() + " " + it.getAmount() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LeaderboardBinding.inflate(inflater)
        adapter.into(binding.list)
        ApiConfig.send(ApiConfig.api.leaderboard(), ResponseHandler(this, 7))
        return binding.root
    }
}

/**
 * A plain holder, not an AndroidX ViewModel, so a new one is created with each WalletFragment.
 */
class WalletViewModel {
    val balance = MutableLiveData<String?>()
}

class WalletFragment : Fragment() {
    val viewModel = WalletViewModel()
    val hostActivity: Activity get() = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.wallet, null)
        val balance = root.findViewById<TextView>(R.id.balance)
        // The cached balance shows first and is replaced whenever balance receives a value.
        balance.text = App.prefs.getString("wallet")
        viewModel.balance.observe { balance.text = it }
        ApiConfig.send(ApiConfig.api.wallet(), ResponseHandler(this, 6))
        return root
    }

    companion object {
        /**
         * Takes a nullable fragment and uses safe calls, so a null fragment, or one without a
         * view, is ignored.
         */
        fun hideLoading(fragment: WalletFragment?) {
            fragment?.view?.findViewById<View>(R.id.loading)?.visibility = View.GONE
        }
    }
}
