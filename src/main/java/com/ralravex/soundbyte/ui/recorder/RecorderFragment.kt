/*
 * Runs the recorder screen against a RecorderViewModel shared at activity scope. Button clicks
 * call into the ViewModel, and observers push its recording flag, elapsed time, amplitudes, errors
 * and save results back into the views. The record button stops a running recording or starts a
 * new one, asking for the microphone first when it is not yet granted. The binding exists only
 * between onCreateView and onDestroyView, and every observer is tied to the view lifecycle.
 */
package com.ralravex.soundbyte.ui.recorder

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar
import com.ralravex.soundbyte.R
import com.ralravex.soundbyte.databinding.FragmentRecorderBinding
import com.ralravex.soundbyte.model.Category

/**
 * Recorder screen: records from the microphone through RecorderViewModel, shows the live duration
 * and waveform, and saves the recording under a name and category or discards it.
 */
class RecorderFragment : Fragment() {

    private var _binding: FragmentRecorderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the listeners and observers that
     * read it live on the views or the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the recording and its state survive this fragment's view being
     * torn down and rebuilt.
     */
    private val viewModel: RecorderViewModel by activityViewModels()

    // Recording starts once the user grants the microphone.
    private val micPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.startRecording()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecorderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.categorySpinner.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_dropdown_item, Category.allNames()
        )
        binding.btnRecord.setOnClickListener { onRecordClicked() }
        binding.btnSave.setOnClickListener {
            viewModel.saveRecording(
                binding.soundNameInput.text.toString(),
                binding.categorySpinner.selectedItem as String
            )
        }
        binding.btnDiscard.setOnClickListener { viewModel.discardRecording() }

        observeViewModel()
    }

    private fun onRecordClicked() {
        val micGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        when {
            // Stop is checked first, so a tap during recording stops it whatever the permission
            // state. A refused permission request leaves the recorder idle.
            viewModel.isRecording.value == true -> viewModel.stopRecording()
            micGranted -> viewModel.startRecording()
            else -> micPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun observeViewModel() {
        viewModel.isRecording.observe(viewLifecycleOwner) { recording ->
            binding.btnRecord.setText(if (recording) R.string.recorder_stop else R.string.recorder_record)
        }

        viewModel.recordingDuration.observe(viewLifecycleOwner) { millis ->
            val seconds = millis / 1000
            // Whole seconds are split into minutes and seconds: 75500 ms gives 75 s, shown as
            // 01:15. Past 99 minutes the minute field simply grows.
            binding.recordingDuration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
        }

        viewModel.waveformAmplitudes.observe(viewLifecycleOwner) { amplitudes ->
            binding.waveform.amplitudes = amplitudes
        }

        viewModel.recordingError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
                // Cleared once shown, since LiveData hands its last value to each new observer,
                // and the Snackbar would otherwise show again when the view is recreated.
                viewModel.clearRecordingError()
            }
        }

        viewModel.saveSuccess.observe(viewLifecycleOwner) { name ->
            if (name != null) {
                Toast.makeText(requireContext(), getString(R.string.recorder_saved, name), Toast.LENGTH_SHORT).show()
                viewModel.clearSaveSuccess()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
