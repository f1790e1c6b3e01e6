/*
 * Runs a traceroute to the host typed in, lists each hop as it arrives and, once a progress item
 * reports completion, shows a summary card and stores the result with its hops in the Room
 * database. startTrace resets the screen and collects the Traceroute flow in a coroutine tied to
 * the view lifecycle, adding to the shared hops list and refreshing the adapter. stopTrace cancels
 * that job. The isTracing flag decides whether the button starts or stops a trace. onTraceComplete
 * copies the hops before a second coroutine saves them, so a later trace clearing the list does
 * not change what is written.
 */
package com.braravik.app.ui.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.braravik.app.R
import com.braravik.app.data.database.AppDatabase
import com.braravik.app.data.model.TraceHop
import com.braravik.app.data.model.TraceResult
import com.braravik.app.databinding.FragmentTraceBinding
import com.braravik.app.network.Traceroute

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * TraceFragment — Traceroute tab.
 *
 * Flow:
 * 1. User enters hostname → taps Trace
 * 2. Button changes to "Stop"; results appear one-by-one
 * 3. On completion: summary card shown, trace saved to Room DB
 */
class TraceFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * span, so view code must run while the view exists.
     */
    private var _binding: FragmentTraceBinding? = null
    private val binding get() = _binding!!

    private val hopAdapter = HopAdapter()
    /**
     * Hops of the current run; startTrace clears it, collection appends to it and onTraceComplete
     * copies it for saving.
     */
    private val hops = mutableListOf<TraceHop>()

    private val traceroute = Traceroute()
    /**
     * Kept so that Stop, a new trace and onDestroyView can each cancel the running collection.
     */
    private var traceJob: Job? = null
    /**
     * Read by the click listener to choose between Trace and Stop; startTrace sets it, while
     * stopTrace and onTraceComplete clear it.
     */
    private var isTracing = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTraceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ── RecyclerView ────────────────────────────────────────────────────
        binding.rvHops.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHops.adapter = hopAdapter

        // ── Max hops slider label ────────────────────────────────────────────
        binding.sliderMaxHops.addOnChangeListener { _, value, _ ->
            binding.tvMaxHops.text = value.toInt().toString()
        }

        // ── Trace button ─────────────────────────────────────────────────────
        binding.btnTrace.setOnClickListener {
            if (isTracing) stopTrace() else startTrace()
        }

        // ── Enter key starts trace ───────────────────────────────────────────
        binding.etHost.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) { startTrace(); true } else false
        }
    }

    // ── Trace logic ─────────────────────────────────────────────────────────

    private fun startTrace() {
        // Null text and text of only spaces both end up as an empty string, so both reach the
        // error below.
        val host = binding.etHost.text?.toString()?.trim() ?: ""
        if (host.isEmpty()) {
            binding.tilHost.error = "Enter a hostname or IP"
            return
        }
        binding.tilHost.error = null

        // Dismiss keyboard
        val imm = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.etHost.windowToken, 0)

        // The slider value is a float, so a value of 30.0 becomes 30 hops.
        val maxHops = binding.sliderMaxHops.value.toInt()

        // Reset UI; a trace still running is cancelled, so only the new one adds hops.
        traceJob?.cancel()
        hops.clear()
        hopAdapter.submitList(emptyList())
        binding.cardSummary.visibility = View.GONE
        binding.tvStatus.visibility = View.VISIBLE
        binding.tvStatus.text = getString(R.string.label_tracing, host)
        binding.progress.visibility = View.VISIBLE

        binding.btnTrace.text = "Stop"
        isTracing = true

        // Because it runs in the view lifecycle scope, destroying the view cancels it, and the
        // binding is not read after it is cleared.
        traceJob = viewLifecycleOwner.lifecycleScope.launch {
            var totalTimeMs = 0f
            var targetReached = false

            traceroute.trace(host, maxHops).collect { progress ->
                hops.add(progress.hop)
                // A fresh copy is passed each time, so later additions do not change the list the
                // adapter already holds.
                hopAdapter.submitList(hops.toList())
                binding.rvHops.scrollToPosition(hops.size - 1)

                // Timed-out hops add nothing. For hops of 12.4 ms, a timeout and 30.3 ms, the
                // total is 42.7, which the summary shows as "43 ms".
                if (!progress.hop.isTimeout) totalTimeMs += progress.hop.latencyMs

                binding.tvStatus.text = "Hop ${progress.hop.hopNumber} / ${maxHops}"

                // The summary appears only when a progress item reports completion; targetReached
                // is taken from that item alone.
                if (progress.isComplete) {
                    targetReached = progress.targetReached
                    onTraceComplete(host, hops.size, totalTimeMs, targetReached)
                }
            }
        }
    }

    /**
     * Hops already shown stay in the list. Nothing is saved, because onTraceComplete is only
     * reached from a completing progress item.
     */
    private fun stopTrace() {
        traceJob?.cancel()
        traceJob = null
        isTracing = false
        binding.btnTrace.text = getString(R.string.btn_trace)
        binding.progress.visibility = View.GONE
        binding.tvStatus.text = "Trace cancelled"
    }

    private fun onTraceComplete(host: String, hopCount: Int, totalTimeMs: Float, targetReached: Boolean) {
        isTracing = false
        binding.btnTrace.text = getString(R.string.btn_trace)
        binding.progress.visibility = View.GONE

        binding.tvStatus.visibility = View.GONE
        binding.cardSummary.visibility = View.VISIBLE
        binding.tvSummaryHops.text = hopCount.toString()
        binding.tvSummaryTime.text = "%.0f ms".format(totalTimeMs)
        binding.tvSummaryReached.text = if (targetReached) "✔" else "✘"
        binding.tvSummaryReached.setTextColor(
            requireContext().getColor(if (targetReached) R.color.green else R.color.red)
        )

        // Save to Room DB asynchronously, from a copy, as a new trace clears hops meanwhile
        val savedHops = hops.toList()
        // Runs in the view lifecycle scope, so the save stops as well if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val db       = AppDatabase.getInstance(requireContext())
                val resultId = db.traceResultDao().insert(
                    TraceResult(
                        host          = host,
                        totalHops     = hopCount,
                        totalTimeMs   = totalTimeMs,
                        targetReached = targetReached
                    )
                )
                // Hops are written only after the result row, because each needs the id returned
                // by that insert as its traceResultId.
                db.traceHopDao().insertAll(savedHops.map { it.copy(traceResultId = resultId) })
            } catch (e: Exception) {
                Toast.makeText(context, "Failed to save: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        // Cancels the collection before the binding is cleared on the next line, so the trace does
        // not touch views afterwards.
        traceJob?.cancel()
        _binding = null
        super.onDestroyView()
    }
}
