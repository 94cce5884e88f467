/*
 * Shows a refreshable list of discover entries for one topic, chosen by the "type" argument stored
 * by getInstance. Building the view starts a refresh, and the listener from setListener maps the
 * topic to an asset name, loads it through DataManager into the adapter and then ends the refresh.
 * A type that matches none of the three topics leaves the list as it was, but the refresh still
 * ends.
 */
package com.ixvovex.aichitutu.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvovex.aichitutu.R
import com.ixvovex.aichitutu.adapter.DiscoverAdapter
import com.ixvovex.aichitutu.data.DataManager
import com.ixvovex.model.base.BaseFragment

class DiscoverChildFragment : BaseFragment() {
    private var type = "体育考试"
    private var mAdapter = DiscoverAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads the topic stored by getInstance and falls back to the same default if the key
        // is absent. The arguments Bundle must be set, because !! throws otherwise.
        type = arguments!!.getString("type", "体育考试")
    }


    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(activity)

        // The first load happens through the refresh listener registered in setListener.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            when (type) {
                "体育考试" -> mAdapter.setNewData(DataManager.getDiscoverList(requireContext(), "discover1"))
                "视力保健" -> mAdapter.setNewData(DataManager.getDiscoverList(requireContext(), "discover2"))
                "科学健身" -> mAdapter.setNewData(DataManager.getDiscoverList(requireContext(), "discover3"))
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discover
    }

    companion object {

        /**
         * Storing the topic in the arguments Bundle lets it survive when the system recreates the
         * fragment, which a constructor parameter would not.
         */
        fun getInstance(type: String = "体育考试"): DiscoverChildFragment {
            var f = DiscoverChildFragment()
            val b = Bundle()
            b.putString("type", type)
            f.setArguments(b)
            return f
        }
    }
}
