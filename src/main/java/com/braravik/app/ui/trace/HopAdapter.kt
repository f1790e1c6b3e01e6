/*
 * Binds traceroute hops into a vertical timeline list with one row per TraceHop. onBindViewHolder
 * turns the row position into first/last flags, so bind can hide the connector above the first row
 * and below the last. onCurrentListChanged rebinds the old tail row when the list grows. bind
 * colours the hop badge by latency and shows either a timeout placeholder or the IP, hostname and
 * latency. HopDiffCallback identifies a hop by its hop number plus its trace result id.
 */
package com.braravik.app.ui.trace

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.braravik.app.R
import com.braravik.app.data.model.TraceHop
import com.braravik.app.databinding.ItemHopBinding

class HopAdapter : ListAdapter<TraceHop, HopAdapter.HopViewHolder>(HopDiffCallback()) {

    inner class HopViewHolder(
        private val binding: ItemHopBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(hop: TraceHop, isFirst: Boolean, isLast: Boolean) {
            val context = binding.root.context

            binding.tvHopNumber.text = hop.hopNumber.toString()

            // The thresholds are strict: 49.9 ms is green, 50 ms yellow and 200 ms red. A timeout
            // uses surface2 whatever its latency value.
            val latencyColor = when {
                hop.isTimeout -> context.getColor(R.color.surface2)
                hop.latencyMs < 50 -> context.getColor(R.color.green)
                hop.latencyMs < 200 -> context.getColor(R.color.yellow)
                else -> context.getColor(R.color.red)
            }

            // A new oval is built on every bind, so a recycled row never keeps another hop's
            // colour.
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(latencyColor)
            }
            binding.tvHopNumber.background = drawable

            val lineColor = context.getColor(R.color.surface1)
            binding.lineTop.visibility = if (isFirst) View.INVISIBLE else View.VISIBLE
            binding.lineBottom.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            binding.lineTop.setBackgroundColor(lineColor)
            binding.lineBottom.setBackgroundColor(lineColor)

            // Posted so it runs after layout, when the parent row has a measured height. Each line
            // then gets half that height, e.g. a 96 px row gives 48 px lines.
            binding.lineTop.post {
                val parent = binding.lineTop.parent as View
                binding.lineTop.layoutParams = binding.lineTop.layoutParams.apply {
                    height = parent.height / 2
                }
            }
            binding.lineBottom.post {
                val parent = binding.lineBottom.parent as View
                binding.lineBottom.layoutParams = binding.lineBottom.layoutParams.apply {
                    height = parent.height / 2
                }
            }

            // Both branches set text, colour and visibility on the same views, so a recycled row
            // carries nothing over from a timeout or from another host.
            if (hop.isTimeout) {
                binding.tvIp.text = "* * *"
                binding.tvIp.setTextColor(context.getColor(R.color.overlay0))
                binding.tvHostname.text = "Request timed out"
                binding.tvHostname.visibility = View.VISIBLE
                binding.tvLatency.text = "--"
                binding.tvLatency.setTextColor(context.getColor(R.color.overlay0))
            } else {
                binding.tvIp.text = hop.ip
                binding.tvIp.setTextColor(context.getColor(R.color.text))

                if (hop.hostname != hop.ip) {
                    binding.tvHostname.text = hop.hostname
                } else {
                    binding.tvHostname.text = ""
                }
                binding.tvHostname.visibility =
                    if (hop.hostname == hop.ip) View.GONE else View.VISIBLE

                // Formats with the default locale, so 12.34 shows as "12.3 ms" or, in some
                // locales, "12,3 ms".
                binding.tvLatency.text = "%.1f ms".format(hop.latencyMs)
                binding.tvLatency.setTextColor(latencyColor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HopViewHolder {
        val binding = ItemHopBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HopViewHolder, position: Int) {
        // itemCount is the current list size, so only the tail row is flagged as last.
        holder.bind(
            getItem(position),
            isFirst = position == 0,
            isLast = position == itemCount - 1
        )
    }

    override fun onCurrentListChanged(
        previousList: MutableList<TraceHop>, currentList: MutableList<TraceHop>
    ) {
        // DiffUtil does not rebind an unchanged row, so the former last row is rebound here to show
        // its bottom line once a hop follows it.
        if (previousList.isNotEmpty() && currentList.size > previousList.size) {
            notifyItemChanged(previousList.size - 1)
        }
    }

    class HopDiffCallback : DiffUtil.ItemCallback<TraceHop>() {
        /**
         * Identity is the hop number within one trace result, so the same hop number from another
         * trace counts as a different item.
         */
        override fun areItemsTheSame(oldItem: TraceHop, newItem: TraceHop) =
            oldItem.hopNumber == newItem.hopNumber && oldItem.traceResultId == newItem.traceResultId

        /**
         * Relies on TraceHop's equals, so a row is rebound whenever that reports a difference.
         */
        override fun areContentsTheSame(oldItem: TraceHop, newItem: TraceHop) = oldItem == newItem
    }
}
