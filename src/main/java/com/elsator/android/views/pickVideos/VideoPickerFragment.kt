/*
 * Shows a ProgressRecyclerBinding layout for one picker tab, which may carry a user id in its
 * arguments. It creates a VideoPickerViewModel through ContainerViewModelFactory once the view
 * exists. It clears that view model's disposables when destroyed.
 */
package com.elsator.android.views.pickVideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.ProgressRecyclerBinding

class VideoPickerFragment : ContentFragment(), VideoPickerContract.VideoPickerListener {

    companion object {

        fun newInstance(userId: Int? = null): VideoPickerFragment {
            return VideoPickerFragment().apply {
                val bundle = Bundle()
                // With a null userId no Bundle is attached and arguments stays null, so the
                // containsKey check in onViewCreated fails.
                userId?.let{
                    bundle.putInt("user_id", userId)
                    arguments = bundle
                }
            }
        }
    }

    private var viewModel: VideoPickerViewModel? = null
    private lateinit var binding: ProgressRecyclerBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ProgressRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created here rather than in onCreate. It stays null until the view
        // exists, which is why onDestroy uses a safe call.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this)).get(VideoPickerViewModel::class.java)
        if (arguments?.containsKey("user_id") == true) {
            arguments?.getInt("user_id")
        }
        // set in onCreateView
        binding.root
    }
}
